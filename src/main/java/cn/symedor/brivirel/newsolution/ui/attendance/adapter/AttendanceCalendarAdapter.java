/*
 * Displays attendance records as rows of one adapter list: shift punch-card entries first, then
 * field check-in entries. setData stores both lists by reference and triggers a redraw. getCount
 * and getView treat the two lists as one sequence, where attendance rows take positions 0 to n-1
 * and field rows follow. getView reuses rows through a ViewHolder kept in the view tag, then
 * either setAttendanceData or setFieldServiceData shows its own half of the shared item layout,
 * hides the other half and fills it. setWorkStatus turns numeric status codes into coloured
 * badges. Shift times are offsets added to a midnight value fixed in the constructor, while punch
 * times are formatted as absolute timestamps.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.FieldServiceListBean;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

import com.alrilin.shinelibrary.utils.DateUtils;

import java.util.ArrayList;

public class AttendanceCalendarAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Computed once in the constructor and never refreshed, so an adapter kept alive past midnight
     * still places shift times on the earlier day.
     */
    private long currentDayStartTime;
    /**
     * Either list may be null. Both are held as given, not copied, so later changes made by the
     * caller show up on the next redraw.
     */
    private ArrayList<AttendanceListBean> attendanceList;
    private ArrayList<FieldServiceListBean> fieldServiceList;

    public AttendanceCalendarAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        // Midnight of the current day; shift start/end times are offsets from it
        long currentTime = AttendanceConstant.getCurrentTime();
        // Appends a zero time to the date-only string, so that parsing it with FORMAT_FULL yields
        // the first millisecond of that day. This relies on FORMAT_FULL accepting exactly this
        // hour:minute:second:millisecond suffix.
        String dateString = DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD) + " 00:00:00:000";
        currentDayStartTime = DateUtils.getTimeInMillis(dateString, DateUtils.FORMAT_FULL);
    }

    /**
     * Both references are replaced together. Passing null or an empty list for one of them leaves
     * only the other kind of row on screen.
     */
    public void setData(ArrayList<AttendanceListBean> attendanceList, ArrayList<FieldServiceListBean> fieldServiceList) {
        this.attendanceList = attendanceList;
        this.fieldServiceList = fieldServiceList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty. For example, 3 attendance entries and 2 field entries give
        // 5 rows, while a null attendance list with 2 field entries gives 2 rows.
        if ((attendanceList == null || attendanceList.size() <= 0) && (fieldServiceList == null || fieldServiceList.size() <= 0)) {
            return 0;
        } else if (attendanceList != null && attendanceList.size() > 0 && fieldServiceList != null && fieldServiceList.size() > 0) {
            return attendanceList.size() + fieldServiceList.size();
        } else if (attendanceList != null && attendanceList.size() > 0) {
            return attendanceList.size();
        } else if (fieldServiceList != null && fieldServiceList.size() > 0) {
            return fieldServiceList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Every position returns null here, and getItemId returns 0, so callers must read entries
        // from the lists rather than through these methods.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params without adding the row to the parent.
            view = inflater.inflate(R.layout.item_attendance_calendar, viewGroup, false);
            holder = new ViewHolder(view);
            // The holder is stored in the tag so that a recycled row skips both inflation and view
            // lookup.
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With both lists empty, getCount is 0, so this branch returns an unfilled row only if the
        // list asks for a row anyway.
        if ((attendanceList == null || attendanceList.size() <= 0) && (fieldServiceList == null || fieldServiceList.size() <= 0)) {
            return view;
        } else if (attendanceList != null && attendanceList.size() > 0 && fieldServiceList != null && fieldServiceList.size() > 0) {
            // Attendance entries come first, field service entries follow them
            if (position < attendanceList.size()) {
                setAttendanceData(holder, attendanceList, position);
            } else {
                // Field rows are indexed from zero within their own list. With 3 attendance
                // entries, position 4 maps to field entry 1.
                setFieldServiceData(holder, fieldServiceList, position - attendanceList.size());
            }
        } else if (attendanceList != null && attendanceList.size() > 0) {
            setAttendanceData(holder, attendanceList, position);
        } else if (fieldServiceList != null && fieldServiceList.size() > 0) {
            setFieldServiceData(holder, fieldServiceList, position);
        }
        return view;
    }


    /**
     * Every row, of either kind, uses this same holder. A recycled view may still show the other
     * kind's visibility settings, so each setter must set the visibility of every part it depends
     * on.
     */
    static class ViewHolder {
        @BindView(R.id.iv_attendance_calendar_type)
        ImageView ivAttendanceCalendarType;
        @BindView(R.id.tv_attendance_calendar_type)
        TextView tvAttendanceCalendarType;
        @BindView(R.id.rlyt_attendance_calendar_type)
        RelativeLayout rlytAttendanceCalendarType;
        @BindView(R.id.iv_point_start)
        ImageView ivPointStart;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_punch_start_time)
        TextView tvPunchStartTime;
        @BindView(R.id.tv_start_status)
        TextView tvStartStatus;
        @BindView(R.id.llyt_punch_start_time)
        RelativeLayout llytPunchStartTime;
        @BindView(R.id.iv_wifi_start)
        ImageView ivWifiStart;
        @BindView(R.id.tv_wifi_name_start)
        TextView tvWifiNameStart;
        @BindView(R.id.rlyt_wifi_start)
        RelativeLayout rlytWifiStart;
        @BindView(R.id.iv_location_start)
        ImageView ivLocationStart;
        @BindView(R.id.tv_location_name_start)
        TextView tvLocationNameStart;
        @BindView(R.id.rlyt_location_start)
        RelativeLayout rlytLocationStart;
        @BindView(R.id.tv_attendance_remark_start)
        TextView tvAttendanceRemarkStart;
        @BindView(R.id.gv_attendance_img_start)
        MyGridView gvAttendanceImgStart;
        @BindView(R.id.llyt_punch_start_info)
        LinearLayout llytPunchStartInfo;
        @BindView(R.id.rlyt_punch_start)
        RelativeLayout rlytPunchStart;
        @BindView(R.id.iv_point_end)
        ImageView ivPointEnd;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_punch_end_time)
        TextView tvPunchEndTime;
        @BindView(R.id.tv_end_status)
        TextView tvEndStatus;
        @BindView(R.id.llyt_punch_end_time)
        RelativeLayout llytPunchEndTime;
        @BindView(R.id.iv_wifi_end)
        ImageView ivWifiEnd;
        @BindView(R.id.tv_wifi_name_end)
        TextView tvWifiNameEnd;
        @BindView(R.id.rlyt_wifi_end)
        RelativeLayout rlytWifiEnd;
        @BindView(R.id.iv_location_end)
        ImageView ivLocationEnd;
        @BindView(R.id.tv_location_name_end)
        TextView tvLocationNameEnd;
        @BindView(R.id.rlyt_location_end)
        RelativeLayout rlytLocationEnd;
        @BindView(R.id.tv_attendance_remark_end)
        TextView tvAttendanceRemarkEnd;
        @BindView(R.id.gv_attendance_img_end)
        MyGridView gvAttendanceImgEnd;
        @BindView(R.id.llyt_punch_end_info)
        LinearLayout llytPunchEndInfo;
        @BindView(R.id.rlyt_punch_end)
        RelativeLayout rlytPunchEnd;
        @BindView(R.id.llyt_attendance_punchcard_item)
        LinearLayout llytAttendancePunchcardItem;
        @BindView(R.id.tv_field_attendance_time)
        TextView tvFieldAttendanceTime;
        @BindView(R.id.tv_field_attendance_location_title)
        TextView tvFieldAttendanceLocationTitle;
        @BindView(R.id.tv_field_attendance_location)
        TextView tvFieldAttendanceLocation;
        @BindView(R.id.tv_field_attendance_remark)
        TextView tvFieldAttendanceRemark;
        @BindView(R.id.gv_field_attendance_img)
        MyGridView gvFieldAttendanceImg;
        @BindView(R.id.rlyt_field_attendance_item)
        RelativeLayout rlytFieldAttendanceItem;
        @BindView(R.id.v_line_software)
        View vLineSoftware;

        /**
         * Fills every annotated field from this row's views, and fails if any id is absent from
         * item_attendance_calendar.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The position is an index into attendanceList, and getView passes it unchanged, because
     * attendance rows always come first.
     */
    private void setAttendanceData(ViewHolder viewHolder, ArrayList<AttendanceListBean> attendanceList, int position) {
        AttendanceListBean bean = attendanceList.get(position);

        long startTime = bean.getStartTime();
        long punchStartTime = bean.getPunchStartTime();
        int startStatus = bean.getStartStatus();
        String startWifiName = bean.getStartWifiName();
        String startLocationName = bean.getStartLocationName();
        ArrayList<String> startImgList = bean.getStartImgList();
        String startDes = bean.getStartDes();

        long endTime = bean.getEndTime();
        long punchEndTime = bean.getPunchEndTime();
        int endStatus = bean.getEndStatus();
        String endWifiName = bean.getEndWifiName();
        String endLocationName = bean.getEndLocationName();
        ArrayList<String> endImgList = bean.getEndImgList();
        String endDes = bean.getEndDes();

        bean.getShiftsID();

        // Only the first attendance row shows the section header, with the punch-card icon, its
        // title and blue text.
        if (position == 0) {
            viewHolder.rlytAttendanceCalendarType.setVisibility(View.VISIBLE);
            viewHolder.ivAttendanceCalendarType.setImageResource(R.drawable.ic_calendar_attendance_punchcard);
            viewHolder.tvAttendanceCalendarType.setText("考勤打卡");
            viewHolder.tvAttendanceCalendarType.setTextColor(activity.getResources().getColor(R.color.theme_blue_color));
        } else {
            viewHolder.rlytAttendanceCalendarType.setVisibility(View.GONE);
        }
        // Shows the punch-card body and hides the field body, which undoes the state a recycled
        // field row may carry.
        viewHolder.llytAttendancePunchcardItem.setVisibility(View.VISIBLE);
        viewHolder.rlytFieldAttendanceItem.setVisibility(View.GONE);

        // A divider appears between rows of the same list and is hidden after the last one. With 3
        // entries, positions 0 and 1 show it and position 2 hides it. With a single entry, none is
        // shown.
        if (attendanceList.size() == 1) {
            viewHolder.vLineSoftware.setVisibility(View.GONE);
        } else if (position != (attendanceList.size() - 1)) {
            viewHolder.vLineSoftware.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vLineSoftware.setVisibility(View.GONE);
        }

            // The shift start is an offset from midnight. An offset of 32,400,000 ms (nine hours)
            // lands on 09:00 of the stored day before formatting with FORMAT_HM.
            String date = DateUtils.getDate(currentDayStartTime + startTime, DateUtils.FORMAT_HM);
            viewHolder.tvStartTime.setText("上班时间 " + date);

            String date1 = DateUtils.getDate(currentDayStartTime + endTime, DateUtils.FORMAT_HM);
            viewHolder.tvEndTime.setText("下班时间 " + date1);

            // A positive punch time means the start was punched. Unlike the shift time, it is
            // formatted directly as an absolute timestamp.
            if (punchStartTime > 0) {
                viewHolder.llytPunchStartTime.setVisibility(View.VISIBLE);
                viewHolder.tvPunchStartTime.setVisibility(View.VISIBLE);
                String punchStartDate = DateUtils.getDate(punchStartTime, DateUtils.FORMAT_HM);
                viewHolder.tvPunchStartTime.setText("打卡时间 " + punchStartDate);

                // The 0 here selects the start-side label for status 1 in setWorkStatus.
                setWorkStatus(viewHolder.tvStartStatus, startStatus, 0);

                // A Wi-Fi name takes priority over location. When both are present, only the Wi-Fi
                // row is shown.
                if (TextUtils.isEmpty(startWifiName)) {
                    viewHolder.rlytWifiStart.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(startLocationName)) {
                        viewHolder.rlytLocationStart.setVisibility(View.GONE);
                    } else {
                        viewHolder.rlytLocationStart.setVisibility(View.VISIBLE);
                        viewHolder.tvLocationNameStart.setText(startLocationName);
                    }
                } else {
                    viewHolder.rlytWifiStart.setVisibility(View.VISIBLE);
                    viewHolder.rlytLocationStart.setVisibility(View.GONE);
                    viewHolder.tvWifiNameStart.setText(startWifiName);
                }

                if (TextUtils.isEmpty(startDes)) {
                    viewHolder.tvAttendanceRemarkStart.setVisibility(View.GONE);
                } else {
                    viewHolder.tvAttendanceRemarkStart.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendanceRemarkStart.setText(startDes);
                }

                if (startImgList != null && startImgList.size() > 0) {
                    viewHolder.gvAttendanceImgStart.setVisibility(View.VISIBLE);
                    // A new image adapter is created on each bind, so a recycled grid never keeps
                    // the previous row's images.
                    AttendanceImgAdapter attendanceImgAdapter = new AttendanceImgAdapter(activity, startImgList);
                    viewHolder.gvAttendanceImgStart.setAdapter(attendanceImgAdapter);
                    attendanceImgAdapter.notifyDataSetChanged();
                } else {
                    viewHolder.gvAttendanceImgStart.setVisibility(View.GONE);
                }
            } else {
                // With no punch, status 0 hides the punch line entirely. Any other status shows
                // the same orange badge text as status 3 in setWorkStatus, whatever the code
                // actually is.
                if (startStatus == 0) {
                    viewHolder.llytPunchStartTime.setVisibility(View.GONE);
                } else {
                    viewHolder.llytPunchStartTime.setVisibility(View.VISIBLE);
                    // The container stays visible while the punch-time text is hidden, so only the
                    // badge appears on that line.
                    viewHolder.tvPunchStartTime.setVisibility(View.GONE);
                    viewHolder.tvStartStatus.setText("缺卡");
                    viewHolder.tvStartStatus.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                    viewHolder.tvStartStatus.setBackgroundResource(R.drawable.shape_orange_box_bg);
                }
                // Wi-Fi, location, remark and images are all hidden because there is no punch to
                // describe.
                viewHolder.rlytWifiStart.setVisibility(View.GONE);
                viewHolder.rlytLocationStart.setVisibility(View.GONE);

                viewHolder.tvAttendanceRemarkStart.setVisibility(View.GONE);
                viewHolder.gvAttendanceImgStart.setVisibility(View.GONE);
            }
            // The end side follows the same rules as the start side, but passes 1 to setWorkStatus
            // so that status 1 gets the end-side label.
            if (punchEndTime > 0) {
                viewHolder.llytPunchEndTime.setVisibility(View.VISIBLE);
                viewHolder.tvPunchEndTime.setVisibility(View.VISIBLE);
                String punchEndDate = DateUtils.getDate(punchEndTime, DateUtils.FORMAT_HM);
                viewHolder.tvPunchEndTime.setText("打卡时间 " + punchEndDate);

                setWorkStatus(viewHolder.tvEndStatus, endStatus, 1);

                if (TextUtils.isEmpty(endWifiName)) {
                    viewHolder.rlytWifiEnd.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(endLocationName)) {
                        viewHolder.rlytLocationEnd.setVisibility(View.GONE);
                    } else {
                        viewHolder.rlytLocationEnd.setVisibility(View.VISIBLE);
                        viewHolder.tvLocationNameEnd.setText(endLocationName);
                    }
                } else {
                    viewHolder.rlytWifiEnd.setVisibility(View.VISIBLE);
                    viewHolder.rlytLocationEnd.setVisibility(View.GONE);
                    viewHolder.tvWifiNameEnd.setText(endWifiName);
                }

                if (TextUtils.isEmpty(endDes)) {
                    viewHolder.tvAttendanceRemarkEnd.setVisibility(View.GONE);
                } else {
                    viewHolder.tvAttendanceRemarkEnd.setVisibility(View.VISIBLE);
                    viewHolder.tvAttendanceRemarkEnd.setText(endDes);
                }

                if (endImgList != null && endImgList.size() > 0) {
                    viewHolder.gvAttendanceImgEnd.setVisibility(View.VISIBLE);
                    AttendanceImgAdapter attendanceImgAdapter1 = new AttendanceImgAdapter(activity, endImgList);
                    viewHolder.gvAttendanceImgEnd.setAdapter(attendanceImgAdapter1);
                    attendanceImgAdapter1.notifyDataSetChanged();
                } else {
                    viewHolder.gvAttendanceImgEnd.setVisibility(View.GONE);
                }
            } else {
                // A missing end punch is treated like a missing start punch: status 0 hides the
                // line, and any other code shows the orange badge.
                if (endStatus == 0) {
                    viewHolder.llytPunchEndTime.setVisibility(View.GONE);
                } else {
                    viewHolder.llytPunchEndTime.setVisibility(View.VISIBLE);
                    viewHolder.tvPunchEndTime.setVisibility(View.GONE);
                    viewHolder.tvEndStatus.setText("缺卡");
                    viewHolder.tvEndStatus.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                    viewHolder.tvEndStatus.setBackgroundResource(R.drawable.shape_orange_box_bg);
                }
                viewHolder.rlytWifiEnd.setVisibility(View.GONE);
                viewHolder.rlytLocationEnd.setVisibility(View.GONE);

                viewHolder.tvAttendanceRemarkEnd.setVisibility(View.GONE);
                viewHolder.gvAttendanceImgEnd.setVisibility(View.GONE);
            }
    }

    /**
     * The position is the index within fieldServiceList, because getView subtracts the attendance
     * count first. The header therefore appears on the first field row even when attendance rows
     * come before it.
     */
    private void setFieldServiceData(ViewHolder viewHolder, ArrayList<FieldServiceListBean> fieldServiceList, int position) {

        FieldServiceListBean bean = fieldServiceList.get(position);
        ArrayList<String> imgList = bean.getImgList();
        String address = bean.getAddress();
        String detailAddress = bean.getDetailAddress();
        String des = bean.getDes();
        long punchTime = bean.getPunchTime();

        // The field section header uses its own icon, title and orange text, in the same header
        // slot that attendance rows use.
        if (position == 0) {
            viewHolder.rlytAttendanceCalendarType.setVisibility(View.VISIBLE);
            viewHolder.ivAttendanceCalendarType.setImageResource(R.drawable.ic_calendar_field_attendance);
            viewHolder.tvAttendanceCalendarType.setText("外勤签到");
            viewHolder.tvAttendanceCalendarType.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
        } else {
            viewHolder.rlytAttendanceCalendarType.setVisibility(View.GONE);
        }
        // This reverses the visibility swap done in setAttendanceData for rows recycled from the
        // attendance section.
        viewHolder.llytAttendancePunchcardItem.setVisibility(View.GONE);
        viewHolder.rlytFieldAttendanceItem.setVisibility(View.VISIBLE);

        // The divider rule is the same as for attendance rows, counted within the field list only.
        if (fieldServiceList.size() == 1) {
            viewHolder.vLineSoftware.setVisibility(View.GONE);
        } else if (position != (fieldServiceList.size() - 1)) {
            viewHolder.vLineSoftware.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vLineSoftware.setVisibility(View.GONE);
        }
        // The punch time is an absolute timestamp, so it is not offset by currentDayStartTime.
        String date = DateUtils.getDate(punchTime, DateUtils.FORMAT_HM);
        viewHolder.tvFieldAttendanceTime.setText(date);

            // Address and detail address are set with no emptiness check, unlike the remark and
            // the images below.
            viewHolder.tvFieldAttendanceLocationTitle.setText(address);
            viewHolder.tvFieldAttendanceLocation.setText(detailAddress);

            if (TextUtils.isEmpty(des)) {
                viewHolder.tvFieldAttendanceRemark.setVisibility(View.GONE);
            } else {
                viewHolder.tvFieldAttendanceRemark.setVisibility(View.VISIBLE);
                viewHolder.tvFieldAttendanceRemark.setText(des);
            }

            if (imgList != null && imgList.size() > 0) {
                viewHolder.gvFieldAttendanceImg.setVisibility(View.VISIBLE);
                AttendanceImgAdapter attendanceImgAdapter1 = new AttendanceImgAdapter(activity, imgList);
                viewHolder.gvFieldAttendanceImg.setAdapter(attendanceImgAdapter1);
                attendanceImgAdapter1.notifyDataSetChanged();
            } else {
                viewHolder.gvFieldAttendanceImg.setVisibility(View.GONE);
            }
    }

    /**
     * Here position means the side, not the row: 0 is the start punch and any other value is the
     * end punch. Codes outside 0 to 3 fall to default and leave the text, colour and background
     * from whatever the recycled view last showed.
     */
    private void setWorkStatus(TextView textView, int Status, int position) {
        switch (Status) {
            case 0:
                textView.setText("正常");
                // Only the normal status uses blue with a blue box. Every other handled status
                // uses orange with an orange box.
                textView.setTextColor(activity.getResources().getColor(R.color.theme_blue_color));
                textView.setBackgroundResource(R.drawable.shape_blue_box_bg);
                break;
            case 1:
                // Status 1 is the only code whose text depends on the side: start punches get one
                // label and end punches get the other.
                if (position == 0) {
                    textView.setText("迟到");
                } else {
                    textView.setText("早退");
                }
                textView.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                textView.setBackgroundResource(R.drawable.shape_orange_box_bg);
                break;
            case 2:
                textView.setText("旷工");
                textView.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                textView.setBackgroundResource(R.drawable.shape_orange_box_bg);
                break;
            case 3:
                textView.setText("缺卡");
                textView.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                textView.setBackgroundResource(R.drawable.shape_orange_box_bg);
                break;
            default:
                break;
        }
    }
}
