/*
 * Full-screen photo pager whose pages are image views that tell the pager, through startDrag and
 * stopDrag, when they are being dragged. While a drag is under way the pager stops intercepting
 * touches, so the image gets the gesture instead of a page swipe. The inner adapter inflates one
 * page per list item and decodes the item's local file into it. deleteCurrentPath asks the adapter
 * to remove the current item and returns either a position text or "finish". The single-tap
 * listener must be set before pages are created, because each page receives it only once, when it
 * is built.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.MatrixImageView;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import cn.symedor.brivirel.newsolution.widget.PhotoViewImageView;

import java.util.ArrayList;

/**
 * 大图浏览的VIewpager
 */
public class PhotoDetailViewPager extends ViewPager implements MatrixImageView.OnMovingListener {
    public static final String TAG = "ThumbnailBigPicViewPager";
    /**
     * Set by startDrag and cleared by stopDrag, both called by child image views. While it is
     * true, onInterceptTouchEvent returns false and the child keeps the gesture.
     */
    private boolean mChildIsBeingDragged = false;
    /**
     * Handed to each page's image view in instantiateItem. Pages built before
     * setOnSingleTapListener is called keep whatever value this field held at that time.
     */
    private MatrixImageView.OnSingleTapListener onSingleTapListener;

    public PhotoDetailViewPager(Context context) {
        super(context);
    }

    public PhotoDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only works when the adapter is a ViewPagerAdapter; any other adapter fails the cast. Returns
     * exactly what deleteCurrentItem returns.
     */
    public String deleteCurrentPath(){
       return ((ViewPagerAdapter)getAdapter()).deleteCurrentItem(getCurrentItem());
    }


    public void setOnSingleTapListener(MatrixImageView.OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mChildIsBeingDragged) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * View 开始滑动
     */
    @Override
    public void startDrag() {
        mChildIsBeingDragged = true;
    }

    /**
     * View 停止滑动
     */
    @Override
    public void stopDrag() {
        mChildIsBeingDragged = false;
    }

    /**
     * An inner class rather than a static one, because each page registers the outer pager as its
     * moving listener and reads the outer single-tap listener.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private Context mContext;
        /**
         * Holds the caller's list itself, so removals made by deleteCurrentItem are also seen by
         * the caller.
         */
        private ArrayList<SnapShotPicItemBean> picItemList;
        /**
         * Holds only the most recently decoded bitmap; each call to instantiateItem overwrites it.
         */
        private Bitmap bitmap;

        public ViewPagerAdapter(Context mContext, ArrayList<SnapShotPicItemBean> picItemList) {
            this.mContext = mContext;
            this.picItemList = picItemList;

        }

        @Override
        public int getCount() {
            return picItemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent and added to the container here.
            // isViewFromObject compares by identity, so the same view object must be the one
            // returned below.
            View view = View.inflate(getContext(), R.layout.photo_view_pager_inflate, null);
            container.addView(view);
            PhotoViewImageView imageView = view.findViewById(R.id.image);
            imageView.setOnMovingListener(PhotoDetailViewPager.this);
            imageView.setOnSingleTapListener(onSingleTapListener);
            SnapShotPicItemBean snapShotPicItemBean = picItemList.get(position);
            // A null bean, or a null or empty path, leaves the page with no bitmap.
            if (snapShotPicItemBean != null) {
                String localPath = snapShotPicItemBean.getLocalPath();
                if (!TextUtils.isEmpty(localPath)) {
                    bitmap = BitmapFactory.decodeFile(localPath);
                    imageView.setImageBitmap(bitmap);
                }
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 删除当前图片
         */
        public String deleteCurrentItem(int currentPosition) {
            // Stays empty when nothing is removed, for example when the list is null or empty or
            // the bean at that position is null.
            String result = "";
            if (picItemList != null && picItemList.size() > 0 && currentPosition <= picItemList.size()) {
                SnapShotPicItemBean itemBean = picItemList.get(currentPosition);
                if (itemBean != null) {
                    // List.remove(Object) removes the first element equal to this bean.
                    picItemList.remove(itemBean);
                    if (picItemList.size() > 0) {
                        // Together with getItemPosition returning POSITION_NONE, this rebuilds
                        // every page.
                        notifyDataSetChanged();
                        // Builds a 1-based page number over the remaining count. For example, with
                        // current item 2 and 4 pictures left, the result is "3/4".
                        result = String.valueOf(getCurrentItem() + 1)+"/" + String.valueOf(picItemList.size());
                    } else {
                        // "finish" means the list is now empty. No refresh is done in this branch.
                        result = "finish";
                    }
                }

            }
            return result;
        }

        @Override
        public int getItemPosition(Object object) {
            //在notifyDataSetChanged的情况下，刷新所有页面
            return POSITION_NONE;
        }

    }


}
