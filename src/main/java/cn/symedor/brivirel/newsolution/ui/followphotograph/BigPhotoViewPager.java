/*
 * Extends ViewPager so a zoomable image can take over drags, and supplies the adapter that shows
 * and deletes photos. Each page's MatrixImageView reports the start and end of its own drags back
 * to the pager, which stops intercepting touches meanwhile so the image can pan without flipping
 * the page. The adapter keeps the photo and bitmap lists handed in by the activity;
 * deleteCurrentPath gives it the current index. It removes that entry from both lists, the file
 * and the database, rebuilds the pages and returns the new counter text. It also sends a local
 * broadcast naming the deleted picture and finishes the activity when the last photo goes.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.MatrixImageView;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoDataBase;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;

import java.io.File;
import java.util.ArrayList;

public class BigPhotoViewPager extends ViewPager implements MatrixImageView.OnMovingListener {
    private boolean mChildIsBeingDragged = false;
    private MatrixImageView.OnSingleTapListener onSingleTapListener;
    public static final String TAG = "BigPhotoViewPager";

    public BigPhotoViewPager(Context context) {
        super(context);
    }

    public BigPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用户删除当前条目，返回新的页码文字，如果全部删除当前界面关闭
     */
    public String deleteCurrentPath() {
        // Assumes the adapter on this pager is a PhotoPagerAdapter; the cast fails otherwise.
        PhotoPagerAdapter adapter = (PhotoPagerAdapter) getAdapter();
        String numberPage = adapter.deleteCurrentItem(getCurrentItem());
        return numberPage;
    }

    public void setOnSingleTapListener(MatrixImageView.OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the event to the child image, so a pan inside a zoomed photo does
        // not change page.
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

    public class PhotoPagerAdapter extends PagerAdapter {
        private Context mContext;
        private ArrayList<PhotoListBean> photoList;
        private ArrayList<Bitmap> bitmapList;
        private PhotoDataBase photoDataBase;

        public PhotoPagerAdapter(Context context, ArrayList<PhotoListBean> photoList, ArrayList<Bitmap> bitmapList) {
            this.mContext = context;
            this.photoList = photoList;
            this.bitmapList = bitmapList;
            // Gets the PhotoDataBase instance that is used here to remove a deleted picture's
            // record.
            photoDataBase = PhotoDataBase.getInstances(mContext, "followphotograph.db", "followphotograph");
        }

        @Override
        public int getCount() {
            // Counts bitmaps; the two lists stay the same length because each delete removes the
            // same index from both.
            return bitmapList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh page is inflated and added on each call, and the page view itself is
            // returned as the key that isViewFromObject compares.
            View view = View.inflate(getContext(), R.layout.item_big_pic_pager, null);
            container.addView(view);
            MatrixImageView matrixImageView = (MatrixImageView) view.findViewById(R.id.image);
            // The pager listens for drags on each image so it can stop intercepting touches while
            // the image pans.
            matrixImageView.setOnMovingListener(BigPhotoViewPager.this);
            matrixImageView.setOnSingleTapListener(onSingleTapListener);

            Bitmap bitmap = bitmapList.get(position);
            view.setTag(bitmap);
            matrixImageView.setImageBitmap(bitmap);

            return view;
        }

        /**
         * Returns the new counter text, or an empty string after the last photo is removed; an
         * empty string also comes back with nothing changed when the list is empty or the bitmap
         * at currentItem is null.
         */
        public String deleteCurrentItem(int currentItem) {
            if (bitmapList != null && bitmapList.size() > 0) {
                Bitmap bitmap = bitmapList.get(currentItem);
                if (bitmap != null) {
                    String path = photoList.get(currentItem).getLocalPath();
                    String picName = photoList.get(currentItem).getPicName();
                    // The list entries are removed before the file and the database record.
                    bitmapList.remove(currentItem);//刷新集合中的数据
                    photoList.remove(currentItem);
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();//删除当前展示的图片
                    }
                    photoDataBase.delete(picName);//删除数据库中的图片地址
                    String numberPage;
                    if (bitmapList.size() > 0) {
                        notifyDataSetChanged();
                        // getCurrentItem is read after notifyDataSetChanged, which clamps the
                        // pager's index; e.g. deleting index 2 of 3 leaves index 1 and gives 2/2,
                        // while deleting index 0 of 3 gives 1/2.
                        numberPage = String.valueOf(getCurrentItem() + 1) + "/" + String.valueOf(bitmapList.size());
                    } else {
                        ((Activity) mContext).finish();
                        numberPage = "";
                    }
                    // The broadcast carries the deleted picture's name so local receivers can drop
                    // it, and it is sent for the last photo too.
                    LocalBroadcastManager.getInstance(mContext)
                            .sendBroadcast(new Intent("com.union.gallery_all_list_notify").putExtra("picName", picName));
                    return numberPage;
                } else {
                    return "";
                }
            }
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            //返回POSITION_NONE，使notifyDataSetChanged时重建所有页面
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key only when both are the same view object.
            return view == object;
        }
    }
}
