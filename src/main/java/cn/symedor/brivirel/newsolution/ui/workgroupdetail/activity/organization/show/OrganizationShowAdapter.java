/*
 * Feeds a RecyclerView from a flat list that mixes branch rows and member rows; each
 * OrgStrDataItemBean's item type decides which half of the row is shown. Every holder is inflated
 * from one layout containing both a branch block and a member block, and binding shows one block
 * and hides the other. Clicks go to an OnClickComplexItemCallBack set by the host: branch rows
 * call onItemClick, member rows onClickButtonTypeOne, and the edit icon onClickButtonTypeTwo, each
 * with the bound position. The whole list is swapped through setDataList.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.OrgStrDataItemBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;

/**
 * Description: 构造组织结构图的适配器
 */
public class OrganizationShowAdapter extends RecyclerView.Adapter {

    private int adminLevel;

    /**
     * Used as the inflation context and for Glide image loading; when it is null the avatar load
     * is skipped.
     */
    private OrganizationShowActivity activity;

    /**
     * Optional; every click handler checks it for null, so clicks made before it is set do
     * nothing.
     */
    private OnClickComplexItemCallBack callBack;

    /**
     * Starts empty, so getItemCount is 0 until setDataList is called; getDataList returns this
     * same list, not a copy.
     */
    private ArrayList<OrgStrDataItemBean> dataList = new ArrayList<>();

    public OrganizationShowAdapter(OrganizationShowActivity context, int adminLevel) {
        this.activity = context;
        this.adminLevel = adminLevel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflater has no root from which to build layout params for the
        // row.
        View view = View.inflate(activity, R.layout.inflate_orgstr_branch_show, null);

        OrganizationShowAdapterViewHolder viewHolder = new OrganizationShowAdapterViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrganizationShowAdapterViewHolder viewHolder = (OrganizationShowAdapterViewHolder) holder;
        OrgStrDataItemBean itemBean = dataList.get(position);

        // 0: member item, 1: branch item
        switch (itemBean.getItemType()){
            case 0:

                inflateMemberItem(viewHolder, itemBean, position);
                break;
            case 1:

                inflateBranchItem(viewHolder, itemBean, position);
                break;

                default:
        }
    }

