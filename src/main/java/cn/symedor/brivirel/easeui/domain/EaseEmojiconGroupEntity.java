package cn.symedor.brivirel.easeui.domain;

import java.util.List;

/**
 * A tab of the expression menu: the expressions of one group and its logo (a drawable, or the logo file of an
 * expression package).
 */
public class EaseEmojiconGroupEntity {
    private int icon;
    private String iconPath;
    private List<EaseEmojicon> emojiconList;
    private EaseEmojicon.Type type;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList, EaseEmojicon.Type type) {
        this.icon = icon;
        this.emojiconList = emojiconList;
        this.type = type;
    }

    public EaseEmojiconGroupEntity(String iconPath, List<EaseEmojicon> emojiconList, EaseEmojicon.Type type) {
        this.iconPath = iconPath;
        this.emojiconList = emojiconList;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }

    public EaseEmojicon.Type getType() {
        return type;
    }
}
