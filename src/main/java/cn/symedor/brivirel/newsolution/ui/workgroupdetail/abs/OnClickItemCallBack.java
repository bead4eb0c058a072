package cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs;

/**
 * 利用接口,将回调解耦合
 * 用于组内部和组外部条目按钮的监听
 *
 */

public interface OnClickItemCallBack {
    /**
     * 按钮一的点击回调
     * @param pos 点击的按钮的位置
     */
    void onItemClickCallBack(int pos);
}
