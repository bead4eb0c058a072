/*
 * Holds one image's remote URL and local path, plus an index that is used together with the URL
 * for equality.
 */
package cn.symedor.brivirel.newsolution.ui.common.bindimagelist;

import cn.symedor.brivirel.UnionApplication;

import com.alrilin.shinelibrary.utils.PreferencesUtils;

public class ImageModel {
    private String mImageUrl = "";//图片路径

    /**
     * Fixed at construction as the current time in milliseconds plus a long read from preferences
     * under "dTimeStamp". Two models made in the same millisecond can share it.
     */
    private long mIndex = System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");

    private String mImagePath = "";//图片路径

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    public ImageModel() {
    }

    public ImageModel(String imageUrl, String imagePath) {
        this.mImageUrl = imageUrl;
        this.mImagePath = imagePath;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public long getIndex() {
        return mIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageModel) {
            ImageModel imageModel = (ImageModel) o;
            // Equal only when both the index and the URL match, so two models with the same URL
            // made at different times differ. Non-ImageModel arguments fall back to identity.
            return mIndex == imageModel.getIndex() && mImageUrl.equals(imageModel.getImageUrl());
        }
        return super.equals(o);
    }
}
