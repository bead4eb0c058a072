/*
 * Callback that hands over a single selected album item.
 */
package cn.symedor.brivirel.newsolution.ui.album.callback.impl;

import cn.symedor.brivirel.easeui.controller.AlbumItemBean;

public interface ItemSelectedCallBack {
    void onItemSelected(AlbumItemBean albumItemBean);
}
