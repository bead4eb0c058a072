/*
 * Callback reporting which popup item type was clicked.
 */
package cn.symedor.brivirel.newsolution.ui.album.callback;

public interface PopItemClickCallBack {
    /**
     *
     * @param currentType 当前点击的item
     */
    void onPopItemClick(int currentType);
}
