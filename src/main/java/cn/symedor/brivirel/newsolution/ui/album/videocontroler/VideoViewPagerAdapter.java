/*
 * PagerAdapter that builds one page for each video item, with a preview image and a play button.
 * Each page sizes its preview to the full screen width, takes the height from the video's stored
 * width and height or else from its orientation, and loads the local file Uri through Glide. Play
 * taps are sent with the page position to an ItemVideoPalyCallBack that is set separately. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages from the
 * current list.
 */
package cn.symedor.brivirel.newsolution.ui.album.videocontroler;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.callback.ItemVideoPalyCallBack;
import cn.symedor.brivirel.newsolution.util.ScreenUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频适配器类，提供回调用来控制视频的播放
 */

public class VideoViewPagerAdapter extends PagerAdapter {

    public static final int PICVIEW_WIDTH_DPI = 250;

    private ArrayList<AlbumItemBean> albumItemBeanArrayList;

    /**
     * Holds only the most recently instantiated page's image view; each instantiateItem call
     * overwrites it.
     */
    private ImageView ivShow;
    private ItemVideoPalyCallBack callBack;

    private Activity activity;

    public VideoViewPagerAdapter(Activity activity) {
        // Starts as an empty list, so getCount returns 0 until data is set.
        this.albumItemBeanArrayList = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so removing it from the pager
        // undoes exactly that page.
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(activity, R.layout.inflate_album_video_pic_vp, null);
        ivShow = (ImageView) view.findViewById(R.id.iv_show);
        ivVideoPlay = (ImageView) view.findViewById(R.id.iv_play_video);
        // The listener captures this page's position. The callback is read at tap time, so taps
        // before setOnPlayClickCallBack do nothing.
        ivVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onPlayClicked(position);
                }
            }
        });
        //动态调整图片
        AlbumItemBean bean= albumItemBeanArrayList.get(position);
        String path=bean.getResLocalPath();
        int orientation = bean.getOrientation();
        int videoWidth=bean.getWidth();
        int videoHeight=bean.getHeight();
        int targetWidth = ScreenUtils.getScreenWidth(activity);
        int targetHeight = ScreenUtils.getScreenHeight(activity);
        // With a known size, the width fills the screen and the aspect ratio is kept. Example: a
        // 1920x1080 video on a 1080x1920 screen gives width 1080 and height 1080/1920*1080 = 607.
        if (videoWidth!=0&&videoHeight!=0){
            //已经拿到视频宽高的信息
            if (videoWidth>videoHeight){
                //矮胖
                targetHeight=(int)(((float)videoHeight)/videoWidth*targetWidth);
            }else {
                //瘦高
                targetHeight=(int)(((float)videoHeight)/videoWidth*targetWidth);
            }
        }else {
            // With no stored size, orientation 0 gives height = width² / screenHeight:
            // 1080*1080/1920 = 607 on a 1080x1920 screen. Any other orientation keeps the full
            // screen height.
            if (orientation == 0) {
                targetHeight = (int) ((float) (targetWidth * targetWidth) / targetHeight);
            }
        }
        // Reuses the layout params the image view already has from the inflated layout and sets
        // both dimensions on them.
        ViewGroup.LayoutParams layoutParams = ivShow.getLayoutParams();
        layoutParams.height = targetHeight;
        layoutParams.width = targetWidth;
        ivShow.setLayoutParams(layoutParams);
        if (activity!=null) {
            Uri videoUri= Uri.fromFile(new File( path));
            // Glide loads a still image for the preview from the local video file's Uri.
            Glide.with(activity)
                    .load(videoUri)
                    .into(ivShow);
        }
        // The page view itself is returned as the key object, and isViewFromObject matches it by
        // identity.
        container.addView(view);
        return view;
    }

    /**
     * Like ivShow, this holds only the last page's play button.
     */
    private ImageView ivVideoPlay;


    public void setOnPlayClickCallBack(ItemVideoPalyCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return albumItemBeanArrayList.size();
    }

    public ArrayList<AlbumItemBean> getAlbumItemBeanArrayList() {
        return albumItemBeanArrayList;
    }

    /**
     * Stores the caller's list reference rather than a copy, then rebuilds the pages.
     */
    public void setAlbumItemBeanArrayList(ArrayList<AlbumItemBean> albumItemBeanArrayList) {
        this.albumItemBeanArrayList = albumItemBeanArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page on each data change, so
        // replaced lists never show stale pages.
        return POSITION_NONE;
    }

}
