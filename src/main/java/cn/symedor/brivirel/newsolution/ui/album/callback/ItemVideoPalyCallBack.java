/*
 * Callback for a video item's play control being clicked.
 */
package cn.symedor.brivirel.newsolution.ui.album.callback;

public interface ItemVideoPalyCallBack {

    void onPlayClicked(int position);
}
