/*
 * Starts VideoPlayActivity for the video at the clicked pager position, passing its local file
 * path as the "localpath" extra.
 */
package cn.symedor.brivirel.newsolution.ui.album.callback.impl;

import android.app.Activity;
import android.content.Intent;

import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.callback.ItemVideoPalyCallBack;
import cn.symedor.brivirel.newsolution.ui.album.videocontroler.VideoPlayActivity;
import cn.symedor.brivirel.newsolution.ui.album.videocontroler.VideoViewPagerAdapter;

public class VideoEditePlayClickCallBack implements ItemVideoPalyCallBack {
    private Activity activity;
    private VideoViewPagerAdapter viewPagerAdapter;

    /**
     * The adapter's list is read when play is clicked, so the path matches the list at that moment
     * rather than at construction.
     */
    public VideoEditePlayClickCallBack(Activity activity, VideoViewPagerAdapter viewPagerAdapter) {
        this.activity = activity;
        this.viewPagerAdapter = viewPagerAdapter;
    }

    @Override
    public void onPlayClicked(int position) {
        //播放
        Intent intent = null;

        intent = new Intent(activity, VideoPlayActivity.class);
        // position must be valid for the pager adapter's list; the element is an
        // AlbumItemBean.
        String localpath = viewPagerAdapter.getAlbumItemBeanArrayList().get(position)
                .getResLocalPath();
        intent.putExtra("localpath", localpath);
        activity.startActivity(intent);
    }
}
