/*
 * Feeds an expandable list with one person's attendance statistics, split into eight fixed groups.
 * Each group is backed by one list of punch records from the response bean passed to setData. A
 * group row shows its label and a count (groups 3 and 4 also show total minutes). A child row
 * shows one record's date, time or details in a format chosen by its group. Tapping a child
 * reports that record's start time and its group to the registered OnItemAction. Until setData is
 * called every group has zero children, and rows are recycled through holders kept in each view's
 * tag.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnItemAction;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.PunchcardStatisticsPeopleResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.PunchcardTimeBean;

import com.alrilin.shinelibrary.utils.DateUtils;

import java.util.ArrayList;

/***
 * 统计人员列表的适配器
 *
 */

public class StatisticsUserDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Used both to create the inflater and to look up text colors when group rows are drawn.
     */
    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Source that getDataList reads for child counts and child rows. While it is null, every group
     * reports no children. The eight list fields below are copies of its list references taken in
     * setData and are read only by getGroupView.
     */
    private PunchcardStatisticsPeopleResponseBean peopleStatisticsBean;

    //考勤天数列表
    private ArrayList<PunchcardTimeBean> attendanceDayList;

    //出勤次数列表
    private ArrayList<PunchcardTimeBean> attendanceShiftsList;

    //休息天数列表
    private ArrayList<PunchcardTimeBean> restDayList;

    //迟到次数列表
    private ArrayList<PunchcardTimeBean> delayNumList;

    //早退次数列表
    private ArrayList<PunchcardTimeBean> leaveEarlyNumList;

    //缺卡次数列表
    private ArrayList<PunchcardTimeBean> missingCardList;

    //补班次数列表
    private ArrayList<PunchcardTimeBean> completionList;

    //外勤次数列表
    private ArrayList<PunchcardTimeBean> fieldServiceList;

    /**
     * The inflater is created once here and reused for every group and child row.
     */
    public StatisticsUserDetailAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * The bean must be non-null, since its getters are called directly. All eight list references
     * are replaced before notifyDataSetChanged, so the list re-reads counts and rebuilds rows from
     * the new data.
     */
    public void setData(PunchcardStatisticsPeopleResponseBean peopleStatisticsBean) {
        //该张表人员出勤情况详情的数据
        this.peopleStatisticsBean = peopleStatisticsBean;

        attendanceDayList = peopleStatisticsBean.getAttendanceDayList();

        attendanceShiftsList = peopleStatisticsBean.getAttendanceShiftsList();

        restDayList = peopleStatisticsBean.getRestDayList();

        delayNumList = peopleStatisticsBean.getDelayNumList();

        leaveEarlyNumList = peopleStatisticsBean.getLeaveEarlyNumList();

        missingCardList = peopleStatisticsBean.getMissingCardList();

        completionList = peopleStatisticsBean.getCompletionList();

        fieldServiceList = peopleStatisticsBean.getFieldServiceList();

        notifyDataSetChanged();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are not derived from the data; every child reports 0.
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Records are not exposed through getChild; row views fetch them with getDataList instead.
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty list gives 0 children, which keeps the group from expanding to any rows.
        // For example, three late records in group 3 give three children.
        int childCount = 0;

        ArrayList<PunchcardTimeBean> list = getDataList(groupPosition);

        if (list != null && list.size() > 0) {
            childCount = list.size();
        }

        return childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // The count is fixed at eight to match cases 0 to 7 in getDataList and both view switches.
        // A new group needs a case in each of them and a label from AttendanceConstant.
        return 8;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;

        // Inflating with attachToRoot false lets the list attach the row itself. The holder stored
        // in the tag is read back when the view is recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attendance_statistics_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The label comes from AttendanceConstant by group position, so label order must match the
        // case order below.
        holder.tvAttendanceStatus.setText(AttendanceConstant.getAttendanceTypeStr(groupPosition));

        ArrayList<PunchcardTimeBean> list = getDataList(groupPosition);

        //若没有子项，设置更多静态故图
        if (list != null && list.size() > 0) {
            // Only groups with records show an arrow that follows the expanded state and get the
            // selectable background. Empty groups get a gray arrow, gray count text and a plain
            // white background.
            holder.ivAttendanceMore.setImageResource(isExpanded ? R.drawable.ic_more_up : R.drawable.ic_more_down);
            holder.rlytItemStatisticsAttendanceGroup.setBackgroundResource(R.drawable.item_select_button);
        } else {
            holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.ring_gray_bg));
            holder.ivAttendanceMore.setImageResource(R.drawable.ic_more_down_gray);
            holder.rlytItemStatisticsAttendanceGroup.setBackgroundColor(Color.WHITE);
        }

        //显示相关的次数/状态
        switch (groupPosition) {
            // Each case shows the list size with a unit of days or times. A non-empty list also
            // switches the count text to the theme gray color.
            case 0://考勤天数
                if (attendanceDayList != null && attendanceDayList.size() > 0) {
                    holder.tvAttendanceNum.setText(String.valueOf(attendanceDayList.size()) + "天");
                    holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    // The empty branch leaves the count color as set by the empty-group branch
                    // above.
                    holder.tvAttendanceNum.setText("0天");
                }
                break;
            case 1://出勤次数
                if (attendanceShiftsList != null && attendanceShiftsList.size() > 0) {
                    holder.tvAttendanceNum.setText(String.valueOf(attendanceShiftsList.size()) + "次");
                    holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    holder.tvAttendanceNum.setText("0次");
                }
                break;
            case 2://休息天数
                if (restDayList != null && restDayList.size() > 0) {
                    holder.tvAttendanceNum.setText(String.valueOf(restDayList.size()) + "天");
                    holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    holder.tvAttendanceNum.setText("0天");
                }
                break;
            case 3://迟到次数
                if (delayNumList != null && delayNumList.size() > 0) {
                    // Late and early groups also show the summed minutes and use red text. For
                    // example, two late records of 5 and 12 minutes show "2次，共17分钟".
                    long minute = getMinuteTotal(delayNumList);
                    holder.tvAttendanceNum.setText(String.valueOf(delayNumList.size()) + "次，" +
                            "共" + String.valueOf(minute) + "分钟");
                    holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_red_color));
                } else {
                    holder.tvAttendanceNum.setText("0次，共0分钟");
                }
                break;
            case 4://早退次数
                if (leaveEarlyNumList != null && leaveEarlyNumList.size() > 0) {
                    long minute = getMinuteTotal(leaveEarlyNumList);
                    holder.tvAttendanceNum.setText(String.valueOf(leaveEarlyNumList.size()) + "次，" +
                            "共" + String.valueOf(minute) + "分钟");
                    holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_red_color));
                } else {
                    holder.tvAttendanceNum.setText("0次，共0分钟");
                }
                break;
            case 5://缺卡次数
                if (missingCardList != null && missingCardList.size() > 0) {
                    holder.tvAttendanceNum.setText(String.valueOf(missingCardList.size()) + "次");
                    holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    holder.tvAttendanceNum.setText("0次");
                }
                break;
            case 6://补班次数
                if (completionList != null && completionList.size() > 0) {
                    // This group counts in days, although its list holds one record per entry like
                    // the others.
                    holder.tvAttendanceNum.setText(String.valueOf(completionList.size()) + "天");
                    holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    holder.tvAttendanceNum.setText("0天");
                }
                break;
            case 7://外勤记录
                if (fieldServiceList != null && fieldServiceList.size() > 0) {
                    holder.tvAttendanceNum.setText(String.valueOf(fieldServiceList.size()) + "次");
                    holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    holder.tvAttendanceNum.setText("0次");
                }
                break;

        }

        return convertView;
    }

    /**
     * Adds up getMinute over every record in a long accumulator. A null or empty list returns 0.
     */
    private long getMinuteTotal(ArrayList<PunchcardTimeBean> list) {
        long minuteTotal = 0;
        if (list != null && list.size() > 0)
            for (PunchcardTimeBean item :
                    list) {
                minuteTotal += item.getMinute();
            }
        return minuteTotal;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The list only requests children below getChildrenCount, so the group's list is non-empty
        // and childPosition is within range by the time the record is read.
        ChildViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attendance_statistics_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        ArrayList<PunchcardTimeBean> list = getDataList(groupPosition);

        //传参
        final long punchTime = list.get(childPosition).getPunchTime();

        // startTime is used for the date shown in most groups and is also the value sent by the
        // click callback.
        final long startTime = list.get(childPosition).getStartTime();

        final long minute = list.get(childPosition).getMinute();

        final long shiftsTime = list.get(childPosition).getShiftsTime();

        list.get(childPosition).getShiftsID();

        final String shiftsName = list.get(childPosition).getShiftsName();

        final int attendanceNum = list.get(childPosition).getAttendanceNum();

        final String location = list.get(childPosition).getLocation();

        //状态不为0时显示异常状态标识
        final int exStatus = list.get(childPosition).getExStatus();

        // Any nonzero status shows the exception flag, and 0 hides it. Visibility is set both ways
        // because a recycled row may still carry the flag from an earlier record.
        if (exStatus == 0) {
            holder.tvExStatus.setVisibility(View.GONE);
        } else {
            holder.tvExStatus.setVisibility(View.VISIBLE);
        }

        if (list != null && list.size() > 0) {
            //根据类型显示各项数据及格式状态，次级信息为空的直接隐藏
            switch (groupPosition) {
                case 0://考勤天数
                    holder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    holder.tvAttendanceSecondaryInfo.setVisibility(View.GONE);
                    //显示年月日与星期
                    String formatYMDE = DateUtils.FORMAT_YMD + " (" + DateUtils.FORMAT_E + ")";
                    // Year, month and day are followed by the weekday in parentheses, all built
                    // from DateUtils format constants.
                    String time = DateUtils.getDate(startTime, formatYMDE);
                    holder.tvAttendancePrimaryInfo.setText(time);

                    break;
                case 1://出勤次数
                    holder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    holder.tvAttendanceSecondaryInfo.setVisibility(View.VISIBLE);
                    holder.tvAttendancePrimaryInfo.setText("班次：" + shiftsName);
                    holder.tvAttendanceSecondaryInfo.setText("出勤次数：" + String.valueOf(attendanceNum));
                    break;
                case 2://休息天数
                    holder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    holder.tvAttendanceSecondaryInfo.setVisibility(View.GONE);
                    formatYMDE = DateUtils.FORMAT_YMD + " (" + DateUtils.FORMAT_E + ")";
                    time = DateUtils.getDate(startTime, formatYMDE);
                    holder.tvAttendancePrimaryInfo.setText(time);
                    break;
                case 3://迟到次数
                    holder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    holder.tvAttendanceSecondaryInfo.setVisibility(View.VISIBLE);
                    //显示年月日、星期与时分
                    formatYMDE = DateUtils.FORMAT_YMD + " (" + DateUtils.FORMAT_E + ") " + DateUtils.FORMAT_HM;
                    // Late and early records use the actual punch time, with hours and minutes
                    // appended to the date.
                    time = DateUtils.getDate(punchTime, formatYMDE);
                    holder.tvAttendancePrimaryInfo.setText(time);
                    holder.tvAttendanceSecondaryInfo.setText("迟到" + String.valueOf(minute) + "分钟");
                    break;
                case 4://早退次数
                    holder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    holder.tvAttendanceSecondaryInfo.setVisibility(View.VISIBLE);
                    //显示年月日、星期与时分
                    formatYMDE = DateUtils.FORMAT_YMD + " (" + DateUtils.FORMAT_E + ") " + DateUtils.FORMAT_HM;
                    time = DateUtils.getDate(punchTime, formatYMDE);
                    holder.tvAttendancePrimaryInfo.setText(time);
                    holder.tvAttendanceSecondaryInfo.setText("早退" + String.valueOf(minute) + "分钟");
                    break;
                case 5://缺卡次数
                    holder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    holder.tvAttendanceSecondaryInfo.setVisibility(View.GONE);
                    //显示年月日、星期与时分
                    formatYMDE = DateUtils.FORMAT_YMD + " (" + DateUtils.FORMAT_E + ") " + DateUtils.FORMAT_HM;
                    // A missing punch has no punch time. The shown moment is the day's startTime
                    // offset by the record's shiftsTime, with both taken as the same unit that
                    // DateUtils.getDate expects.
                    long missCardTime = startTime + shiftsTime;
                    time = DateUtils.getDate(missCardTime, formatYMDE);
                    holder.tvAttendancePrimaryInfo.setText(time);
                    break;
                case 6://补班次数
                    holder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    holder.tvAttendanceSecondaryInfo.setVisibility(View.GONE);

                    formatYMDE = DateUtils.FORMAT_YMD + " (" + DateUtils.FORMAT_E + ")";
                    time = DateUtils.getDate(startTime, formatYMDE);
                    holder.tvAttendancePrimaryInfo.setText(time);
                    break;
                case 7://外勤记录
                    holder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    holder.tvAttendanceSecondaryInfo.setVisibility(View.VISIBLE);
                    //显示年月日与星期
                    formatYMDE = DateUtils.FORMAT_YMD + " (" + DateUtils.FORMAT_E + ")";
                    time = DateUtils.getDate(startTime, formatYMDE);
                    holder.tvAttendancePrimaryInfo.setText(time);
                    // Field records add the location as a second line under the date.
                    holder.tvAttendanceSecondaryInfo.setText("地点：" + location);
                    break;
            }
        }

        // A new listener is set on every bind, so a recycled row reports its current record rather
        // than the one it showed before.
        holder.llytItemStatisticsAttendanceChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener registered after the rows were
                // drawn still receives clicks. With none registered, the click is ignored.
                if (onItemAction != null)
                    onItemAction.onTime(startTime, groupPosition);
            }
        });

        return convertView;
    }

    /**
     * Maps a group position to the matching list in the bean. It returns null when setData has not
     * been called or when the position is outside 0 to 7. The early returns and the break paths
     * both end with the same list value.
     */
    private ArrayList<PunchcardTimeBean> getDataList(int position) {
        ArrayList<PunchcardTimeBean> list = null;
        switch (position) {
            case 0://考勤天数
                if (peopleStatisticsBean != null)
                    list = peopleStatisticsBean.getAttendanceDayList();
                break;
            case 1://出勤次数
                if (peopleStatisticsBean != null) {
                    list = peopleStatisticsBean.getAttendanceShiftsList();
                    return list;
                }
                break;
            case 2://休息天数
                if (peopleStatisticsBean != null) {
                    list = peopleStatisticsBean.getRestDayList();
                    return list;
                }
                break;
            case 3://迟到次数
                if (peopleStatisticsBean != null) {
                    list = peopleStatisticsBean.getDelayNumList();
                    return list;
                }
                break;
            case 4://早退次数
                if (peopleStatisticsBean != null) {
                    list = peopleStatisticsBean.getLeaveEarlyNumList();
                    return list;
                }
                break;
            case 5://缺卡次数
                if (peopleStatisticsBean != null) {
                    list = peopleStatisticsBean.getMissingCardList();
                    return list;
                }
                break;
            case 6://补班次数
                if (peopleStatisticsBean != null) {
                    list = peopleStatisticsBean.getCompletionList();
                    return list;
                }
                break;
            case 7://外勤记录
                if (peopleStatisticsBean != null) {
                    list = peopleStatisticsBean.getFieldServiceList();
                    return list;
                }
                break;
        }

        return list;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows can be selected, which lets the list deliver taps on them.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Fields stay package-private so the generated binder can assign them. ButterKnife.bind fills
     * all four from the inflated row in the constructor.
     */
    static class GroupViewHolder {
        @BindView(R.id.tv_attendance_status)
        TextView tvAttendanceStatus;
        @BindView(R.id.tv_attendance_num)
        TextView tvAttendanceNum;
        @BindView(R.id.iv_attendance_more)
        ImageView ivAttendanceMore;
        @BindView(R.id.rlyt_item_statistics_attendance_group)
        RelativeLayout rlytItemStatisticsAttendanceGroup;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bound the same way as GroupViewHolder. The four views are set once per inflated child row
     * and reused while that row is recycled.
     */
    static class ChildViewHolder {
        //根据状态与类型显示的次级项
        @BindView(R.id.tv_attendance_primary_info)
        TextView tvAttendancePrimaryInfo;
        @BindView(R.id.tv_attendance_secondary_info)
        TextView tvAttendanceSecondaryInfo;
        @BindView(R.id.tv_ex_status)
        TextView tvExStatus;

        @BindView(R.id.llyt_item_statistics_attendance_child)
        RelativeLayout llytItemStatisticsAttendanceChild;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //子项点击回调
    private OnItemAction onItemAction;

    /**
     * Passing null stops child clicks from being reported.
     */
    public void setOnItemAction(OnItemAction onItemAction) {
        this.onItemAction = onItemAction;
    }
}
