package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.MatrixImageView;

import java.util.ArrayList;

/**
 * 拍照后大图浏览的ViewPager: pages the bitmaps just taken; a page being dragged keeps the pager
 * from turning.
 */
public class ThumbnailBigPicViewPager extends ViewPager implements MatrixImageView.OnMovingListener {
    public static final String TAG = "ThumbnailBigPicViewPager";
    private boolean mChildIsBeingDragged = false;
    private MatrixImageView.OnSingleTapListener onSingleTapListener;

    public ThumbnailBigPicViewPager(Context context) {
        super(context);
    }

    public ThumbnailBigPicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the current picture: gives the new "current/total" text, or "" when none is left.
     */
    public String deleteCurrentPath() {
        return ((ViewPagerAdapter) getAdapter()).deleteCurrentItem(getCurrentItem());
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

    @Override
    public void startDrag() {
        mChildIsBeingDragged = true;
    }

    @Override
    public void stopDrag() {
        mChildIsBeingDragged = false;
    }

    /**
     * Holds the caller's list, so a deletion also removes the bitmap from it.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private Context mContext;
        private ArrayList<Bitmap> bitmapList;

        public ViewPagerAdapter(Context mContext, ArrayList<Bitmap> bitmapList) {
            this.mContext = mContext;
            this.bitmapList = bitmapList;
        }

        @Override
        public int getCount() {
            return bitmapList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(mContext, R.layout.item_big_pic_pager, null);
            container.addView(view);
            MatrixImageView imageView = (MatrixImageView) view.findViewById(R.id.image);
            imageView.setOnMovingListener(ThumbnailBigPicViewPager.this);
            imageView.setOnSingleTapListener(onSingleTapListener);
            imageView.setImageBitmap(bitmapList.get(position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public String deleteCurrentItem(int currentPosition) {
            if (bitmapList == null || currentPosition < 0 || currentPosition >= bitmapList.size()) {
                return "";
            }
            bitmapList.remove(currentPosition);
            if (bitmapList.isEmpty()) {
                notifyDataSetChanged();
                return "";
            }
            notifyDataSetChanged();
            return String.valueOf(getCurrentItem() + 1) + "/" + String.valueOf(bitmapList.size());
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
