package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class PicItem implements Serializable {
    private long id;
    private String url;
    private String bitmap;

    public PicItem(long id, String url, String bitmap) {
        this.id = id;
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public String getBitmap() {
        return bitmap;
    }
}
