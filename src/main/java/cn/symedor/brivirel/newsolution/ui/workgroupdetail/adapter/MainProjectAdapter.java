/*
 * Lists groups, each row showing its name, an authorization status label and a button for making
 * it the main group. setData takes the caller's list by reference and redraws, and getItemCount
 * treats a null list as empty. Binding a row that is not yet the main group wires the button to
 * the OnClickItemCallBack set through setOnItemClickListener, passing the row position, and
 * lineVisibility then picks a long separator for the last row and a short one for the others.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;

import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.xzenum.XZ_AUTH_STATUS;

import java.util.ArrayList;

/**
 * @Title: MainProjectAdapter
 * @Description: 主团队适配器
 */

public class MainProjectAdapter extends RecyclerView.Adapter<MainProjectAdapter.MainProjectHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, so later changes the caller makes to it appear only after
     * another setData or notify call.
     */
    private ArrayList<GroupListItem> projectList;
    private OnClickItemCallBack onItemClickListener;

    public MainProjectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        if (projectList != null && projectList.size() > 0) {
            return projectList.size();
        } else {
            return 0;
        }
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<GroupListItem> subbean) {
        this.projectList = subbean;
        this.notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public ArrayList<GroupListItem> getData() {
        return projectList;
    }


    @Override
    public MainProjectAdapter.MainProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_main_project_set, parent, false);
        return new MainProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(MainProjectAdapter.MainProjectHolder holder, final int position) {
        GroupListItem groupListItem = this.projectList.get(position);
        groupListItem.getGroupID();
        String groupName = groupListItem.getGroupName();
        int isMainGroup = groupListItem.getIsMainGroup();
        groupListItem.getCertLevel();
        holder.tvGroupName.setText(groupName);
        XZ_AUTH_STATUS authstatus = groupListItem.getAuthStatus();
        // The icon is always hidden and the text label always shown; the label is null-checked
        // because findViewById returns null when the layout has no tv_no_legalize view.
        holder.ivLegalize.setVisibility(View.GONE);
        if (holder.tvNoLegalize != null) {
            holder.tvNoLegalize.setVisibility(View.VISIBLE);
            switch (authstatus) {
                case UN_AUTH:
                    holder.tvNoLegalize.setText("未认证");
                    break;
                case WAIT_CHECKED:
                    holder.tvNoLegalize.setText("认证待审核");
                    break;
                case AUTH:
                    holder.tvNoLegalize.setText("已认证");
                    break;
                case AUTH_FAILED:
                    holder.tvNoLegalize.setText("认证失败");
                    break;
            }
        }
        //设置主团队状态
        if (isMainGroup == 0) {
            holder.tvSetMainProject.setText("设为主团队");
            holder.tvSetMainProject.setBackgroundResource(R.drawable.selecter_button_green_box);
            holder.tvSetMainProject.setTextColor(context.getResources().getColor(R.color.theme_green));
            holder.tvSetMainProject.setClickable(true);
            holder.tvSetMainProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickCallBack(position);
                    }
                }
            });
        } else {
            holder.tvSetMainProject.setText("主团队");
            holder.tvSetMainProject.setBackgroundResource(R.drawable.shape_bg_button_green);
            holder.tvSetMainProject.setTextColor(Color.WHITE);
            // Clearing clickable stops a listener left on this recycled holder by an earlier
            // zero-valued binding from reacting to taps, since the listener itself is not removed
            // here.
            holder.tvSetMainProject.setClickable(false);
        }
        //画线
        lineVisibility(holder, position);
    }

    /**
     * 画线
     */
    private void lineVisibility(MainProjectAdapter.MainProjectHolder holder, int position) {
        // Works from the list size: with three rows, positions 0 and 1 show the short line and
        // position 2 the long one; a single row shows only the long line.
        if (projectList != null && projectList.size() > 0) {
            if (projectList.size() > 1) {
                if (position == projectList.size() - 1) {
                    holder.vLineLong.setVisibility(View.VISIBLE);
                    holder.vLineShort.setVisibility(View.GONE);
                } else {
                    holder.vLineLong.setVisibility(View.GONE);
                    holder.vLineShort.setVisibility(View.VISIBLE);
                }
            } else {
                holder.vLineLong.setVisibility(View.VISIBLE);
                holder.vLineShort.setVisibility(View.GONE);
            }
        } else {

            holder.vLineLong.setVisibility(View.GONE);
            holder.vLineShort.setVisibility(View.GONE);
        }
    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnClickItemCallBack onItemClickListener) {
        // Stored for click time; rows bound before this call still report through the new listener
        // because their click handlers read the field when tapped.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up its six views once per item view so that binding only sets their state.
     */
    public class MainProjectHolder extends RecyclerView.ViewHolder {
        public TextView tvGroupName;
        public ImageView ivLegalize;
        public TextView tvNoLegalize;
        public TextView tvSetMainProject;
        public View vLineLong;
        public View vLineShort;

        public MainProjectHolder(View itemView) {
            super(itemView);
            tvGroupName = (TextView) itemView.findViewById(R.id.tv_group_name);
            ivLegalize = (ImageView) itemView.findViewById(R.id.iv_legalize);
            tvNoLegalize = (TextView) itemView.findViewById(R.id.tv_no_legalize);
            tvSetMainProject = (TextView) itemView.findViewById(R.id.tv_set_main_project);
            vLineLong = itemView.findViewById(R.id.v_line_long);
            vLineShort = itemView.findViewById(R.id.v_line_short);
        }
    }
}
