/*
 * Lists position rows for ChoosePositionActivity. A group heading and divider appear only on rows
 * that carry a sort name, and taps go to an OnClickItemCallBack as adapter positions. setDataList
 * replaces the list wholesale, and getDataList reads it back by index.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ChoosePositionListItemBean;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.ArrayList;

public class ChoosePositionAdater extends RecyclerView.Adapter{

    /**
     * Starts empty so that getItemCount is 0 before any data arrives.
     */
    private ArrayList<ChoosePositionListItemBean> dataList = new ArrayList<>();
    private OnClickItemCallBack callBack;
    private Activity activity;

    public ChoosePositionAdater(Activity activity) {
        this.activity = activity;
    }

    public ArrayList<ChoosePositionListItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ChoosePositionListItemBean> dataList) {
        // Keeps the caller's list object itself, so later edits to that list show only after
        // another notify.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.inflate_layout_choose_position_list_item,null);
        return new ChoosePositionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChoosePositionViewHolder choosePositionViewHolder = (ChoosePositionViewHolder) holder;
        ChoosePositionListItemBean choosePositionListItemBean = dataList.get(position);
        String positionSortName = choosePositionListItemBean.getPositionSortName();
        // A row with no sort name hides both heading and divider. Both branches set visibility
        // because a recycled holder may still show a previous row's heading.
        if (StringUtils.checkEmpty(positionSortName)){
            choosePositionViewHolder.tvNameSort.setVisibility(View.GONE);
            choosePositionViewHolder.tvMiddleLine.setVisibility(View.GONE);
        }else {
            choosePositionViewHolder.tvNameSort.setVisibility(View.VISIBLE);
            choosePositionViewHolder.tvNameSort.setText(positionSortName);
            choosePositionViewHolder.tvMiddleLine.setVisibility(View.VISIBLE);
        }
        String positionName = choosePositionListItemBean.getPositionListBean().getPositionName();
        choosePositionViewHolder.tvPositionName.setText(positionName);
        // A new listener is made on each bind and captures that bind's position; because
        // setDataList rebinds every row, the captured index matches the list in use.
        choosePositionViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null){
                    callBack.onItemClickCallBack(position);
                }
            }
        });
    }

    public void setOnItemClickCallBack(OnClickItemCallBack callBack){
        // A null callback is ignored, so any callback already set stays in place.
        if (callBack!=null){
            this.callBack = callBack;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Finds the row's four views once per inflated row, so binding does no lookups; rlItem is
     * found under the id llyt_item.
     */
    static class ChoosePositionViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout rlItem;
        private TextView tvNameSort,tvPositionName,tvMiddleLine;

        public ChoosePositionViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.llyt_item);
            tvNameSort = itemView.findViewById(R.id.tv_name_sort);
            tvPositionName = itemView.findViewById(R.id.tv_position_name);
            tvMiddleLine = itemView.findViewById(R.id.tv_middle_line);
        }
    }
}
