package cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs;

/**
 * 利用接口,将回调解耦合
 * 用于复杂列表条目按钮的监听
 * 
 */

public interface OnClickComplexItemCallBack {
    /**
     * 按钮一的点击回调
     * @param pos 点击的按钮的位置
     */
    void onClickButtonTypeOne(int pos);
    /**
     *按钮二的点击回调
     * @param pos 点击的按钮的位置
     */
    void onClickButtonTypeTwo(int pos);

    /**
     * 条目的点击回调
     * @param pos 点击的条目项的位置
     */
    void onItemClick(int pos);


}
