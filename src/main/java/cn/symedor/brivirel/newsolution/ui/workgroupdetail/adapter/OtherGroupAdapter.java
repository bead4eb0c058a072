/*
 * Lists groups with an avatar, a name, an organization row and, for project departments, an
 * optional labour row, each row carrying manage and invite buttons chosen from the group's address
 * admin level and company type. setData keeps the caller's list and redraws, and every tap goes to
 * one OnAdapterClickListener. Each callback receives the row position and a tagType: 1 for the
 * labour row and its buttons, 0 for the organization row and the main-group and project buttons.
 * onBindViewHolder resets every toggled view before deciding, because holders are reused across
 * rows.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.VersionUIConfig;

import java.util.ArrayList;

/**
 * @Title: OtherGroupAdapter
 * @Description: 其他团队 适配器
 */

public class OtherGroupAdapter extends RecyclerView.Adapter<OtherGroupAdapter.OtherGroupHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GroupListItem> groupList;
    /**
     * Read when a tap happens, so it may be set before or after setData.
     */
    private OnAdapterClickListener onAdapterClickListener;

    public OtherGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        if (groupList != null && groupList.size() > 0) {
            return groupList.size();
        } else {
            return 0;
        }
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<GroupListItem> subbean) {
        this.groupList = subbean;
        this.notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public ArrayList<GroupListItem> getData() {
        return groupList;
    }


    @Override
    public OtherGroupAdapter.OtherGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_group_contactor_info, parent, false);
        return new OtherGroupHolder(view);
    }

    @Override
    public void onBindViewHolder(OtherGroupAdapter.OtherGroupHolder holder, final int position) {
        // These four are made visible on every bind and never hidden in this adapter, so each row
        // shows the divider, both lines and the organization row.
        holder.llytDivider.setVisibility(View.VISIBLE);
        holder.vLineLong.setVisibility(View.VISIBLE);
        holder.rlytOrganizationItem.setVisibility(View.VISIBLE);
        holder.vLineShort.setVisibility(View.VISIBLE);
        GroupListItem groupBean = this.groupList.get(position);
        String groupImg = groupBean.getGroupImg();
        String groupName = groupBean.getGroupName();
        groupBean.getAdminLevel();
        int addressAdminLevel = groupBean.getAddressAdminLevel();
        int companyType = groupBean.getCompanyType();
        // groupImg goes through ImageSizeConvertHelper.getAvatarImageUrl before loading, with
        // round default options built from the department-default and loading drawables.
        ImageLoaderHelper.loadImage(context, ImageSizeConvertHelper.getAvatarImageUrl(groupImg),
                holder.rivImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));
        //组织名称
        holder.tvName.setText(groupName);
        //判断项目部
        if (companyType == 0) {
            //项目部
            holder.tvOrganizationName.setText("项目部");
            //判断是否开启劳务功能
            if (VersionUIConfig.isUseLabour) {
                // A companyType of 0 shows the labour row and its short line only while
                // VersionUIConfig.isUseLabour is set; every other company type hides both.
                holder.rlytLabourItem.setVisibility(View.VISIBLE);
                holder.vLineShort2.setVisibility(View.VISIBLE);
            } else {
                holder.rlytLabourItem.setVisibility(View.GONE);
                holder.vLineShort2.setVisibility(View.GONE);
            }
        } else {
            //其他组织架构单位
            holder.tvOrganizationName.setText("组织架构");
            holder.rlytLabourItem.setVisibility(View.GONE);
            holder.vLineShort2.setVisibility(View.GONE);
        }
        //默认不可见
        holder.btnMainGroupManage.setVisibility(View.GONE);
        // All six buttons start hidden so a recycled holder never keeps the buttons of the row it
        // showed before; the branch below then shows at most two.
        holder.btnMainGroupInvite.setVisibility(View.GONE);
        holder.btnProjectManager.setVisibility(View.GONE);
        holder.btnProjectInvite.setVisibility(View.GONE);
        holder.btnLabourInvite.setVisibility(View.GONE);
        holder.btnLabourManager.setVisibility(View.GONE);
        //按管理员级别显示不同按钮
        if (addressAdminLevel == 1) {
            // Level 1 shows project manage and labour invite, level 2 labour manage and project
            // invite, and level 3 only main-group manage. Any other level falls back to company
            // type: 0 gives project and labour invite, anything else main-group invite. For
            // example a level-0 project department row ends with two invite buttons, reporting
            // onInviteViewClick with tagType 0 and 1.
            holder.btnProjectManager.setVisibility(View.VISIBLE);
            holder.btnLabourInvite.setVisibility(View.VISIBLE);
        } else if (addressAdminLevel == 2) {
            holder.btnLabourManager.setVisibility(View.VISIBLE);
            holder.btnProjectInvite.setVisibility(View.VISIBLE);
        } else if (addressAdminLevel == 3) {
            holder.btnMainGroupManage.setVisibility(View.VISIBLE);
        } else {
            if (companyType == 0) {
                //项目部
                holder.btnProjectInvite.setVisibility(View.VISIBLE);
                holder.btnLabourInvite.setVisibility(View.VISIBLE);
            } else {
                //其他组织架构单位
                holder.btnMainGroupInvite.setVisibility(View.VISIBLE);
            }
        }
        //设置item监听
        holder.rlytOrganizationItem.setOnClickListener(v -> {
            // Organization row taps report onItemClick with tagType 0, and labour row taps below
            // use tagType 1.
            if (onAdapterClickListener != null) {
                onAdapterClickListener.onItemClick(position, 0);
            }
        });
        //设置item监听
        holder.rlytLabourItem.setOnClickListener(v -> {
            if (onAdapterClickListener != null) {
                onAdapterClickListener.onItemClick(position, 1);
            }
        });
        //设置监听
        holder.btnMainGroupManage.setOnClickListener(v -> {
            // Listeners go on all six buttons whatever their visibility; views set to GONE take no
            // taps. Main-group manage and project manage share onManageViewClick with tagType 0
            // and labour manage uses 1, so the tag alone does not separate the first two.
            if (onAdapterClickListener != null) {
                onAdapterClickListener.onManageViewClick(position, 0);
            }
        });
        // Main-group invite and project invite likewise share onInviteViewClick with tagType 0;
        // labour invite at the end uses 1.
        holder.btnMainGroupInvite.setOnClickListener(v -> {
            if (onAdapterClickListener != null) {
                onAdapterClickListener.onInviteViewClick(position, 0);
            }
        });
        holder.btnProjectManager.setOnClickListener(v -> {
            if (onAdapterClickListener != null) {
                onAdapterClickListener.onManageViewClick(position, 0);
            }
        });
        holder.btnLabourManager.setOnClickListener(v -> {
            if (onAdapterClickListener != null) {
                onAdapterClickListener.onManageViewClick(position, 1);
            }
        });
        holder.btnProjectInvite.setOnClickListener(v -> {
            if (onAdapterClickListener != null) {
                onAdapterClickListener.onInviteViewClick(position, 0);
            }
        });
        holder.btnLabourInvite.setOnClickListener(v -> {
            if (onAdapterClickListener != null) {
                onAdapterClickListener.onInviteViewClick(position, 1);
            }
        });
    }

    /**
     * Replaces the single listener; passing null silences every row, since each lambda checks for
     * null.
     */
    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    /**
     * Looks up the fifteen views once per item view; several button fields map to ids with other
     * names, such as btnProjectManager to btn_group_project_manage.
     */
    public class OtherGroupHolder extends RecyclerView.ViewHolder {
        public LinearLayout llytDivider;
        public RoundedImageView rivImg;
        public TextView tvName;
        public Button btnMainGroupManage;
        public Button btnMainGroupInvite;
        public View vLineShort;
        public RelativeLayout rlytOrganizationItem;
        public View vLineLong;
        public TextView tvOrganizationName;
        public Button btnProjectManager;
        public Button btnProjectInvite;
        public View vLineShort2;
        public RelativeLayout rlytLabourItem;
        public Button btnLabourManager;
        public Button btnLabourInvite;

        public OtherGroupHolder(View itemView) {
            super(itemView);
            llytDivider = (LinearLayout) itemView.findViewById(R.id.llyt_divider);
            rivImg = (RoundedImageView) itemView.findViewById(R.id.riv_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            btnMainGroupManage = (Button) itemView.findViewById(R.id.btn_main_group_manage);
            btnMainGroupInvite = (Button) itemView.findViewById(R.id.btn_main_group_invite);
            vLineShort = itemView.findViewById(R.id.v_line_short);
            rlytOrganizationItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_organization_item);
            vLineLong = itemView.findViewById(R.id.v_line_long);
            tvOrganizationName = (TextView) itemView.findViewById(R.id.tv_organization_Name);
            btnProjectManager = (Button) itemView.findViewById(R.id.btn_group_project_manage);
            btnProjectInvite = (Button) itemView.findViewById(R.id.btn_group_project_invite);
            vLineShort2 = itemView.findViewById(R.id.v_line_short2);
            rlytLabourItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_labour_item);
            btnLabourManager = (Button) itemView.findViewById(R.id.btn_group_labour_manage);
            btnLabourInvite = (Button) itemView.findViewById(R.id.btn_group_labour_invite);
        }
    }


    /**
     * 组织架构item点击监听回调
     */
    public interface OnAdapterClickListener {
        /**
         * 单个子项 item 的回调方法
         */
        void onItemClick(int position, int tagType);

        /**
         * 管理 按钮控件 的回调方法
         */
        void onManageViewClick(int position, int tagType);

        /**
         * 邀请 按钮控件 的回调方法
         */
        void onInviteViewClick(int position, int tagType);
    }
}
