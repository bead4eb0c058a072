/*
 * RecyclerView adapter that shows a mixed list of organisation entries, each either a member (item
 * type 0) or a department (item type 1). All rows use one shared layout and hide the section that
 * does not apply. onBindViewHolder chooses the department or member filler by item type, and both
 * fillers attach listeners that pass the bound position to an OnClickComplexItemCallBack set by
 * the caller. The adminLevel given at construction decides whether members show an edit icon, and
 * setTvNameLayout adjusts the width of the name after layout. setDataList replaces the list and
 * redraws the rows.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 描述：人员调整的RecyclerViewAdapter
 */
public class OrganizationOperateAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount and onBindViewHolder work before setDataList is called;
     * setDataList swaps in the caller's list object itself.
     */
    private ArrayList<OrgStrDataItemBean> dataList = new ArrayList<OrgStrDataItemBean>();
    private Activity activity;
    /**
     * Used only for the edit icon on member rows: 0 hides it, and any other value shows it.
     */
    private int adminLevel;
    /**
     * May stay null, and every click listener checks it before calling.
     */
    private OnClickComplexItemCallBack callBack;

    public OrganizationOperateAdapter(Activity activity, int adminLevel) {
        this.activity = activity;
        this.adminLevel = adminLevel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever the viewType is, and the fillers switch
        // sections by visibility instead.
        View view = View.inflate(activity, R.layout.inflate_orgstr_branch_show, null);
        return new OrganizationShowAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrganizationShowAdapterViewHolder viewHolder = (OrganizationShowAdapterViewHolder) holder;
        // For an out-of-range position, a null item or an item type other than 0 and 1, the
        // recycled row keeps whatever it showed before.
        if (dataList.size() <= 0 || position >= dataList.size() || position < 0)
            return;
        OrgStrDataItemBean dataItemBean = dataList.get(position);
        if (dataItemBean == null)
            return;
        switch (dataItemBean.getItemType()) {
            case 0: //员工
                inflateMemberItem(viewHolder, dataItemBean, position);
                break;
            case 1: //分支
                inflateBranchItem(viewHolder, dataItemBean, position);
                break;
        }
    }

    public void setOnClickComplexItemCallBack(OnClickComplexItemCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the department section as "name(count)", for example depName "Design" with memberNum 4
     * gives "Design(4)". If SubDepListBean is null, the recycled row keeps its old text. A tap
     * passes the bind-time position to onItemClick.
     */
    private void inflateBranchItem(OrganizationShowAdapterViewHolder viewHolder, OrgStrDataItemBean dataItemBean, final int position) {
        SubDepListBean departItem = dataItemBean.getSubDepListBean();
        if (departItem != null) {
            String depName = departItem.getDepName();
            int memberNum = departItem.getMemberNum();
            viewHolder.tvBranchName.setText(depName + "(" + memberNum + ")");
        }
        // Department rows hide the divider; only a member row that directly follows a department
        // shows it.
        viewHolder.rlyt_line_High.setVisibility(View.GONE);
        viewHolder.rlBranchs.setVisibility(View.VISIBLE);
        viewHolder.rlMemberItems.setVisibility(View.GONE);
        viewHolder.rlBranchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onItemClick(position);
                }
            }
        });

    }

    /**
     * Fills the member section with the name, position, admin label, main-admin badge, avatar and
     * edit icon. It then wires row taps to onClickButtonTypeOne and edit-icon taps to
     * onClickButtonTypeTwo, both with the bind-time position.
     */
    private void inflateMemberItem(OrganizationShowAdapterViewHolder viewHolder, OrgStrDataItemBean dataItemBean, final int position) {
        OrgStrMemberItem memberItem = dataItemBean.getMemberItem();
        if (memberItem != null) {
            // Weight is set to 1 before the text is set; the call at the end of the method
            // measures the name again after layout.
            setTvNameLayout(true, viewHolder.tvUserName);
            String userName;
            String img;
            String position1;
            viewHolder.rlyt_line_High.setVisibility(View.GONE);

            // getAdapterPosition can be -1 (NO_POSITION), and then this check is skipped. Example:
            // for the list [department, member], binding the member at 1 reads index 0, finds type
            // 1 and shows the divider.
            if (viewHolder.getAdapterPosition() > 0) {
                OrgStrDataItemBean preDataItemBean = getDataList().get(viewHolder.getAdapterPosition() - 1);
                if (preDataItemBean != null && preDataItemBean.getItemType() == 1) {
                    viewHolder.rlyt_line_High.setVisibility(View.VISIBLE);
                }
            }

            userName = memberItem.getUserName();
            img = memberItem.getImg();
            position1 = memberItem.getPosition();
            viewHolder.tvUserName.setText(userName);
            viewHolder.tvUserPosition.setText(position1);
            int isManager = memberItem.getManager(); //是否是主管理员
            // Level 10 shows the sub-admin label, 20 shows the main-admin label, and any other
            // level hides the label.
            switch (memberItem.getAdminLevel()) {
                default:
                    viewHolder.tvPositionAdminLogo.setVisibility(View.GONE);
                    break;
                case 10:
                    viewHolder.tvPositionAdminLogo.setVisibility(View.VISIBLE);
                    viewHolder.tvPositionAdminLogo.setText("子管理员");
                    break;
                case 20:
                    viewHolder.tvPositionAdminLogo.setVisibility(View.VISIBLE);
                    viewHolder.tvPositionAdminLogo.setText("主管理员");
                    break;

            }
            // Independent of the label above: the badge depends only on getManager() returning 1.
            if (isManager == 1) {
                viewHolder.tvPositionMainAdminLogo.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tvPositionMainAdminLogo.setVisibility(View.GONE);
            }
            // Glide shows the default avatar until the image loads, and nothing is loaded when
            // activity is null.
            if (activity != null) {
                Glide.with(activity)
                        .load(img)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_user_default_avatar))
                        .into(viewHolder.ivuserImg);
            }
            //管理员权限控制
            if (adminLevel == 0) {
                viewHolder.ivEdite.setVisibility(View.GONE);
            } else {
                viewHolder.ivEdite.setVisibility(View.VISIBLE);
            }

        }
        // These lines run even when memberItem is null, so such a row shows the member section
        // with stale content and live listeners.
        viewHolder.rlBranchs.setVisibility(View.GONE);
        viewHolder.rlMemberItems.setVisibility(View.VISIBLE);
        viewHolder.rlMemberItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onClickButtonTypeOne(position);
                }
            }
        });
        viewHolder.ivEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onClickButtonTypeTwo(position);
                }
            }
        });
        setTvNameLayout(false, viewHolder.tvUserName);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it appear only after a notify
     * call.
     */
    public ArrayList<OrgStrDataItemBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference and redraws all rows; the list must not be null, because
     * getItemCount calls size on it.
     */
    public void setDataList(ArrayList<OrgStrDataItemBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    /**
     * Finds every section once per holder, so binding only changes visibility, text and listeners.
     */
    static class OrganizationShowAdapterViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlBranchs;
        private RelativeLayout rlSpace;
        private TextView tvBranchName;
        private RelativeLayout rlMemberItems;
        private RoundedImageView ivuserImg;
        private TextView tvUserName;
        private TextView tvUserPosition;
        private ImageView ivEdite;
        private TextView tvPositionAdminLogo; //管理员标记
        private TextView tvPositionMainAdminLogo; //主管理员标记
        private RelativeLayout rlyt_line_High;

        public OrganizationShowAdapterViewHolder(View view) {
            super(view);
            rlBranchs = (RelativeLayout) view.findViewById(R.id.rl_branchs_item);
            rlSpace = (RelativeLayout) view.findViewById(R.id.rl_space);
            tvBranchName = (TextView) view.findViewById(R.id.tv_branch_name);
            rlMemberItems = (RelativeLayout) view.findViewById(R.id.rl_member_item);
            ivuserImg = (RoundedImageView) view.findViewById(R.id.iv_user_img);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tvUserPosition = (TextView) view.findViewById(R.id.tv_user_position);
            ivEdite = (ImageView) view.findViewById(R.id.iv_edite);
            tvPositionAdminLogo = (TextView) view.findViewById(R.id.tv_position_admin_logo);
            tvPositionMainAdminLogo = (TextView) view.findViewById(R.id.tv_position_main_admin_logo);
            rlyt_line_High = (RelativeLayout) view.findViewById(R.id.rlyt_line_High);
        }
    }

    /************************************************************************************
     * *********************************** 工具 **************************************
     ************************************************************************************
     */
    /**
     * 改变TextView的权重
     * @param weightSum true时直接设为1，false时按文字是否显示完整调整
     * @param name 要调整的TextView
     */
    public void setTvNameLayout(boolean weightSum, TextView name){
        // The cast requires the TextView's parent to be a LinearLayout; the same LayoutParams
        // object is changed and then set back on the view.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) name.getLayoutParams();
        if(weightSum){
            layoutParams.weight = 1.0f;
            name.setLayoutParams(layoutParams);
        }else{
            // The false case waits for a posted run, because the text Layout exists only after
            // measuring. If there is still no layout at that point, the weight stays as it was.
            name.post(new Runnable() {
                @Override
                public void run() {
                    if(name.getLayout() != null){
                        // When the laid-out text equals the view's text, weight 0 gives the name
                        // no share of the free row space; otherwise weight 1 gives it that space.
                        if(name.getLayout().getText().equals(name.getText())){
                            layoutParams.weight = 0f;
                        }else{
                            layoutParams.weight = 1.0f;
                        }
                        name.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }
}
