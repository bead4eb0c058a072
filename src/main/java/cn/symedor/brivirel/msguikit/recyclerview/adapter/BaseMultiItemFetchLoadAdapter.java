package cn.symedor.brivirel.msguikit.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

import cn.symedor.brivirel.msguikit.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of several kinds (each shown by its own row), to which older items are added at the top as
 * they are fetched and newer ones at the bottom. It also keeps the picture items of the list, which the big
 * picture screen pages through.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected final RecyclerView recyclerView;
    protected List<T> mData;
    private List<T> pictureData;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public int getDataSize() {
        return mData.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** The place of the item in the list, -1 when it is not there. */
    public int getPosition(T item) {
        return mData.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Older items (fetched when the list was scrolled to its top), put before the first one. */
    public void fetchMoreComplete(List<T> older) {
        mData.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    /** A newer item, put after the last one. */
    public void appendData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public List<T> getPictureData() {
        return pictureData;
    }

    public void setPictureData(List<T> pictureData) {
        this.pictureData = pictureData;
    }

    protected boolean isScrolling() {
        return recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }
}
