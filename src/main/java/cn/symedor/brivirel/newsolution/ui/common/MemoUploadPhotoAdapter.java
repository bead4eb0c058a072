/*
 * Grid adapter for attaching up to nine pictures to a memo, with an extra add tile after the
 * pictures while fewer than nine are present. getCount decides whether that tile exists, and
 * getView draws it in the last position and forwards taps to OnClickLitener. Picture tiles load a
 * local file or a remote URL. Their delete button edits the shared list in place, then notifies
 * OnRefreshView, OnItemAction and the adapter itself.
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

public class MemoUploadPhotoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PicItem> mDatas;
    /**
     * Cache keyed by picture URL; this class only removes entries from it, on delete, and callers
     * reach it through getBitmapList.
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

    public void setOnClickLitener(OnClickLitener onClickLitener) {
        this.mOnClickLitener = onClickLitener;
    }

    public void setOnRefreshView(OnRefreshView onRefreshView) {
        this.mOnRefreshView = onRefreshView;
    }

    public void setOnItemAction(OnItemAction onItemAction) {
        this.mOnItemAction = onItemAction;
    }

    private OnClickLitener mOnClickLitener;
    private OnRefreshView mOnRefreshView;
    private OnItemAction mOnItemAction;

    public MemoUploadPhotoAdapter(Context context, List<PicItem> mDatas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        mBitmapList = new HashMap<>();
    }

    @Override
    public int getCount() {
        // For example, 3 pictures give 4 cells with the add tile last, 9 pictures give 9 cells,
        // and a null list gives 0.
        @SuppressLint("UseValueOf") Integer count = 0;
        if (mDatas == null) {
            count = 0;
        } else if (mDatas.size() == 9) {
            count = mDatas.size();
        } else {
            // extra slot for the "add picture" item
            count = mDatas.size() + 1;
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
        // The add tile is the last cell only when the list holds fewer than nine items; with nine
        // items the last cell is an ordinary picture.
        if (position == getCount() - 1 && mDatas.size() != 9) {
            view = mInflater.inflate(R.layout.item_memo_pic_add, null);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickLitener != null) {
                        mOnClickLitener.onItemClick(v);
                    }
                }
            });
        } else {
            view = mInflater.inflate(R.layout.item_memo_pic, null);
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
                    // Removes by the position captured when this view was bound; the final
                    // notifyDataSetChanged rebuilds every cell with fresh positions.
                    mDatas.remove(position);
                    if (mOnRefreshView != null) {
                        mOnRefreshView.onRefresh();
                    }

                    if (mOnItemAction != null) {
                        mOnItemAction.onRemove(picItem.getUrl());
                        // The cached bitmap for this URL is dropped only when an OnItemAction
                        // listener is set.
                        if (mBitmapList.containsKey(picItem.getUrl())) {
                            mBitmapList.remove(picItem.getUrl());
                        }
                    }

                    notifyDataSetChanged();

                }
            });

        }
        return view;
    }
}
