/*
 * Holds a list of item-list beans with a module type code, the top level above
 * SnapShotItemListBean and SnapShotPicItemBean, with plain accessors and no checks.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean;

import java.util.ArrayList;

public class SnapShotAtlasBean {
    /**
     * Null until a caller sets it; nothing here creates an empty list.
     */
    private ArrayList<SnapShotItemListBean> itemModuleList;
    private int moduleType;

    public ArrayList<SnapShotItemListBean> getItemModuleList() {
        return itemModuleList;
    }

    public void setItemModuleList(ArrayList<SnapShotItemListBean> itemModuleList) {
        this.itemModuleList = itemModuleList;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
