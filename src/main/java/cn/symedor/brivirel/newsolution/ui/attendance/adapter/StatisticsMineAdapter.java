/*
 * Shows one person's punch-card statistics as an expandable list with eight fixed groups. setData
 * stores the response bean and the eight lists it carries, then asks the list to redraw.
 * getDataList maps a group position from 0 to 7 to one of those lists. Child counts and child rows
 * read through getDataList, while group headers read the cached list fields. Group rows show a
 * count, and for groups 3 and 4 also a minute total. Child rows show a formatted date per entry,
 * and a click passes the entry's startTime and group to the OnItemAction listener, if one is set.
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

public class StatisticsMineAdapter extends BaseExpandableListAdapter {
    /**
     * Source for getDataList. It stays null until setData, and until then every group reports zero
     * children.
     */
    private PunchcardStatisticsPeopleResponseBean peopleStatisticsBean;
    /**
     * These eight list fields are filled by setData and read only by getGroupView's switch. Child
     * counts and child rows fetch their lists from the bean through getDataList instead.
     */
    private ArrayList<PunchcardTimeBean> attendanceDayList;
    private ArrayList<PunchcardTimeBean> attendanceShiftsList;
    private ArrayList<PunchcardTimeBean> restDayList;
    private ArrayList<PunchcardTimeBean> delayNumList;
    private ArrayList<PunchcardTimeBean> leaveEarlyNumList;
    private ArrayList<PunchcardTimeBean> missingCardList;
    private ArrayList<PunchcardTimeBean> completionList;
    private ArrayList<PunchcardTimeBean> fieldServiceList;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * May stay null; child clicks are then ignored.
     */
    private OnItemAction onItemAction;

    public StatisticsMineAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * bean is dereferenced at once, so it must not be null. notifyDataSetChanged makes the list
     * redraw its rows from the new lists.
     */
    public void setData(PunchcardStatisticsPeopleResponseBean bean) {
        this.peopleStatisticsBean = bean;
        this.attendanceDayList = bean.getAttendanceDayList();
        this.attendanceShiftsList = bean.getAttendanceShiftsList();
        this.restDayList = bean.getRestDayList();
        this.delayNumList = bean.getDelayNumList();
        this.leaveEarlyNumList = bean.getLeaveEarlyNumList();
        this.missingCardList = bean.getMissingCardList();
        this.completionList = bean.getCompletionList();
        this.fieldServiceList = bean.getFieldServiceList();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Always eight groups, matching cases 0 to 7 in getDataList and in both view switches. A
        // group with an empty list is still shown, with zero children.
        return 8;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<PunchcardTimeBean> detailList = getDataList(groupPosition);
        // A null or empty list gives 0 children. For example, a delay list of 3 entries gives 3
        // child rows under group 3.
        if (detailList == null || detailList.size() <= 0) {
            return 0;
        } else {
            return detailList.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Inflating with attachToRoot false lets the list view add the row itself.
            convertView = inflater.inflate(R.layout.item_attendance_statistics_group, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tvAttendanceStatus.setText(AttendanceConstant.getAttendanceTypeStr(groupPosition));
        ArrayList<PunchcardTimeBean> detailList = getDataList(groupPosition);
        // The header for an empty group gets a gray count, a gray arrow and a plain white
        // background. A non-empty group gets an arrow that follows isExpanded and a selectable
        // background.
        if (detailList == null || detailList.size() <= 0) {
            // The gray color must be set before the switch because the switch changes the text
            // color only for non-empty lists. Without this, a recycled row would keep the last
            // group's color.
            groupViewHolder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.ring_gray_bg));
            groupViewHolder.ivAttendanceMore.setImageResource(R.drawable.ic_more_down_gray);
            groupViewHolder.rlytItemStatisticsAttendanceGroup.setBackgroundColor(Color.WHITE);
        } else {
            if (isExpanded) {
                groupViewHolder.ivAttendanceMore.setImageResource(R.drawable.ic_more_up);
            } else {
                groupViewHolder.ivAttendanceMore.setImageResource(R.drawable.ic_more_down);
            }
            groupViewHolder.rlytItemStatisticsAttendanceGroup.setBackgroundResource(R.drawable.item_select_button);
        }

        // Each count is the size of a list. Groups 0, 2 and 6 take the day suffix, and groups 1, 5
        // and 7 take the times suffix. Groups 3 and 4 also append the summed minutes and turn red.
        // For example, a delay list with entries of 5 and 12 minutes shows "2次，共17分钟".
        switch (groupPosition) {
            case 0:
                if (attendanceDayList != null && attendanceDayList.size() > 0) {
                    groupViewHolder.tvAttendanceNum.setText(String.valueOf(attendanceDayList.size()) + "天");
                    groupViewHolder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    groupViewHolder.tvAttendanceNum.setText("0天");
                }
                break;
            case 1:
                if (attendanceShiftsList != null && attendanceShiftsList.size() > 0) {
                    groupViewHolder.tvAttendanceNum.setText(String.valueOf(attendanceShiftsList.size()) + "次");
                    groupViewHolder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    groupViewHolder.tvAttendanceNum.setText("0次");
                }
                break;
            case 2:
                if (restDayList != null && restDayList.size() > 0) {
                    groupViewHolder.tvAttendanceNum.setText(String.valueOf(restDayList.size()) + "天");
                    groupViewHolder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    groupViewHolder.tvAttendanceNum.setText("0天");
                }
                break;
            case 3:
                if (delayNumList != null && delayNumList.size() > 0) {
                    long minute = getMinuteTotal(delayNumList);
                    groupViewHolder.tvAttendanceNum.setText(String.valueOf(delayNumList.size()) + "次，共"
                            + String.valueOf(minute) + "分钟");
                    groupViewHolder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_red_color));
                } else {
                    groupViewHolder.tvAttendanceNum.setText("0次，共0分钟");
                }
                break;
            case 4:
                if (leaveEarlyNumList != null && leaveEarlyNumList.size() > 0) {
                    long minute = getMinuteTotal(leaveEarlyNumList);
                    groupViewHolder.tvAttendanceNum.setText(String.valueOf(leaveEarlyNumList.size()) + "次，共"
                            + String.valueOf(minute) + "分钟");
                    groupViewHolder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_red_color));
                } else {
                    groupViewHolder.tvAttendanceNum.setText("0次，共0分钟");
                }
                break;
            case 5:
                if (missingCardList != null && missingCardList.size() > 0) {
                    groupViewHolder.tvAttendanceNum.setText(String.valueOf(missingCardList.size()) + "次");
                    groupViewHolder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    groupViewHolder.tvAttendanceNum.setText("0次");
                }
                break;
            case 6:
                if (completionList != null && completionList.size() > 0) {
                    groupViewHolder.tvAttendanceNum.setText(String.valueOf(completionList.size()) + "天");
                    groupViewHolder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    groupViewHolder.tvAttendanceNum.setText("0天");
                }
                break;
            case 7:
                if (fieldServiceList != null && fieldServiceList.size() > 0) {
                    groupViewHolder.tvAttendanceNum.setText(String.valueOf(fieldServiceList.size()) + "次");
                    groupViewHolder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
                } else {
                    groupViewHolder.tvAttendanceNum.setText("0次");
                }
                break;
            default:
                break;

        }
        return convertView;
    }

    /**
     * 迟到和早退的总分钟数
     */
    private long getMinuteTotal(ArrayList<PunchcardTimeBean> list) {
        long minute = 0;
        if (list != null && list.size() > 0) {
            for (PunchcardTimeBean bean : list) {
                minute = minute + bean.getMinute();
            }
        }
        return minute;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attendance_statistics_child, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        ArrayList<PunchcardTimeBean> detailList = getDataList(groupPosition);
        final long punchTime = detailList.get(childPosition).getPunchTime();
        final long startTime = detailList.get(childPosition).getStartTime();
        final long minute = detailList.get(childPosition).getMinute();
        final long shiftsTime = detailList.get(childPosition).getShiftsTime();
        detailList.get(childPosition).getShiftsID();
        String shiftsName = detailList.get(childPosition).getShiftsName();
        int attendanceNum = detailList.get(childPosition).getAttendanceNum();
        String location = detailList.get(childPosition).getLocation();
        int exStatus = detailList.get(childPosition).getExStatus();
        // Visibility is set on every call, in both branches, because a recycled row would
        // otherwise keep the previous entry's state.
        if (exStatus == 0) {//0则不显示
            childViewHolder.tvExStatus.setVisibility(View.GONE);
        } else {//非0则显示
            childViewHolder.tvExStatus.setVisibility(View.VISIBLE);
        }
        if (detailList != null && detailList.size() > 0) {
            // Each case sets both text views' visibility, because a row recycled from another
            // group may have the opposite setting.
            switch (groupPosition) {
                case 0: //出勤天数
                    childViewHolder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    childViewHolder.tvAttendanceSecondaryInfo.setVisibility(View.GONE);
                    // Day-only groups (0, 2, 6 and 7) format startTime as date plus weekday.
                    // Groups 3 and 4 use punchTime and add hours and minutes.
                    String attendancePrimaryInfo = DateUtils.getDate(startTime, DateUtils.FORMAT_YMD + " (" + DateUtils
                            .FORMAT_E + ")");
                    childViewHolder.tvAttendancePrimaryInfo.setText(attendancePrimaryInfo);
                    break;
                case 1: //出勤班次
                    childViewHolder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    childViewHolder.tvAttendanceSecondaryInfo.setVisibility(View.VISIBLE);
                    childViewHolder.tvAttendancePrimaryInfo.setText("班次：" + shiftsName);
                    childViewHolder.tvAttendanceSecondaryInfo.setText("出勤次数：" + String.valueOf(attendanceNum));
                    break;
                case 2: //休息天数
                    childViewHolder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    childViewHolder.tvAttendanceSecondaryInfo.setVisibility(View.GONE);
                    String restPrimaryInfo = DateUtils.getDate(startTime, DateUtils.FORMAT_YMD + " (" + DateUtils
                            .FORMAT_E + ")");
                    childViewHolder.tvAttendancePrimaryInfo.setText(restPrimaryInfo);
                    break;
                case 3: //迟到（次）
                    childViewHolder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    childViewHolder.tvAttendanceSecondaryInfo.setVisibility(View.VISIBLE);
                    // Late and early rows show the actual punch time, not the shift's startTime,
                    // and put the minute count in the second line.
                    String delayPrimaryInfo = DateUtils.getDate(punchTime, DateUtils.FORMAT_YMD + " (" + DateUtils
                            .FORMAT_E + ") " + DateUtils.FORMAT_HM);
                    childViewHolder.tvAttendancePrimaryInfo.setText(delayPrimaryInfo);
                    childViewHolder.tvAttendanceSecondaryInfo.setText("迟到" + String.valueOf(minute) + "分钟");
                    break;
                case 4: //早退（次）
                    childViewHolder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    childViewHolder.tvAttendanceSecondaryInfo.setVisibility(View.VISIBLE);
                    String leaveEarlyPrimaryInfo = DateUtils.getDate(punchTime, DateUtils.FORMAT_YMD + " (" +
                            DateUtils.FORMAT_E + ") " + DateUtils.FORMAT_HM);
                    childViewHolder.tvAttendancePrimaryInfo.setText(leaveEarlyPrimaryInfo);
                    childViewHolder.tvAttendanceSecondaryInfo.setText("早退" + String.valueOf(minute) + "分钟");
                    break;
                case 5: //漏卡（次）
                    childViewHolder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    childViewHolder.tvAttendanceSecondaryInfo.setVisibility(View.GONE);
                    // A missing-card row shows startTime plus shiftsTime, so both values must be
                    // in the unit DateUtils.getDate expects.
                    String missCardPrimaryInfo = DateUtils.getDate(startTime + shiftsTime, DateUtils.FORMAT_YMD + " ("
                            + DateUtils.FORMAT_E + ") " + DateUtils.FORMAT_HM);
                    childViewHolder.tvAttendancePrimaryInfo.setText(missCardPrimaryInfo);
                    break;
                case 6: //完成天数
                    childViewHolder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    childViewHolder.tvAttendanceSecondaryInfo.setVisibility(View.GONE);
                    String completionPrimaryInfo = DateUtils.getDate(startTime, DateUtils.FORMAT_YMD + " (" + DateUtils
                            .FORMAT_E + ")");
                    childViewHolder.tvAttendancePrimaryInfo.setText(completionPrimaryInfo);
                    break;
                case 7: //外勤服务（次）
                    childViewHolder.tvAttendancePrimaryInfo.setVisibility(View.VISIBLE);
                    childViewHolder.tvAttendanceSecondaryInfo.setVisibility(View.VISIBLE);
                    String fieldServicePrimaryInfo = DateUtils.getDate(startTime, DateUtils.FORMAT_YMD + " (" +
                            DateUtils.FORMAT_E + ")");
                    childViewHolder.tvAttendancePrimaryInfo.setText(fieldServicePrimaryInfo);
                    // Field-service rows show the entry's location as the second line.
                    childViewHolder.tvAttendanceSecondaryInfo.setText("地点：" + location);
                    break;
                default:
                    break;

            }
        }
        // A new listener is set on every bind, replacing the one from the row's previous use. The
        // startTime and groupPosition it captures are therefore those of the row now shown. For
        // every group, including 3 and 4, startTime is passed rather than punchTime.
        childViewHolder.llytItemStatisticsAttendanceChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after rows are drawn
                // still takes effect.
                if (onItemAction != null) {
                    onItemAction.onTime(startTime, groupPosition);
                }
            }
        });
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take touches, so the click listener above can fire.
        return true;
    }

    public void setOnItemAction(OnItemAction mOnItemAction) {
        this.onItemAction = mOnItemAction;
    }

    /**
     * Stored in a header row's tag. ButterKnife.bind fills its four fields through the group
     * binder, and each is looked up once, when the row is inflated.
     */
    static class GroupViewHolder {
        @BindView(R.id.tv_attendance_status)
        TextView tvAttendanceStatus;//考勤状态
        @BindView(R.id.tv_attendance_num)
        TextView tvAttendanceNum;//天数/次数，迟到/早退还显示共多少分钟
        @BindView(R.id.iv_attendance_more)
        ImageView ivAttendanceMore;
        @BindView(R.id.rlyt_item_statistics_attendance_group)
        RelativeLayout rlytItemStatisticsAttendanceGroup;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Stored in a child row's tag and filled by ButterKnife.bind through the child binder. Only
     * llytItemStatisticsAttendanceChild gets a click listener.
     */
    static class ChildViewHolder {
        @BindView(R.id.tv_attendance_primary_info)
        TextView tvAttendancePrimaryInfo;//主要考勤信息
        @BindView(R.id.tv_attendance_secondary_info)
        TextView tvAttendanceSecondaryInfo;//次要考勤信息
        @BindView(R.id.tv_ex_status)
        TextView tvExStatus;//例外
        @BindView(R.id.llyt_item_statistics_attendance_child)
        RelativeLayout llytItemStatisticsAttendanceChild;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Fetches the list from the bean on each call. It returns null when setData has not run yet or
     * when position is outside 0 to 7. Callers treat null the same as an empty list.
     */
    private ArrayList<PunchcardTimeBean> getDataList(int position) {
        switch (position) {
            case 0: //出勤天数
                if (peopleStatisticsBean != null) {
                    return peopleStatisticsBean.getAttendanceDayList();
                }
                break;
            case 1: //出勤班次
                if (peopleStatisticsBean != null) {
                    return peopleStatisticsBean.getAttendanceShiftsList();
                }
                break;
            case 2: //休息天数
                if (peopleStatisticsBean != null) {
                    return peopleStatisticsBean.getRestDayList();
                }
                break;
            case 3: //迟到（次）
                if (peopleStatisticsBean != null) {
                    return peopleStatisticsBean.getDelayNumList();
                }
                break;
            case 4: //早退（次）
                if (peopleStatisticsBean != null) {
                    return peopleStatisticsBean.getLeaveEarlyNumList();
                }
                break;
            case 5: //漏卡（次）
                if (peopleStatisticsBean != null) {
                    return peopleStatisticsBean.getMissingCardList();
                }
                break;
            case 6: //完成天数
                if (peopleStatisticsBean != null) {
                    return peopleStatisticsBean.getCompletionList();
                }
                break;
            case 7: //外勤服务（次）
                if (peopleStatisticsBean != null) {
                    return peopleStatisticsBean.getFieldServiceList();
                }
                break;
            default:
                break;

        }
        return null;
    }
}
