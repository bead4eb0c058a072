/*
 * Holds a list of items for a ListView or GridView and builds each row by handing a recycled view
 * holder and the item to a subclass's convert method. Every data-changing method ends in
 * notifyDataSetChanged so the attached view redraws. getView records the last position drawn,
 * which getPosition exposes. It delegates row inflation and reuse to BaseViewHolder.get, using the
 * layout id given at construction.
 */
package cn.symedor.brivirel.newsolution.base.quickbind;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends BaseAdapter {
    /**
     * Backing list read by getCount, getItem and getView; it starts empty, so a new adapter shows
     * no rows until data is added.
     */
    protected List<T> mDatas = new ArrayList<>();
    protected Context mContext;
    /**
     * Layout resource id passed to BaseViewHolder.get for every row; it is fixed at construction,
     * so one adapter renders a single row layout.
     */
    protected final int mItemID;

    private GridView mGridView;
    private ListView mXListView;


    public BaseQuickAdapter(Context context, int itemID) {
        mContext = context;
        mItemID = itemID;
    }

    public BaseQuickAdapter(Context context, GridView mXGridView, int itemID) {
        mContext = context;
        mGridView = mXGridView;
        mItemID = itemID;
    }

    public BaseQuickAdapter(Context context, ListView mXListView, int itemID) {
        mContext = context;
        this.mXListView = mXListView;
        mItemID = itemID;
    }

    /**
     * Set by getView on each call, so it holds the position of the most recently drawn row, not a
     * selected one.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * @param details 加载更多时，往后面加
     */

    public void pullLoad(List<T> details) {
        // Appends after the existing items; for example, 10 rows shown plus 5 loaded gives a
        // getCount of 15.
        mDatas.addAll(details);
        notifyDataSetChanged();
    }

    /**
     * @param details 上拉刷新时，把之前的清空再添加
     */

    public void pullRefresh(List<T> details) {
        // Clearing before adding replaces the content; without it a refresh would duplicate rows.
        mDatas.clear();
        mDatas.addAll(details);
        notifyDataSetChanged();
    }

    /**
     * 加载更多时，往后面加 没有分页
     *
     * @param details
     */

    public void pullLoadCommon(List<T> details) {
        mDatas.addAll(details);
        notifyDataSetChanged();
    }

    /**
     * 下拉刷新时，把之前的清空再添加 没有分页
     *
     * @param details
     */

    public void pullRefreshCommon(List<T> details) {
        mDatas.clear();
        mDatas.addAll(details);
        notifyDataSetChanged();
    }

    /**
     * 不需要分页的下拉刷新
     *
     * @param details
     */

    public void pullRefreshNoPage(List<T> details) {
        mDatas.clear();
        mDatas.addAll(details);
        notifyDataSetChanged();
    }

    /**
     * 刷新gridview或者listview
     *
     * @param list
     */

    public void refreshGridOrListViews(List<T> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 清除数据
     */

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    //此方法必须实现
    public abstract void convert(BaseViewHolder helper, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.position = position;
        BaseViewHolder viewHolder = BaseViewHolder.get(mContext,
                convertView, parent, mItemID, position);
        // The subclass fills the holder's views for the item at this position.
        convert(viewHolder, mDatas.get(position));
        return viewHolder.getConvertView();
    }

    public void setDatas(List<T> mDatas) {
        // Keeps the caller's list object rather than copying it, so later changes to that list
        // appear on the next redraw, and the other methods here modify the caller's list.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
