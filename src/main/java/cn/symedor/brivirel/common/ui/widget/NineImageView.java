/*
 * Shows up to nine remote images as a grid of ImageViews sized from the view's width. setImageList
 * copies the URLs, reuses or creates ImageViews from a cache, tags each with its URL and adds it
 * as a child. onMeasure picks one, two or three rows of height and then starts a Volley load for
 * every shown view, and onLayout places the views in equal cells. Pending loads are kept in
 * containerList so that a new list or detaching from the window cancels them, and taps go to the
 * OnClick callback with the list and the tapped position.
 */
package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

public class NineImageView extends ViewGroup implements View.OnClickListener {

	/**
	 * Fallback edge, in pixels, for the requested bitmap size when the view has not been measured
	 * yet.
	 */
	private static final int ITEM_WIDTH = 300;
	private static final int ITEM_PADDING = 4;
	private static RequestQueue sRequestQueue;
	private ImageLoader mImageLoader;
	private List<ImageView> viewList;
	private ArrayList<String> mLists;
	private OnItemClickListener mListener;
	private List<ImageLoader.ImageContainer> containerList;
	private int mDefaultImageId;
	private int mErrorImageId;
	private OnClick onClick;

	public void setOnClick(OnClick onClick) {
		this.onClick = onClick;
	}

	public NineImageView(Context context) {
		this(context, null);
	}

	public NineImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// All instances share one Volley request queue, so views do not start separate network
		// threads.
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		RequestQueue requestQueue = sRequestQueue;
		mImageLoader = new ImageLoader(requestQueue, new BitmapCache());
		cacheViewList = new ArrayList<ImageView>();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height follows the number of rows, each a third of the width: with a width of 900, two
		// URLs give 300, five give 600 and seven or more give 900.
		if (mLists != null && mLists.size() > 0) {
			int sizewidth = MeasureSpec.getSize(widthMeasureSpec);
			int count = mLists.size();
			if (count <= 3) {
				setMeasuredDimension(sizewidth, sizewidth / 3);
			} else if (count <= 6) {
				setMeasuredDimension(sizewidth, 2 * sizewidth / 3);
			} else {
				setMeasuredDimension(sizewidth, sizewidth);
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		// Loads are started on each measure pass, when the width used for the bitmap size may be
		// known.
		startReqeustImage();

	}

	private void startReqeustImage() {
		if (viewList != null) {
			for (ImageView ivImage : viewList) {
				requestImageFromNetWork(ivImage);
			}
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (mLists != null && mLists.size() > 0) {
			int mWidth = r - l;
			int mItemwidth = mWidth / 3;
			layoutItemImage(mItemwidth, mItemwidth);
		}

	}

	private void layoutItemImage(int width, int height) {
		// Four images form a 2 by 2 square; every other count uses three columns. Each cell is a
		// third of the width, inset by ITEM_PADDING on all sides, so with 300 px cells the fifth
		// of nine images (index 4, column 1, row 1) spans 304 to 596 on both axes.
		int showCount = mLists.size() < 9 ? mLists.size() : 9;
		int count = showCount == 4 ? 2 : 3;
		for (int index = 0; index < showCount; index++) {
			int x = index % count;
			int y = index / count;
			ImageView iv = viewList.get(index);
			iv.layout(x * width + ITEM_PADDING, y * height + ITEM_PADDING,
					(x + 1) * width - ITEM_PADDING,
					(y + 1) * height - ITEM_PADDING);
		}
	}

	@Override
	protected void onDetachedFromWindow() {

		if (containerList != null && containerList.size() > 0) {
			for (ImageLoader.ImageContainer container : containerList) {
				container.cancelRequest();
			}
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	private List<ImageView> cacheViewList;

	public void setImageList(ArrayList<String> list, int deParr, int errorId) {
		// Children are removed first, so a call with a zero default or error id returns with no
		// children shown.
		removeAllViews();
		if (deParr != 0) {
			if (errorId != 0) {
				mDefaultImageId = deParr;
				mErrorImageId = errorId;
			} else {
				return;
			}
		} else {
			return;
		}
		if (mLists == null) {
			mLists = new ArrayList<String>();
		} else {
			mLists.clear();
		}
		mLists.addAll(list);
		if (viewList == null) {
			viewList = new ArrayList<ImageView>();
		} else {
			viewList.clear();
		}
		// Requests for the previous list are cancelled here; the new ones start on the next
		// measure.
		if (containerList == null) {
			containerList = new ArrayList<ImageLoader.ImageContainer>();
		} else {
			for (ImageLoader.ImageContainer container : containerList) {
				container.cancelRequest();
			}
			containerList.clear();
		}
		int count = mLists.size() < 9 ? mLists.size() : 9;
		ImageView iv;
		// The cache only grows: it is topped up to the shown count and its views are reused in
		// order, so switching from five URLs to three reuses the first three ImageViews.
		if (count > cacheViewList.size()) {
			int index = count - cacheViewList.size();
			for (int i = 0; i < index; i++) {
				iv = new ImageView(getContext());
				iv.setImageResource(mDefaultImageId);
				iv.setOnClickListener(this);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cacheViewList.add(iv);
			}
		}

		for (int i = 0; i < count; i++) {
			iv = cacheViewList.get(i);
			iv.setImageResource(mDefaultImageId);
			iv.setTag(mLists.get(i));
			// This position-based listener replaces the one set at creation, and it passes the
			// caller's list rather than the internal copy.
			iv.setOnClickListener(new onMyClikListener(list, i));
			viewList.add(iv);
			addView(iv);
		}
		invalidate();
	}

	public class onMyClikListener implements OnClickListener {
		ArrayList<String> imgs;
		int position;

		public onMyClikListener(ArrayList<String> imgs, int position) {
			this.imgs = imgs;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (onClick != null) {
				onClick.callBack(imgs, position);
			}
		}

	}

	public interface OnClick {
		void callBack(ArrayList<String> imgs, int position);
	}

	private void requestImageFromNetWork(final ImageView ivImage) {
		// Bitmaps are requested at the cell edge, a third of the measured width, or at ITEM_WIDTH
		// before measuring; each container is stored so it can be cancelled later.
		int mWidth = getMeasuredWidth() == 0 ? ITEM_WIDTH : getMeasuredWidth() / 3;
		ImageLoader.ImageContainer container = mImageLoader.get((String) ivImage.getTag(),
				new ImageLoader.ImageListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (mErrorImageId != 0) {
							ivImage.setImageResource(mErrorImageId);
						}

					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response,
							boolean isImmediate) {
						if (response.getBitmap() != null) {
							ivImage.setImageBitmap(response.getBitmap());
						} else if (mDefaultImageId != 0) {
							ivImage.setImageResource(mDefaultImageId);
						}
					}
				}, mWidth, mWidth);
		containerList.add(container);

	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(ArrayList<String> mUrlList, String url);
	}


	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.onItemClick(mLists, (String) v.getTag());
		}
	}
}
