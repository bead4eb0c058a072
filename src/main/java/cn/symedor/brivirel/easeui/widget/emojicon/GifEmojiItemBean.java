package cn.symedor.brivirel.easeui.widget.emojicon;

import lombok.Data;

/**
 * One picture of an unpacked expression package: its shown name, file path, package and spelling (file) name.
 */
@Data
public class GifEmojiItemBean {
    private String name;
    private String path;
    private String packageName;
    private String spellName;
}
