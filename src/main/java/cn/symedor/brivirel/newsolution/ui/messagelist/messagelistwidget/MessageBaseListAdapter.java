/*
 * Abstract RecyclerView adapter that keeps its own copy of a list of items and leaves view
 * inflation and data display to subclasses through inflateView and showDataFromDataList.
 * onCreateViewHolder wraps each inflated view in a MessageListViewHolder. onBindViewHolder records
 * the bound view by position, attaches click and long-click handlers that forward to the optional
 * OnItemListener, and then asks the subclass to fill the row. setDataList does not notify
 * RecyclerView, so callers must call a notify method afterwards, while removeDataByPosition
 * refreshes the whole set itself.
 */
package cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class MessageBaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<T> dataList = new ArrayList<>();//数据集合

    /**
     * Maps an adapter position to the last row view bound there; entries are overwritten on rebind
     * and never removed, so one recycled view can stay listed under several old positions.
     */
    private SparseArray<View> viewSparseArray = new SparseArray<>();

    /**
     * Optional; both handlers check it for null before forwarding.
     */
    public OnItemListener mOnItemListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =this.inflateView(viewType);

        return new MessageListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageListViewHolder mHolder = (MessageListViewHolder) holder;

        View itemView = mHolder.getItemView();

        viewSparseArray.put(position,itemView);

        // The handlers capture this bind's position, and rebinding the view replaces them with
        // ones holding the new position.
        setItemListener(position, mHolder,itemView);

        showDataFromDataList(mHolder, position);
    }

    /**
     * Returns null for a position that has never been bound.
     */
    public View getItemView(int position){
        return viewSparseArray.get(position);
    }

    //将dataList中对应位置的数据显示到holder上
    public abstract void showDataFromDataList(MessageListViewHolder mHolder, int position);

    public abstract View inflateView(int viewType);

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base adapter returns 0 for every position, so inflateView always receives viewType
        // 0.
        return super.getItemViewType(position);
    }

    /**
     * Copying into a temporary list before clearing lets a caller pass getDataList() itself;
     * clearing first would empty the source too.
     */
    public void setDataList(ArrayList<T> list){
        ArrayList<T> newDataList = new ArrayList<>();
        newDataList.addAll(list);

        dataList.clear();
        dataList.addAll(newDataList);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<T> getDataList(){

        return dataList;
    }

    public void removeDataByPosition(int position){
        // An out-of-range position throws IndexOutOfBoundsException before any refresh.
        dataList.remove(position);

        this.notifyDataSetChanged();
    }

    private void setItemListener(final int position , final MessageListViewHolder holder , final View itemView){

        //添加点击监听器
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(itemView , holder , position);
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemListener != null){
                    return mOnItemListener.onItemLongClick(itemView , holder , position);
                }

                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });
    }

    public void setOnItemListener(OnItemListener itemListener){
        this.mOnItemListener = itemListener;
    }

    public interface OnItemListener
    {
        /**
         * item被点击了
         */
        void onItemClick(View view, RecyclerView.ViewHolder holder , int position);


        /**
         * item被长按了
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder ,int position);
    }
}
