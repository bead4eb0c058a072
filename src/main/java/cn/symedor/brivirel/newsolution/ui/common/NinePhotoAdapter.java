/*
 * Grid adapter that shows one tile per picture and has no add tile, so the cell count equals the
 * list size, or zero when the list is null. Each tile loads a local file or a remote URL. Its
 * delete button removes the item from the shared list in place, then notifies OnRefreshView,
 * OnItemAction and the adapter so the grid redraws.
 */
package cn.symedor.brivirel.newsolution.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;

public class NinePhotoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PicItem> mDatas;
    /**
     * URL-keyed bitmap cache exposed through getBitmapList; here entries are only removed, when a
     * picture with a matching URL is deleted.
     */
    private HashMap<String, Bitmap> mBitmapList;

    public HashMap<String, Bitmap> getBitmapList() {
        return mBitmapList;
    }

    public void setDatas(List<PicItem> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public List<PicItem> getDatas() {
        return mDatas;
    }

    public void setOnRefreshView(OnRefreshView onRefreshView) {
        this.mOnRefreshView = onRefreshView;
    }

    public void setOnItemAction(OnItemAction onItemAction) {
        this.mOnItemAction = onItemAction;
    }

    private OnRefreshView mOnRefreshView;
    private OnItemAction mOnItemAction;

    public NinePhotoAdapter(Context context, List<PicItem> mDatas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        mBitmapList = new HashMap<>();
    }

    @Override
    public int getCount() {
        @SuppressLint("UseValueOf") Integer count = 0;
        if (mDatas == null) {
            count = 0;
        } else {
            count = mDatas.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    public interface OnClickLitener {
        void onItemClick(View view);
    }

    public interface OnRefreshView {
        void onRefresh();
    }

    public interface OnItemAction {
        void onRemove(String url);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, so the recycled view argument is not reused and no
        // state carries over between positions.
        view = mInflater.inflate(R.layout.item_nine_pic, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.pic);
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.delete);
        final PicItem picItem = (PicItem) getItem(position);
        if (picItem.getBitmap() != null) {
            ImageLoaderHelper.loadImage(view.getContext(), "file:///" + picItem.getBitmap(), imageView);
        } else {
            ImageLoaderHelper.loadImage(view.getContext(), picItem.getUrl(), imageView);
        }

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OnRefreshView runs after the item is already gone from the list, and
                // OnItemAction receives the removed item's URL, which was captured when the view
                // was bound.
                mDatas.remove(position);
                if (mOnRefreshView != null) {
                    mOnRefreshView.onRefresh();
                }

                if (mOnItemAction != null) {
                    mOnItemAction.onRemove(picItem.getUrl());
                    // Cache cleanup happens only when an OnItemAction listener is registered.
                    if (mBitmapList.containsKey(picItem.getUrl())) {
                        mBitmapList.remove(picItem.getUrl());
                    }
                }

                notifyDataSetChanged();

            }
        });

        return view;
    }
}
