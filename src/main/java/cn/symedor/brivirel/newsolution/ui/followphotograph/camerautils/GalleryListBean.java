package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The photos of one module taken at one time (one album of the gallery).
 */
public class GalleryListBean implements Serializable {
    private String moduleTitle;
    private long currentTime;
    private ArrayList<PhotoListBean> photoList;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public ArrayList<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

}