    public void setOnClickComplexItemCallBack(OnClickComplexItemCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the branch block with the name and member count; for example, depName "Sales" and
     * memberNum 5 give "Sales(5)".
     */
    private void inflateBranchItem(OrganizationShowAdapterViewHolder holder, OrgStrDataItemBean itemBean, final int position) {
        SubDepListBean subDepListBean = itemBean.getSubDepListBean();
        if (subDepListBean != null) {
            String depName = subDepListBean.getDepName();
            holder.tvBranchName.setText(depName + "(" + subDepListBean.getMemberNum() + ")");
        }

        holder.rlyt_line_High.setVisibility(View.GONE);
        holder.rlBranchs.setVisibility(View.VISIBLE);
        holder.rlMemberItems.setVisibility(View.GONE);

        // The listener keeps the position passed in at bind time rather than reading it at click
        // time.
        holder.rlBranchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.onItemClick(position);
                }
            }
        });
    }

    /**
     * Fills the member block only when getMemberItem is non-null; the block visibility and the
     * click listeners further down are set in either case.
     */
    private void inflateMemberItem(OrganizationShowAdapterViewHolder holder, OrgStrDataItemBean itemBean, final int index) {

        OrgStrMemberItem memberItem = itemBean.getMemberItem();
        if(memberItem != null){

            holder.rlyt_line_High.setVisibility(View.GONE);

            // Checks the previous row to decide on the separator. For item types [1, 1, 0, 0], row
            // 2 follows a branch and shows it, while row 3 follows a member and keeps it hidden.
            // Row 0 has no previous row and is skipped.
            if(holder.getAdapterPosition() > 0){
                OrgStrDataItemBean preItemBean = dataList.get(holder.getAdapterPosition() - 1);

                // first member right after a branch gets the separator line
                if(preItemBean.getItemType() == 1 && itemBean.getItemType() == 0){
                    holder.rlyt_line_High.setVisibility(View.VISIBLE);
                }
            }

            String userName = memberItem.getUserName();
            String imgUrl = memberItem.getImg();
            String position = memberItem.getPosition();

            memberItem.getManager();
            int memberAdminLevel = memberItem.getAdminLevel();

            holder.rlBranchs.setVisibility(View.GONE);
            holder.rlMemberItems.setVisibility(View.VISIBLE);
            holder.tvUserName.setText(userName);
            holder.tvUserPosition.setText(position);

            // Sets the admin badge by level: 10 shows only tvPositionAdminLogo, 20 shows only
            // tvPositionMainAdminLogo, and any other level hides both.
            switch (memberAdminLevel){
                case 10:
                    holder.tvPositionMainAdminLogo.setVisibility(View.GONE);
                    holder.tvPositionAdminLogo.setVisibility(View.VISIBLE);
                    holder.tvPositionAdminLogo.setText("子管理员");

                    break;
                case 20:
                    holder.tvPositionMainAdminLogo.setVisibility(View.VISIBLE);
                    holder.tvPositionAdminLogo.setVisibility(View.GONE);
                    holder.tvPositionMainAdminLogo.setText("主管理员");

                    break;
                default:
                    holder.tvPositionMainAdminLogo.setVisibility(View.GONE);
                    holder.tvPositionAdminLogo.setVisibility(View.GONE);
                    break;
                
            }

            if (activity != null) {
                // Glide shows the default avatar placeholder while loading and center-crops the
                // image into the rounded view.
                Glide.with(activity)
                        .load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar).centerCrop())
                        .into(holder.ivuserImg);
            }
            
            int notHasDept = memberItem.getNotHasDept();
            
            // Only the value 1 shows the notice; any other value hides it.
            if(notHasDept == 1){
                holder.tvNotHasDep.setVisibility(View.VISIBLE);
            }else {
                holder.tvNotHasDep.setVisibility(View.GONE);
            }
            
            holder.ivEdite.setVisibility(View.GONE);
        }


        holder.rlBranchs.setVisibility(View.GONE);
        holder.rlMemberItems.setVisibility(View.VISIBLE);

        // Tapping the member block reports the bound index to onClickButtonTypeOne.
        holder.rlMemberItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.onClickButtonTypeOne(index);
                }
            }
        });

        // Tapping the edit icon reports the bound index to onClickButtonTypeTwo.
        holder.ivEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.onClickButtonTypeTwo(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public ArrayList<OrgStrDataItemBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row; later changes to
     * the passed list appear only after another notify.
     */
    public void setDataList(ArrayList<OrgStrDataItemBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Holds both the branch block and the member block of one inflated row so that either can be
     * shown on bind; all views are looked up once here.
     */
    static class OrganizationShowAdapterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlBranchs;
        private TextView tvBranchName;

        private RelativeLayout rlMemberItems;
        private RoundedImageView ivuserImg;
        private TextView tvUserName;
        private TextView tvUserPosition;
        private ImageView ivEdite;
        private TextView tvPositionAdminLogo;
        private TextView tvPositionMainAdminLogo;
        private RelativeLayout rlyt_line_High;
        private TextView tvNotHasDep;

        public OrganizationShowAdapterViewHolder(View itemView) {
            super(itemView);

            rlBranchs = (RelativeLayout) itemView.findViewById(R.id.rl_branchs_item);
            tvBranchName = (TextView) itemView.findViewById(R.id.tv_branch_name);

            rlMemberItems = (RelativeLayout) itemView.findViewById(R.id.rl_member_item);
            ivuserImg = (RoundedImageView) itemView.findViewById(R.id.iv_user_img);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvUserPosition = (TextView) itemView.findViewById(R.id.tv_user_position);
            ivEdite = (ImageView) itemView.findViewById(R.id.iv_edite);
            tvPositionAdminLogo = (TextView) itemView.findViewById(R.id.tv_position_admin_logo);
            tvPositionMainAdminLogo = (TextView) itemView.findViewById(R.id.tv_position_main_admin_logo);
            rlyt_line_High = (RelativeLayout) itemView.findViewById(R.id.rlyt_line_High);
            tvNotHasDep = (TextView) itemView.findViewById(R.id.tv_not_has_dep);
        }
    }
}
