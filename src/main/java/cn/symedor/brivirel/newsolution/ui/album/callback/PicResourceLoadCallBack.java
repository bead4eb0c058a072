/*
 * Receives the picture items after a media load finishes, possibly empty.
 */
package cn.symedor.brivirel.newsolution.ui.album.callback;

import cn.symedor.brivirel.easeui.controller.AlbumItemBean;

import java.util.ArrayList;

public interface PicResourceLoadCallBack {
    void onPictureLoadFinished(ArrayList<AlbumItemBean> albumItemBeans);
}
