/*
 * An image pager that lets a zoomable child image take over touch handling while it is being
 * dragged, so panning a zoomed picture does not flip pages. Each PhotoViewImageView page reports
 * the start and stop of a drag through MatrixImageView.OnMovingListener, which toggles the flag
 * checked in onInterceptTouchEvent. The inner adapter inflates one page per list item and hands
 * image loading to PicCacheManage using the file's meta, file and folder IDs. getBitmap separately
 * downloads and decodes a picture from a URL.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.MatrixImageView;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.piccache.PicCacheManage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.snapshot.PhotoDetailViewPager;
import cn.symedor.brivirel.newsolution.widget.PhotoViewImageView;

import com.welvotor.mmlib.xlog.XLog;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class McloudPhotoView extends ViewPager implements MatrixImageView.OnMovingListener {
    public static final String TAG = "ThumbnailBigPicViewPager";
    /**
     * Read once when the view is created, from the client logged in at that moment.
     */
    private String currentClientID =  String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    private MatrixImageView.OnSingleTapListener onSingleTapListener;
    /**
     * Set by startDrag and cleared by stopDrag; while true the pager never intercepts touches.
     */
    private boolean mChildIsBeingDragged = false;

    public McloudPhotoView(Context context) {
        super(context);
    }

    public McloudPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Removes the page shown now and returns the path the adapter reports for it; the installed
     * adapter must be a PhotoDetailViewPager.ViewPagerAdapter, or the cast throws
     * ClassCastException.
     */
    public String deleteCurrentPath() {
        PhotoDetailViewPager.ViewPagerAdapter adapter = (PhotoDetailViewPager.ViewPagerAdapter) getAdapter();
        int currentItem = getCurrentItem();
        String picPath = adapter.deleteCurrentItem(currentItem);
        return picPath;
    }

    /**
     * Applies only to pages created after this call, since instantiateItem reads the field as it
     * builds each page.
     */
    public void setOnSingleTapListener(MatrixImageView.OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    /**
     * 子视图拖动图片时不拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mChildIsBeingDragged) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Invoked by a page image, which instantiateItem registers with this pager as its moving
     * listener.
     */
    @Override
    public void startDrag() {
        mChildIsBeingDragged = true;
    }

    @Override
    public void stopDrag() {
        mChildIsBeingDragged = false;
    }


    /**
     * Pages are plain inflated views, and instantiateItem returns each view as its own key object.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<ListAdapterItemBean> picItemList;
        private PicDetailActivity activity;
        private Bitmap bitmap ;

        public ViewPagerAdapter(PicDetailActivity activity,ArrayList<ListAdapterItemBean> picItemList) {
            this.activity = activity;
            this.picItemList = picItemList;
        }

        @Override
        public int getCount() {
            // picItemList must be non-null; its size is the page count.
            return picItemList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      final int currentPosition) {

            // Added to the container before returning, because PagerAdapter expects
            // instantiateItem to attach the page itself.
            View view = View.inflate(getContext(), R.layout.photo_view_pager_inflate, null);
            container.addView(view);
            PhotoViewImageView image = view.findViewById(R.id.image);
            image.setOnMovingListener(McloudPhotoView.this);
            image.setOnSingleTapListener(onSingleTapListener);
            FileInfoBean fileInfoBean = picItemList.get(currentPosition).getFileInfoBean();
            String fsMetaID = fileInfoBean.getFsMetaID();
            String fileID = fileInfoBean.getFileID();
            String folderID = fileInfoBean.getFolderID();
            // The cache manager fills the image, given the activity, the three IDs and the target
            // view; the final argument is passed as given.
            PicCacheManage.getInstance().getCacheFromLocal(activity,fsMetaID,fileID,folderID,image, 1);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a
            // deletion or reorder shows up instead of a stale page being kept.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The key object is the page view, so it can be removed directly.
            container.removeView((View) object);
        }
    }

    /**
     * Returns null if the URL is malformed, the connection or read fails, or the data cannot be
     * decoded; errors are logged rather than thrown.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;
            // Example: a response declaring 40,000 bytes gets a 40,000-byte buffer, while a
            // missing length reported as -1 gets the default buffer.
            int length = http.getContentLength();
            conn.connect();
            // 获得图像的输入流
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();// 关闭流
        } catch (Exception e) {
            XLog.e("网络加载图片异常" + e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }
}
