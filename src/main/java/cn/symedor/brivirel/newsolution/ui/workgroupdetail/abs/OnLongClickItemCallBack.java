package cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs;

/**
 * 利用接口,将回调解耦合
 * 用于条目的长按事件
 * 
 */

public interface OnLongClickItemCallBack {
    /**
     * 条目的长按回调
     * @param pos 长按的条目的位置
     */
    void onItemLongClickCallBack(int pos);
}
