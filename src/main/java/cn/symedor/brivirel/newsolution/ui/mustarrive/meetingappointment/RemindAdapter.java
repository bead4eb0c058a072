package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.RemindAdapterBean;

import java.util.ArrayList;

/**
 * 会议提醒时间列表：每行一个提醒时间，选中的行显示对勾
 */
public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.RemindViewHolder> {

    public interface OnRemindAdapterItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private ArrayList<RemindAdapterBean> dataList;
    private OnRemindAdapterItemClickListener onRemindAdapterItemClickListener;

    public RemindAdapter(Context context, ArrayList<RemindAdapterBean> dataList) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<RemindAdapterBean>() : dataList;
    }

    @Override
    public RemindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meeting_remind, parent, false);
        return new RemindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RemindViewHolder holder, int position) {
        final int current = position;
        RemindAdapterBean bean = dataList.get(position);
        holder.tvName.setText(bean.getName());
        holder.ivSelect.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRemindAdapterItemClickListener != null) {
                    onRemindAdapterItemClickListener.onItemClick(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public ArrayList<RemindAdapterBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<RemindAdapterBean> dataList) {
        this.dataList = dataList == null ? new ArrayList<RemindAdapterBean>() : dataList;
    }

    public void setOnRemindAdapterItemClickListener(OnRemindAdapterItemClickListener onRemindAdapterItemClickListener) {
        this.onRemindAdapterItemClickListener = onRemindAdapterItemClickListener;
    }

    static class RemindViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView ivSelect;

        RemindViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_remind_name);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_remind_select);
        }
    }
}
