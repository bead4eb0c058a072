/*
 * Binds a list of nearby project groups to RecyclerView rows, one row per list entry. Each row
 * shows the group's avatar, name, unit type, number and address, plus an apply button. The list
 * passed to the constructor is kept by reference, so both the item count and the bound data read
 * it directly. onCreateViewHolder inflates the row, and the holder looks up its views once;
 * onBindViewHolder then fills them for a position. Taps on the apply button go to an
 * IActionOnclick listener set through setIAction, which receives the holder, the whole list and
 * the position.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LocationProjectBean;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

/**
 * description:
 *     附近项目适配器
 */
public class NeighboringProjectAdapter extends RecyclerView.Adapter<NeighboringProjectAdapter.NeighboringProjectHolder> {

    private final LayoutInflater inflater;
    private Context mContext;
    /**
     * Backing data shared with the caller; it must not be null, because getItemCount and
     * onBindViewHolder use it without a check.
     */
    private ArrayList<LocationProjectBean.GroupListBean> mGroupList;
    /**
     * Optional click listener; it stays null until setIAction is called, and a tap is ignored
     * while it is null.
     */
    private IActionOnclick action;

    public NeighboringProjectAdapter(Context context, ArrayList<LocationProjectBean.GroupListBean> groupList) {

        this.mContext = context;
        this.mGroupList = groupList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public NeighboringProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_join_neighboringproject, parent, false);
        NeighboringProjectHolder holder = new NeighboringProjectHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NeighboringProjectHolder holder, final int position) {
        mGroupList.get(position).getGroupID();//项目id
        String groupName = mGroupList.get(position).getGroupName();//项目名称
        String groupImg = mGroupList.get(position).getGroupImg();//项目部群头像
        int status = mGroupList.get(position).getStatus(); //申请状态(0:未申请, 1:已申请, 2:已加入)
        String city = mGroupList.get(position).getCity();//城市
        String district = mGroupList.get(position).getDistrict();//区
        String address = mGroupList.get(position).getAddress();//详细地址
        String groupMsgID = mGroupList.get(position).getGroupMsgID();//项目部群号
        int groupType = mGroupList.get(position).getGroupType();//项目部类型 1:施工单位,2:劳务,3:开发商,4:监理单位
        // The avatar URL goes through ImageSizeConvertHelper before loading; the round default
        // options are built from the default project-department drawable and a loading background.
        ImageLoaderHelper.loadImage(
                mContext,
                ImageSizeConvertHelper.getAvatarImageUrl(groupImg),
                holder.iv_project_img,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading)
        );
        holder.tv_project_name.setText(groupName);
        // Group type codes 1 to 4 map to unit-type labels; any other code leaves the label empty,
        // so a groupType of 5 shows no text.
        String groupTypeStr = "";
        if(groupType == 1) {
            groupTypeStr = "施工单位";
        } else if(groupType == 2) {
            groupTypeStr = "劳务";
        } else if(groupType == 3) {
            groupTypeStr = "开发商";
        } else if(groupType == 4) {
            groupTypeStr = "监理单位";
        }
        holder.tv_unit_type.setText(groupTypeStr);
        // The shown number is the group message ID with a fixed prefix, so a groupMsgID of "1024"
        // is displayed as XM1024.
        holder.tv_project_id.setText("XM" + groupMsgID);
        // City, district and detailed address are joined with no separator between them.
        holder.tv_project_address.setText(city + district + address);
        //申请状态    0:未申请, 1:已申请, 2:已加入
        if(status == 1) {
            holder.tv_apply_join_project.setText("已申请");
            holder.tv_apply_join_project.setTextColor(mContext.getResources().getColor(R.color.text_type_color));
            holder.tv_apply_join_project.setClickable(false);
        } else if(status == 2) {
            holder.tv_apply_join_project.setText("已加入");
            holder.tv_apply_join_project.setTextColor(mContext.getResources().getColor(R.color.text_type_color));
            holder.tv_apply_join_project.setClickable(false);
        } else {
            holder.tv_apply_join_project.setText("申请加入项目部");
            holder.tv_apply_join_project.setTextColor(mContext.getResources().getColor(R.color.theme_green));
            holder.tv_apply_join_project.setClickable(true);
            // The listener captures this bind's holder and position and looks up the action at tap
            // time, so setIAction may be called after binding.
            holder.tv_apply_join_project.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null)
                        action.btnApplyJoin(holder, mGroupList,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list, so the caller must notify the adapter
        // after changing that list.
        return mGroupList.size();
    }

    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    /**
     * description:
     *    adapter item 点击事件接口
     */
    public interface IActionOnclick {
        /**
         * Gets the tapped row's holder, the adapter's full list and the row position, so the
         * implementer can read or update that entry and its row.
         */
        void btnApplyJoin(NeighboringProjectHolder holder, ArrayList<LocationProjectBean.GroupListBean> mGroupList,int position);
    }

    public class NeighboringProjectHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_project_img;//项目部群头像
        public TextView tv_project_name;//项目部名称
        public TextView tv_unit_type;//单位类别
        public TextView tv_project_id;//项目部编号
        public TextView tv_project_address;//项目部地址
        public TextView tv_apply_join_project;//申请加入项目部
        public NeighboringProjectHolder(View itemView) {
            super(itemView);
            iv_project_img = (RoundedImageView) itemView.findViewById(R.id.iv_project_img);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_unit_type = (TextView) itemView.findViewById(R.id.tv_unit_type);
            tv_project_id = (TextView) itemView.findViewById(R.id.tv_project_id);
            tv_project_address = (TextView) itemView.findViewById(R.id.tv_project_address);
            tv_apply_join_project = (TextView) itemView.findViewById(R.id.tv_apply_join_project);
        }
    }
}
