/*
 * Binds a RecyclerView of groups in which each row shows the group's image and name plus two
 * tappable entries, an organization entry and a labour entry. Taps on those entries go to the
 * OnClickItemButtonCallBack as the row index. The row layout also holds manage and invite buttons
 * and a guide text, and every bind hides them while showing the dividers. The group's companyType
 * chooses the organization entry's text and decides whether the labour entry can appear at all.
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
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.VersionUIConfig;

import java.util.ArrayList;

public class SelectOtherGroupAdapter extends RecyclerView.Adapter<SelectOtherGroupAdapter.SelectOtherGroupHolder> {
    private Context context;
    private LayoutInflater inflater;
    private OnClickItemButtonCallBack onItemClickCallBack;
    private ArrayList<GroupListItem> groupList;

    public SelectOtherGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null list counts as empty, so the RecyclerView can be drawn before setData is called.
     */
    @Override
    public int getItemCount() {
        return (groupList == null || groupList.size() <= 0) ? 0 : groupList.size();
    }

    /**
     * Keeps the caller's list and redraws every row; later changes to that list show only after
     * another setData or notify call.
     */
    public void setData(ArrayList<GroupListItem> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    public ArrayList<GroupListItem> getData() {
        return this.groupList;
    }

    @Override
    public SelectOtherGroupHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_group_contactor_info, viewGroup, false);
        return new SelectOtherGroupHolder(view);
    }

    /**
     * Holders are recycled, so every visibility this method relies on is set on each bind instead
     * of being left over from an earlier row.
     */
    @Override
    public void onBindViewHolder(SelectOtherGroupHolder viewHolder, int i) {
        viewHolder.llytDivider.setVisibility(View.VISIBLE);
        viewHolder.rlytOrganizationItem.setVisibility(View.VISIBLE);
        viewHolder.vLineShort.setVisibility(View.VISIBLE);
        viewHolder.vLineLong.setVisibility(View.VISIBLE);
        viewHolder.btnMainGroupManage.setVisibility(View.GONE);
        viewHolder.btnMainGroupInvite.setVisibility(View.GONE);
        viewHolder.tvGuide.setVisibility(View.GONE);
        viewHolder.vLineShort2.setVisibility(View.GONE);

        String groupImg = groupList.get(i).getGroupImg();
        String groupName = groupList.get(i).getGroupName();
        ImageLoaderHelper.loadImage(context, ImageSizeConvertHelper.getAvatarImageUrl(groupImg),
                viewHolder.rivImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));

        viewHolder.tvName.setText(groupName);
        int companyType = groupList.get(i).getCompanyType();
        viewHolder.rlytOrganizationItem.setVisibility(View.VISIBLE);
        // Type 0 uses the project-team text and shows the labour entry and its short divider only
        // when VersionUIConfig.isUseLabour is on. Any other type shows the 组织架构 text and never
        // shows the labour entry.
        if(companyType == 0) {
            viewHolder.tvOrgName.setText(R.string.text_team_project);

            if (VersionUIConfig.isUseLabour){
                viewHolder.rlytLabourItem.setVisibility(View.VISIBLE);
                viewHolder.vLineShort2.setVisibility(View.VISIBLE);
            }else {
                viewHolder.rlytLabourItem.setVisibility(View.GONE);
                viewHolder.vLineShort2.setVisibility(View.GONE);
            }
        }else {
            viewHolder.rlytLabourItem.setVisibility(View.GONE);
            viewHolder.vLineShort2.setVisibility(View.GONE);

            viewHolder.tvOrgName.setText("组织架构");
        }

        // The listeners capture this bind's index i. The callback field is read at tap time, so a
        // listener set later through setOnItemClickListener still receives the tap, and a null one
        // makes the tap do nothing.
        viewHolder.rlytOrganizationItem.setOnClickListener(view -> {
            if(onItemClickCallBack != null) {
                onItemClickCallBack.onClickButtonTypeOne(i);
            }
        });

        viewHolder.rlytLabourItem.setOnClickListener(view -> {
            if(onItemClickCallBack != null) {
                onItemClickCallBack.onClickButtonTypeTwo(i);
            }
        });
    }

    public void setOnItemClickListener(OnClickItemButtonCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Looks up all views of the row layout once, when the holder is created, so binding only sets
     * their content.
     */
    public class SelectOtherGroupHolder extends RecyclerView.ViewHolder {
        public LinearLayout llytDivider;
        public RelativeLayout rlytItem;
        public RoundedImageView rivImg;
        public TextView tvName;
        public Button btnMainGroupManage;
        public Button btnMainGroupInvite;
        public TextView tvGuide;
        public View vLineShort;
        public View vLineShort2;//劳务管理短线
        public RelativeLayout rlytOrganizationItem;
        public RelativeLayout rlytLabourItem;
        public View vLineLong;
        public RelativeLayout rlytTitle;
        public TextView tvOrgName;
        public SelectOtherGroupHolder(View itemView) {
            super(itemView);
            llytDivider = (LinearLayout) itemView.findViewById(R.id.llyt_divider);
            rlytItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_item);
            rivImg = (RoundedImageView) itemView.findViewById(R.id.riv_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            btnMainGroupManage = (Button) itemView.findViewById(R.id.btn_main_group_manage);
            btnMainGroupInvite = (Button) itemView.findViewById(R.id.btn_main_group_invite);
            tvGuide = (TextView) itemView.findViewById(R.id.tv_guide);
            vLineShort = itemView.findViewById(R.id.v_line_short);
            vLineShort2 = itemView.findViewById(R.id.v_line_short2);
            rlytOrganizationItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_organization_item);
            rlytLabourItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_labour_item);
            vLineLong = itemView.findViewById(R.id.v_line_long);
            rlytTitle = (RelativeLayout) itemView.findViewById(R.id.rlyt_title);
            tvOrgName = (TextView) itemView.findViewById(R.id.tv_organization_Name);



        }
    }


}
