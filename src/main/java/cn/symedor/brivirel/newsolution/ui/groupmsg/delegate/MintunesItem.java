/*
 * Renders a posted minutes record in the group message list for messages of type MINTUNES_POST. It
 * uses the same work-report layout as the comment delegate but shows the meeting section. convert
 * turns the content into a SubMsgWorkReport, then builds six labelled lines from its mintunesInfo.
 * Each line falls back to a placeholder when its field is empty or zero, and is recoloured so the
 * label is gray and the value black. The two colour spans are built once in the constructor and
 * reused by setTextColor on every bind. Tapping the service logo opens MainWebViewActivity on the
 * local report page when it exists.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

public class MintunesItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    /**
     * Created once per delegate rather than per row; setTextColor attaches these same instances to
     * each new SpannableStringBuilder.
     */
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;
    private Context mContext;

    public MintunesItem(Context mContext) {
        this.mContext = mContext;
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_work_report;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_POST;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean msg, int position) {
        SubMsgWorkReport bean = null;
        // Same normalization as in the comment delegate: a Map payload is converted through JSON
        // and written back, so each message is parsed only once.
        if (msg.getContent() instanceof SubMsgWorkReport) {
            bean = (SubMsgWorkReport) msg.getContent();
        } else {
            bean = GsonUtils.parseJson(GsonUtils.toJson((Map) msg.getContent()), SubMsgWorkReport.class);
            msg.setContent(bean);
        }
        // A recycled row may have shown another section, so all three are set explicitly; only the
        // meeting block is visible here.
        holder.setVisible(R.id.tv_common_text, false);
        holder.setVisible(R.id.llyt_work_report, false);
        holder.setVisible(R.id.llyt_minutes_meeting, true);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(msg.getTimestamp())));
        holder.setText(R.id.name_tv, bean.title);
        String theme = bean.mintunesInfo.minutesTitle;
        if (theme.isEmpty()) {
            theme = "会议主题：无";
        } else {
            theme = "会议主题：" + theme;
        }
        TextView tvMeetingTheme = (TextView) holder.getView(R.id.tv_meeting_theme);
        tvMeetingTheme.setText(theme);

        // Each five-character label includes the full-width colon, so 5 marks where gray ends. For
        // example, an empty title gives a six-character line: characters 0 to 4 are gray and
        // character 5 is black.
        setTextColor(tvMeetingTheme, 5, theme);
        long startTime = bean.mintunesInfo.startTime;
        String startTimeList = "";
        // A zero time counts as not set and gets the placeholder instead of being formatted as a
        // date.
        if (startTime == 0) {
            startTimeList = "会议开始时间：无";
        } else {
            startTimeList = "会议开始时间：" + com.alrilin.shinelibrary.utils.DateUtils.getDate(startTime,
                    com.alrilin.shinelibrary.utils.DateUtils.FORMAT_YMDHM);
        }
        TextView tvStartTime = (TextView) holder.getView(R.id.tv_start_time);
        tvStartTime.setText(startTimeList);
        // The start and end time labels are seven characters long, hence offset 7 rather than 5.
        setTextColor(tvStartTime, 7, startTimeList);
        long endTime = bean.mintunesInfo.endTime;
        String endTimeList = "";
        if (endTime == 0) {
            endTimeList = "会议结束时间：无";
        } else {
            endTimeList = "会议结束时间：" + com.alrilin.shinelibrary.utils.DateUtils.getDate(endTime,
                    com.alrilin.shinelibrary.utils.DateUtils.FORMAT_YMDHM);
        }
        TextView tvEndTime = (TextView) holder.getView(R.id.tv_end_time);
        tvEndTime.setText(endTimeList);
        setTextColor(tvEndTime, 7, endTimeList);
        String address = bean.mintunesInfo.location;
        if (address.isEmpty()) {
            address = "会议地点：无";
        } else {
            address = "会议地点：" + address;
        }
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);
        tvAddress.setText(address);
        setTextColor(tvAddress, 5, address);
        // Participant and absentee lists are shown exactly as received, with no splitting or
        // formatting.
        String participationMember = bean.mintunesInfo.participationClientList;
        if (participationMember.isEmpty()) {
            participationMember = "参与人员：无";
        } else {
            participationMember = "参与人员：" + participationMember;
        }
        TextView tvParticipationMember = (TextView) holder.getView(R.id.tv_participation_member);
        tvParticipationMember.setText(participationMember);
        setTextColor(tvParticipationMember, 5, participationMember);
        String absenceMember = bean.mintunesInfo.absenteeClientList;
        if (absenceMember.isEmpty()) {
            absenceMember = "缺席人员：无";
        } else {
            absenceMember = "缺席人员：" + absenceMember;
        }
        TextView tvAbsenceMember = (TextView) holder.getView(R.id.tv_absence_member);
        tvAbsenceMember.setText(absenceMember);
        setTextColor(tvAbsenceMember, 5, absenceMember);
        String content = bean.mintunesInfo.minutesInfo;
        if (content.isEmpty()) {
            content = "会议内容：无";
        } else {
            content = "会议内容：" + content;
        }
        TextView tvContent = (TextView) holder.getView(R.id.tv_meeting_content);
        tvContent.setText(content);
        setTextColor(tvContent, 5, content);
        final SubMsgWorkReport finalBean = bean;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dist = mContext.getFilesDir().getAbsolutePath();
                String url = "";
                Intent intent = new Intent(mContext, MainWebViewActivity.class);// 要跳转的Activity
                // Extras are added only when the report folder exists; otherwise the intent
                // carries nothing beyond its target activity.
                if (new File(dist + "/report").exists()) {
                    url = dist + "/report" + "/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("groupID", finalBean.groupID);
                    intent.putExtra("clientID", finalBean.clientID);
                    intent.putExtra("reportID", "");
                    intent.putExtra("reportIDType", 0);
                    intent.putExtra("minutesID", "");
                    intent.putExtra("isLocation", false);

                }
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Colours the label gray over [0, start) and the value black over [start, content.length()).
     * The spanned text is copied from the view, so content must match it in length, and every
     * caller passes the string it just set. A start past the text end would make setSpan throw.
     * That cannot happen here because every line begins with its full label.
     */
    private void setTextColor(TextView textView, int start, String content) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(textView.getText().toString());
        spanStr.setSpan(graySpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(blackSpan, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanStr);

    }

    public static String EXTRA_URL = "WebViewLoadUrl";
}
