/*
 * Supplies the full-screen pages of the picture editor's ViewPager, one page per AlbumItemBean.
 * instantiateItem inflates a page, sizes its PhotoView to the screen and loads it through Glide
 * with both caches off: a picture from its path string, a video from a file Uri. For a video it
 * also shows a play button that opens VideoPlayActivity. getItemPosition returns POSITION_NONE, so
 * the notifyDataSetChanged in setAlbumItemBeanArrayList rebuilds every live page. Taps on the
 * photo are forwarded to the PhotoViewClickListener.
 */
package cn.symedor.brivirel.newsolution.ui.album.picturecontroler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.callback.PhotoViewClickListener;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;
import cn.symedor.brivirel.newsolution.ui.album.videocontroler.VideoPlayActivity;
import cn.symedor.brivirel.newsolution.util.ScreenUtils;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class PicViewPagerAdapter extends PagerAdapter {

    /**
     * These two fields are overwritten by every instantiateItem call and only refer to the last
     * page built; the click listeners capture the page's own albumItemBean instead.
     */
    private PhotoView ivShow;
    private ImageView ivPlayVideo;
    private ArrayList<AlbumItemBean> albumItemBeanArrayList = new ArrayList<>();
    private Activity activity;
    private PhotoViewClickListener listener;

    public PicViewPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so an image edited in place is shown again when the activity's
        // onResume resets the list.
        return POSITION_NONE;
    }

    /**
     * The key returned by instantiateItem is the page view itself, which is why removing the
     * object removes the page and why isViewFromObject compares by identity.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent and attached to the container further down, after it is filled
        // in.
        View view = View.inflate(activity, R.layout.inflate_album_pic_vp, null);
        //数据对象
        AlbumItemBean albumItemBean = albumItemBeanArrayList.get(position);
        //显示图片的photoviewer
        ivShow = (PhotoView) view.findViewById(R.id.iv_show);
        //视频播放按钮
        ivPlayVideo = (ImageView) view.findViewById(R.id.iv_play_video);

        //类型
        int type = albumItemBean.getType();
        //方向
        int orientation = albumItemBean.getOrientation();
        //是视频还是图片  图片:true,视频:false
        boolean isPic = type == AlbumConstant.ALBUM_RES_TYPE_PIC;

        String localPath = albumItemBean.getResLocalPath();
        //图片直接用本地路径加载
        Object uri = localPath;
        // For a video, Glide is given a Uri built from the file and shows a still image of it in
        // the PhotoView.
        if (!isPic) {
            //视频用文件Uri加载
            uri = Uri.fromFile(new File(localPath));
        }
        //点击播放
        ivPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                // The path travels under the extra key "localpath", so the key must stay in step
                // with whatever VideoPlayActivity reads.
                intent.putExtra("localpath", albumItemBean.getResLocalPath());
                activity.startActivity(intent);
            }
        });

        int height = albumItemBean.getHeight();
        int width = albumItemBean.getWidth();
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        int screenHeight = ScreenUtils.getScreenHeight(activity);

        //图片的拉伸高度  全屏显示
        ViewGroup.LayoutParams layoutParams = ivShow.getLayoutParams();
        // The PhotoView always fills the whole screen, whatever the item's own width and height;
        // the image is scaled inside that box.
        layoutParams.height = screenHeight;
        layoutParams.width = screenWidth;
        ivShow.setLayoutParams(layoutParams);

        // Without an activity the load is skipped and the page stays empty.
        if (activity != null) {
            // Skipping the memory and disk caches makes an edited image at the same path load
            // again instead of the cached copy.
            Glide.with(activity).load(uri)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(ivShow);
        }


        container.addView(view);
        // Only video pages show the play button.
        ivPlayVideo.setVisibility(isPic ? View.GONE : View.VISIBLE);
        //xy滚动
        ivShow.enable();

        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPhotoViewClick();
                }
            }
        });

        // Returned as the page key; see isViewFromObject.
        return view;
    }

    public void setOnPhotoClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return albumItemBeanArrayList.size();
    }

    public ArrayList<AlbumItemBean> getAlbumItemBeanArrayList() {
        return albumItemBeanArrayList;
    }

    /**
     * Keeps the caller's list by reference, then triggers a rebuild of all pages because of
     * POSITION_NONE.
     */
    public void setAlbumItemBeanArrayList(ArrayList<AlbumItemBean> albumItemBeanArrayList) {
        this.albumItemBeanArrayList = albumItemBeanArrayList;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
