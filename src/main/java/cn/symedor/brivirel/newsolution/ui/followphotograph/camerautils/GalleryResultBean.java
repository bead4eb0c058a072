/*
 * Serializable wrapper holding the list of GalleryOneDataListBean entries for a gallery result;
 * the list stays null until setGalleryOneDataList is called and is returned as is, not copied.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleryResultBean implements Serializable {
    private ArrayList<GalleryOneDataListBean> galleryOneDataList;

    public GalleryResultBean() {
    }

    public ArrayList<GalleryOneDataListBean> getGalleryOneDataList() {
        return galleryOneDataList;
    }

    public void setGalleryOneDataList(ArrayList<GalleryOneDataListBean> galleryOneDataList) {
        this.galleryOneDataList = galleryOneDataList;
    }
}
