package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 迈盘文件发必达时选择接收人：群成员列表，点击行选中/取消，已选的人按 clientID 记在结果表里。
 * 第一次设置数据时按传入的已选 clientID 预先选中。
 */
public class McloudSendFileMsgMustArriveChooseReceiverAtyAdapter extends RecyclerView.Adapter<McloudSendFileMsgMustArriveChooseReceiverAtyAdapter.ReceiverViewHolder> {

    private Context context;
    private ArrayList<ContacterListBean> dataList = new ArrayList<>();
    private LinkedHashMap<String, ContacterListBean> resultContactMap = new LinkedHashMap<>();
    private boolean isFirstTime = true;

    public McloudSendFileMsgMustArriveChooseReceiverAtyAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param checkClientIdList 已选接收人的 clientID
     * @param allContactList    可选的全部成员
     */
    public void setData(ArrayList<String> checkClientIdList, ArrayList<ContacterListBean> allContactList) {
        dataList = allContactList == null ? new ArrayList<ContacterListBean>() : allContactList;
        if (isFirstTime && checkClientIdList != null) {
            resultContactMap.clear();
            for (ContacterListBean bean : dataList) {
                if (checkClientIdList.contains(bean.getClientID())) {
                    resultContactMap.put(bean.getClientID(), bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    /**
     * @param type 1 全选，2 全不选
     */
    public void setAllSelect(int type) {
        resultContactMap.clear();
        if (type == 1) {
            for (ContacterListBean bean : dataList) {
                resultContactMap.put(bean.getClientID(), bean);
            }
        }
    }

    public LinkedHashMap<String, ContacterListBean> getResultContactMap() {
        return resultContactMap;
    }

    @Override
    public ReceiverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mcloud_must_arrive_choose_receiver, parent, false);
        return new ReceiverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReceiverViewHolder holder, int position) {
        final ContacterListBean bean = dataList.get(position);
        final int current = position;
        holder.tvName.setText(bean.getUserName());
        Glide.with(context).load(bean.getImg()).into(holder.ivAvatar);
        holder.ivChoose.setImageResource(resultContactMap.containsKey(bean.getClientID())
                ? R.drawable.ic_checked_photo : R.drawable.ic_normal_photo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstTime = false;
                if (resultContactMap.containsKey(bean.getClientID())) {
                    resultContactMap.remove(bean.getClientID());
                } else {
                    resultContactMap.put(bean.getClientID(), bean);
                }
                notifyItemChanged(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivChoose;
        private ImageView ivAvatar;
        private TextView tvName;

        ReceiverViewHolder(View itemView) {
            super(itemView);
            ivChoose = (ImageView) itemView.findViewById(R.id.iv_receiver_choose);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_receiver_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_receiver_name);
        }
    }
}
