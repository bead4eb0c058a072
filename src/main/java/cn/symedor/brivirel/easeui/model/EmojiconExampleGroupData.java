package cn.symedor.brivirel.easeui.model;

import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.domain.GifPicManage;
import cn.symedor.brivirel.easeui.widget.emojicon.GifEmojiItemBean;

import java.util.List;

/**
 * The GIF expression group of the input menu, made from the expression package that GifPicManage unpacked:
 * each GIF with its still picture as icon. Empty until the package is unpacked.
 */
public class EmojiconExampleGroupData {

    public static EaseEmojicon[] getData() {
        GifPicManage manage = GifPicManage.getInstance();
        List<GifEmojiItemBean> gifs = manage.getGifPathList();
        List<GifEmojiItemBean> pngs = manage.getPngPathList();
        if (gifs == null) {
            return new EaseEmojicon[0];
        }
        EaseEmojicon[] data = new EaseEmojicon[gifs.size()];
        for (int i = 0; i < gifs.size(); i++) {
            GifEmojiItemBean gif = gifs.get(i);
            EaseEmojicon emojicon = new EaseEmojicon(0, gif.getName(), EaseEmojicon.Type.GIF);
            emojicon.setName(gif.getName());
            emojicon.setGifPath(gif.getPath());
            emojicon.setIconPath(stillOf(gif, pngs));
            emojicon.setPackageName(gif.getPackageName());
            emojicon.setSpellName(gif.getSpellName());
            emojicon.setBelongPackageLogoPath(manage.getBelongPackageLogoPath());
            data[i] = emojicon;
        }
        return data;
    }

    private static String stillOf(GifEmojiItemBean gif, List<GifEmojiItemBean> pngs) {
        if (pngs != null) {
            for (GifEmojiItemBean png : pngs) {
                if (png.getSpellName() != null && png.getSpellName().equals(gif.getSpellName())) {
                    return png.getPath();
                }
            }
        }
        return gif.getPath();
    }
}
