/*
 * Shows members with name, position and avatar and lets the user tick any number of them. The
 * ticked set is a map held in the adapter and keyed by client ID. Each tap toggles the member's
 * entry and rebinds every row so the tick icons follow the map, and callers read the selection
 * through getMap. Unlike OrganizationBranchMemberAdapter, it reports no count to an activity.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;
import java.util.HashMap;

public class MangerChooseAdapter extends RecyclerView.Adapter{

    private ArrayList<OrgStrMemberItem> dataList = new ArrayList<>();
    /**
     * Keyed by client ID, so rows sharing an ID are ticked and unticked together.
     */
    private HashMap<String,OrgStrMemberItem> map = new HashMap<>();
    private Activity activity;

    public MangerChooseAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.inflate_orgstr_branch_member_item,null);
        return new BranchMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BranchMemberViewHolder branchMemberViewHolder = (BranchMemberViewHolder) holder;
        final OrgStrMemberItem orgStrMemberItem = dataList.get(position);
        branchMemberViewHolder.tvUserName.setText(orgStrMemberItem.getUserName());
        branchMemberViewHolder.tvPosition.setText(orgStrMemberItem.getPosition());
        // Glide ties the load to the activity's lifecycle; the default avatar shows until the
        // image loads.
        if (activity!=null){
            Glide.with(activity).load(orgStrMemberItem.getImg()).apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar)).into(branchMemberViewHolder.ivUserImg);
        }
        // Both branches set the icon because a recycled holder may still show the previous row's
        // tick.
        if (map.containsKey(orgStrMemberItem.getClientID())){
            branchMemberViewHolder.ivChoose.setImageResource(R.drawable.ic_checked_photo);
        }else {
            branchMemberViewHolder.ivChoose.setImageResource(R.drawable.ic_normal_photo);
        }

        branchMemberViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换选中状态
                if (map.containsKey(orgStrMemberItem.getClientID())){
                    map.remove(orgStrMemberItem.getClientID());
                }else {
                    map.put(orgStrMemberItem.getClientID(),orgStrMemberItem);
                }
                // Rebinds every row rather than only this one; that is enough to refresh the
                // tapped row's icon.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public ArrayList<OrgStrMemberItem> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<OrgStrMemberItem> dataList) {
        // The selection map is not cleared here, so members ticked before may stay in getMap even
        // when they are missing from the new list.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so a caller's edits change the ticks shown at the next rebind.
     */
    public HashMap<String, OrgStrMemberItem> getMap() {
        return map;
    }

    static class BranchMemberViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout rlItem;
        private TextView tvUserName;
        private TextView tvPosition;
        private ImageView ivChoose;
        private CircleImageView ivUserImg;

        public BranchMemberViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            tvUserName = itemView.findViewById(R.id.tv_name);
            tvPosition = itemView.findViewById(R.id.tv_position);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            ivUserImg = itemView.findViewById(R.id.iv_user_img);
        }
    }
}
