/*
 * Serializable record for one gallery entry: a day string, a module title, the photos as a
 * GalleryListBean list, an isTitle flag and a module number, all set through plain accessors with
 * no checks.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleryOneDataListBean implements Serializable{
    private String dayTime;
    private String moduleTitle;
    /**
     * Null until setGalleryList is called; the getter hands back this same list. Serializing
     * succeeds only if its GalleryListBean elements are Serializable too.
     */
    private ArrayList<GalleryListBean> galleryList;
    private int isTitle;
    private int moduleNum;

    public GalleryOneDataListBean() {
    }

    public int getIsTitle() {
        return isTitle;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }

    public int getModuleNum() {
        return moduleNum;
    }

    public void setModuleNum(int moduleNum) {
        this.moduleNum = moduleNum;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public ArrayList<GalleryListBean> getGalleryList() {
        return galleryList;
    }

    public void setGalleryList(ArrayList<GalleryListBean> galleryList) {
        this.galleryList = galleryList;
    }
}
