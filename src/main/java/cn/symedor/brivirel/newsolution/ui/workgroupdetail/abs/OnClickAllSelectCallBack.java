/*
 * One no-argument method a host implements to receive select-all clicks.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs;

public interface OnClickAllSelectCallBack {
    /**
     * 全选checkbox的点击回调
     */
    void onClickAllSelect();
}
