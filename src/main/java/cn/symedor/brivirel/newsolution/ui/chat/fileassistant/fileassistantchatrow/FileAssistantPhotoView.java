/*
 * ViewPager for browsing full-size pictures that stops intercepting touch events while a page's
 * image is being dragged, so panning a zoomed image is not taken as a page swipe. Each page's
 * image view reports the start and end of a drag back to this pager through the moving-listener
 * callbacks. Those callbacks toggle a flag that onInterceptTouchEvent reads. The inner adapter
 * builds one page per picture message and passes the tap listener set on the pager to each page.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantPicMsg;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.MatrixImageView;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.snapshot.PhotoDetailViewPager;
import cn.symedor.brivirel.newsolution.widget.PhotoViewImageView;

import java.util.ArrayList;

/**
    * 功能描述     : 照片查看类
 */
public class FileAssistantPhotoView extends ViewPager implements MatrixImageView.OnMovingListener{

	public static final String TAG = "ThumbnailBigPicViewPager";
	private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

	/**
	 * Read when a page is instantiated, so it must be set before pages are created to reach them.
	 */
	private MatrixImageView.OnSingleTapListener onSingleTapListener;
	/**
	 * True between startDrag and stopDrag; while it is true the pager passes every touch through
	 * to its children.
	 */
	private boolean mChildIsBeingDragged = false;

	public FileAssistantPhotoView(Context context) {
		super(context);
	}

	public FileAssistantPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String deleteCurrentPath(){
		return ((PhotoDetailViewPager.ViewPagerAdapter) getAdapter()).deleteCurrentItem(getCurrentItem());
	}

	public void setOnSingleTapListener(MatrixImageView.OnSingleTapListener onSingleTapListener) {
		this.onSingleTapListener = onSingleTapListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// mChildIsBeingDragged为true说明正在图片正在被拖动，这样让viewPager失去对事件拦截处理的权利，但是选项标签会对事件重新进行分发，所以不会影响其他控件对点击事件的处理
		if (mChildIsBeingDragged)
			return false;
		else
			return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 图片开始拖动时，暂停viewpager的事件拦截，让事件得以再分发
	 */
	@Override
	public void startDrag() {
		mChildIsBeingDragged = true;
	}

	/**
	 * 图片拖动停止时，恢复viewpager的事件拦截
	 */
	@Override
	public void stopDrag() {
		mChildIsBeingDragged = false;
	}

	/**
	 * Inner rather than static because pages register the enclosing pager as their moving listener
	 * and read its tap listener; create it with pager.new ViewPagerAdapter.
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		private FileAssistantPicDetailActivity activity;
		private ArrayList<FileAssistantPicMsg> picItemList;

		public ViewPagerAdapter(FileAssistantPicDetailActivity activity, ArrayList<FileAssistantPicMsg> picItemList) {
			this.activity = activity;
			this.picItemList = picItemList;
		}

		@Override
		public int getCount() {
			return picItemList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is inflated fresh and added to the container before its image view is
			// looked up.
			View view = inflate(getContext(), R.layout.photo_view_pager_inflate, null);
			container.addView(view);

			PhotoViewImageView imageView = (PhotoViewImageView) view.findViewById(R.id.image);
			imageView.setOnMovingListener(FileAssistantPhotoView.this);
			imageView.setOnSingleTapListener(onSingleTapListener);
			FileAssistantPicMsg item = picItemList.get(position);
			String fileName = item.getImageFileName();
			String thumbnail = item.getRemoteUrl();
			// Hands the local file name and the remote URL to FilePicCacheManage, which fills the
			// image view.
			FilePicCacheManage.getInstance().getCacheFromLocal(activity, fileName, thumbnail, imageView, 1);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager destroy and rebuild every page on
			// notifyDataSetChanged, so removed or reordered items leave no stale pages.
			return POSITION_NONE;
		}

	}

}
