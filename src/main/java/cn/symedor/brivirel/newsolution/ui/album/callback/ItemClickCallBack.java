/*
 * Callback for an album item being tapped or toggled by position.
 */
package cn.symedor.brivirel.newsolution.ui.album.callback;

public interface ItemClickCallBack {

    void itemClick(int position);

    void itemSelected(int position);


}
