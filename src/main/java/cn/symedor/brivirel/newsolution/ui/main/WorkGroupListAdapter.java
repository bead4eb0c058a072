/*
 * Supplies rows for a list of work groups. The row whose group id matches workGroupId is marked as
 * selected, and a red dot appears when the group has anything unread. getView reuses rows through
 * ViewHolder, then sums the counters from the group's UnreadBean. Progress is handled apart: a
 * seen flag and the last count are persisted per group through Remember. Progress then adds one to
 * the sum unless its count is zero, or the stored flag is true and the count equals the stored
 * one. Every getView call writes those keys, so rendering a row changes persisted state.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ProjectListBean;
import cn.symedor.brivirel.newsolution.base.utils.Remember;

import java.util.ArrayList;

public class WorkGroupListAdapter extends BaseAdapter {

    private ArrayList<ProjectListBean.GroupListBean> mGroupNameList;
    private LayoutInflater mInflater;
    private String workGroupId;

    public void setDatas(ArrayList<ProjectListBean.GroupListBean> groupNameList) {
        this.mGroupNameList = groupNameList;
        notifyDataSetChanged();
    }

    public WorkGroupListAdapter(Context context, ArrayList<ProjectListBean.GroupListBean> group_name_list, String workGroupId) {
        mInflater = LayoutInflater.from(context);
        this.mGroupNameList = group_name_list;
        // Must be non-null, since getView calls equals on it for every row.
        this.workGroupId = workGroupId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never asked for an item.
        return mGroupNameList == null ? 0 : mGroupNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift after setDatas.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates only when no recycled row is passed in; the ViewHolder tag spares repeated
        // findViewById lookups on reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_work_group_name, parent, false);
            holder = new ViewHolder();
            holder.tvWorkGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.tv_project_red = (TextView) convertView.findViewById(R.id.tv_project_red);
            holder.iv_work_group_tag = (ImageView) convertView.findViewById(R.id.iv_work_group_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProjectListBean.GroupListBean groupListBean = (ProjectListBean.GroupListBean) getItem(position);

        // fill the views in the convertView with the Strings in the row

        holder.tvWorkGroupName.setText(groupListBean.getGroupName());

        // The selected group gets the pressed icon and green text; every other row gets the plain
        // icon and grey text.
        if (workGroupId.equals(groupListBean.getGroupID())) {
            //选中
            holder.iv_work_group_tag.setImageResource(R.drawable.icon_new_project_pressed);
            holder.tvWorkGroupName.setTextColor(Color.argb(0xFF,0x00,0xba,0x0e));
        } else {
            //未选中
            holder.iv_work_group_tag.setImageResource(R.drawable.ic_work_list);
            holder.tvWorkGroupName.setTextColor(Color.argb(0xFF,0x93,0x93,0x93));
        }


        // Counters default to zero, so a group without an UnreadBean shows no dot: its progress of
        // 0 counts as seen.
        int point_apply = 0;
        int point_station = 0;
        int point_plan = 0;
        int point_notice = 0;
        int point_quality = 0;
        int point_log = 0;
        int point_report = 0;
        int point_device = 0;

        int point_progress = 0;

        ProjectListBean.GroupListBean.UnreadBean unreadBean = groupListBean.getUnread();
        if (unreadBean != null) {
            point_progress = unreadBean.getProgress();
            point_apply = unreadBean.getApply();
            point_log = unreadBean.getLogUnread();
            point_notice = unreadBean.getNotice();
            point_quality = unreadBean.getQulity();
            point_station = unreadBean.getWeather();
            point_report = unreadBean.getReportUnread();
            point_device = unreadBean.getDeviceUnread();
            point_plan = unreadBean.getPlanUnread();
        }

        // 只要有一个红点详情就要显示
        int sum = point_apply + point_station; // 申报+气象
        String workId = groupListBean.getGroupID();
        // Keys are per group id; for example group "12" uses Progress_isClear_12 and
        // Progress_unread_12.
        String projectProgressIsDiscoverKey = "Progress_isClear_" + workId; // 进度是否被查看过
        String projectProgressNumKey = "Progress_unread_" + workId; // 进度的上次查看到的未读数

        boolean isProjectProgressDiscoverd = Remember.getBoolean(projectProgressIsDiscoverKey, false);
        int lastReadProjectProgressNum = Remember.getInt(projectProgressNumKey, 0);

        // A stored true flag survives only if the count is unchanged; for example, seen at 3 and
        // now 5 turns it false. A stored false flag stays false in this check.
        if (isProjectProgressDiscoverd) { // 如果进度被查看过，而且进度数和上次看的一样，就设置查看过
            if(point_progress == lastReadProjectProgressNum) {
                isProjectProgressDiscoverd = true;
            } else {
                isProjectProgressDiscoverd = false;
            }
        }

        if(point_progress == 0) {
            isProjectProgressDiscoverd = true; // 未读红点为0 肯定是查看过
        }

        // The current count is stored on every render, so the next comparison uses this render's
        // count. Within this method, only a zero count turns a false flag back to true.
        Remember.putBoolean(projectProgressIsDiscoverKey, isProjectProgressDiscoverd);
        Remember.putInt(projectProgressNumKey, point_progress);

        // 有红点就显示
        int pointSum = point_notice + point_quality + point_report + point_log + point_device + point_plan + sum + (isProjectProgressDiscoverd ? 0 : 1);
        if (pointSum > 0) {
            holder.tv_project_red.setVisibility(View.VISIBLE); // 未读红点
        } else {
            holder.tv_project_red.setVisibility(View.GONE); // 未读红点
        }

        return convertView;
    }

    /**
     * Holds one row's views and is stored as that row's tag.
     */
    private class ViewHolder {
        TextView tvWorkGroupName;
        TextView tv_project_red;
        ImageView iv_work_group_tag;
    }


}
