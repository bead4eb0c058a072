/*
 * Shows members with name, position and avatar and keeps a tick set keyed by client ID, like
 * MangerChooseAdapter. In addition, after every toggle it tells the owning BatchOperationActivity
 * the new number of ticked members through setChoosedNum. The map lives in the adapter and callers
 * read it through getMap; a tap toggles one entry, then every row is rebound so the tick icons
 * match.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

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

public class OrganizationBranchMemberAdapter extends RecyclerView.Adapter{

    private ArrayList<OrgStrMemberItem> dataList = new ArrayList<>();
    private HashMap<String,OrgStrMemberItem> map = new HashMap<>();
    /**
     * Typed as BatchOperationActivity because the click handler calls setChoosedNum on it.
     */
    private BatchOperationActivity activity;

    public OrganizationBranchMemberAdapter(BatchOperationActivity activity) {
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
        if (activity!=null){
            // Glide ties the load to the activity's lifecycle; the default avatar shows while the
            // image loads.
            Glide.with(activity).load(orgStrMemberItem.getImg()).apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar)).into(branchMemberViewHolder.ivUserImg);
        }
        // Both branches set the icon, so a recycled holder never keeps a stale tick.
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
                    // Keyed by client ID, so rows sharing an ID are ticked and unticked together.
                    map.remove(orgStrMemberItem.getClientID());
                }else {
                    map.put(orgStrMemberItem.getClientID(),orgStrMemberItem);
                }
                // Rebinds all rows so the tapped row's icon reflects the map.
                notifyDataSetChanged();
                // Called after the toggle, so the count includes this tap: ticking a third member
                // sends 3, and unticking it sends 2.
                activity.setChoosedNum(map.size());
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
        // The tick map is kept, so the count the activity last received stays the same until the
        // next tap.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map; changes made by a caller appear at the next rebind but are not
     * reported to the activity.
     */
    public HashMap<String, OrgStrMemberItem> getMap() {
        return map;
    }

    /**
     * Finds the row's views once per inflated row, so binding does no lookups.
     */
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
