/*
 * Listener notified when the photo view is clicked.
 */
package cn.symedor.brivirel.newsolution.ui.album.callback;

public interface PhotoViewClickListener {
    void onPhotoViewClick();
}
