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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
