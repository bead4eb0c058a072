/*
 * Groups picture item beans under one module type code, forming the middle level between the atlas
 * bean and single picture beans.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean;

import java.util.ArrayList;

public class SnapShotItemListBean {
    /**
     * Null until set; nothing here creates an empty list.
     */
    private ArrayList<SnapShotPicItemBean> picItemList;
    private int moduleType;

    public ArrayList<SnapShotPicItemBean> getPicItemList() {
        return picItemList;
    }

    public void setPicItemList(ArrayList<SnapShotPicItemBean> picItemList) {
        this.picItemList = picItemList;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
