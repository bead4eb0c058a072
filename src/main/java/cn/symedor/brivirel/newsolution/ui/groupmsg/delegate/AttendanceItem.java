/*
 * Renders attendance messages as one item type of the conversation list adapter. These are
 * punch-card results, reminders, and personal or team monthly statistics. convert parses the
 * content into SubMsgAttendanceBean on each bind. For each message type it then sets which of the
 * title, date, content, info and detail views are visible, and fills them. Tapping the service
 * logo opens the attendance screen for the message's group and the currently logged-in client.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAttendanceBean;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AttendanceItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    public AttendanceItem(Context context) {
        mContext = context;
    }

    private Context mContext;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_attendance;
    }


    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Claims the four attendance message types.
        boolean can = false;
        switch (item.getMessageType()) {
            case MessageConstant.AttendanceMsg.ATTENDANCE_PUNCH_CARD_MSG:
            case MessageConstant.AttendanceMsg.ATTENDANCE_REMIND_MSG:
            case MessageConstant.AttendanceMsg.ATTENDANCE_PEOPLE_MONTH_STATISTICS_MSG:
            case MessageConstant.AttendanceMsg.ATTENDANCE_TEAM_STATISTICS_MSG:
                can = true;
                break;
        }
        return can;
    }


    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean item, int position) {
        // The content goes through a Gson round trip into the bean on every bind and is not stored
        // back on the item.
        SubMsgAttendanceBean subMsgAttendanceBean = GsonUtils.parseJson(GsonUtils.toJson(item.getContent()), SubMsgAttendanceBean.class);

        String content = subMsgAttendanceBean.getShowContent();
        long punchTime = subMsgAttendanceBean.getPunchTime();
        int punchStatus = subMsgAttendanceBean.getPunchStatus();
        long shiftsTime = subMsgAttendanceBean.getShiftsTime();
        String wifiName = subMsgAttendanceBean.getWifiName();
        long startTime = subMsgAttendanceBean.getStartTime();
        String showTitle = subMsgAttendanceBean.getShowTitle();
        String groupID = subMsgAttendanceBean.getGroupID();
        switch (item.getMessageType()) {
            case MessageConstant.AttendanceMsg.ATTENDANCE_PUNCH_CARD_MSG:
                holder.setVisible(R.id.tv_title, true);
                holder.setVisible(R.id.tv_date, true);
                holder.setVisible(R.id.tv_content, false);
                holder.setVisible(R.id.llyt_info, true);
                holder.setVisible(R.id.llyt_detail, true);

                String time, shifts, date;
                // punchTime is read as epoch milliseconds and formatted in the device's default
                // time zone.
                time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(punchTime);
                // The shift start is found as local midnight of the punch day plus shiftsTime. The
                // day is formatted, padded with a zero time, and parsed back. For example, a
                // shiftsTime of 32,400,000 ms (nine hours) gives 09:00.
                String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(punchTime) + " 00:00:00:000";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINESE);
                try {
                    long timeMillis = simpleDateFormat.parse(dateString).getTime();
                    shifts = new SimpleDateFormat("HH:mm", Locale.CHINA).format(timeMillis + shiftsTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // If parsing fails, the shift text is empty and the label shows no time.
                    shifts = "";
                }
                date = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(punchTime);
                // A punchStatus of 0 shows 正常; any other value shows 迟到.
                holder.setText(R.id.tv_title, time + "极速打卡   " + (punchStatus == 0 ? "正常" : "迟到"));
                holder.setText(R.id.tv_date, date);
                holder.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.text_gray));
                holder.setText(R.id.tv_punch_card_info, "本月累计：" + content);
                holder.setText(R.id.tv_punch_card_shifts, "班次时间：" + shifts + "上班");
                holder.setText(R.id.tv_wifi_name, "打卡WiFi：" + wifiName);
                break;
            case MessageConstant.AttendanceMsg.ATTENDANCE_REMIND_MSG:
                holder.setVisible(R.id.tv_title, false);
                holder.setVisible(R.id.tv_date, true);
                holder.setVisible(R.id.tv_content, true);
                holder.setVisible(R.id.llyt_info, false);
                holder.setVisible(R.id.llyt_detail, false);
                // Reminders show the date of startTime in black, while punch cards show the punch
                // date in gray.
                holder.setText(R.id.tv_date, new SimpleDateFormat("MM月dd日", Locale.CHINA).format(startTime));
                holder.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.text_black));

                holder.setText(R.id.tv_content, content);
                break;
            // Both statistics types share one layout: showTitle as the title, showContent as the
            // body, and no date.
            case MessageConstant.AttendanceMsg.ATTENDANCE_PEOPLE_MONTH_STATISTICS_MSG:
            case MessageConstant.AttendanceMsg.ATTENDANCE_TEAM_STATISTICS_MSG:
                holder.setVisible(R.id.tv_title, true);
                holder.setVisible(R.id.tv_date, false);
                holder.setVisible(R.id.tv_content, true);
                holder.setVisible(R.id.llyt_info, false);
                holder.setVisible(R.id.llyt_detail, true);
                holder.setText(R.id.tv_title, showTitle);
                holder.setText(R.id.tv_content, content);
                break;
        }

        long timestamp = item.getTimestamp();
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(timestamp)));
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The client id is read when the logo is tapped, while groupID was captured when
                // the row was bound.
                String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                Bundle bundle = new Bundle();
                bundle.putString("clientID", clientId);
                bundle.putString("groupID", groupID);
                IntentUtils.showActivity(mContext, AttendanceMainActivity.class, bundle);
            }
        });
    }
}
