/*
 * Mutable pair of a title and an int image resource id for one child entry; the constructor sets
 * both, and there are no checks on either value.
 */
package cn.symedor.brivirel.newsolution.bean.model;

/**
 * 子项：标题与标记图片资源 id
 */
public class WorkGroupChildItem {
    private String mTitle;

    private int mMarkerImgId;

    public WorkGroupChildItem(String mTitle, int mMarkerImgId) {
        this.mTitle = mTitle;
        this.mMarkerImgId = mMarkerImgId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getMarkerImgId() {
        return mMarkerImgId;
    }

    public void setMarkerImgId(int markerImgId) {
        this.mMarkerImgId = markerImgId;
    }
}
