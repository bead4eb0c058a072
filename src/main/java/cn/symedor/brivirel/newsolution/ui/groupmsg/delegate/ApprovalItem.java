/*
 * Renders approval messages in the group business list as one delegate of a multi-type
 * RecyclerView adapter, accepting seven approval message types and binding them to a single
 * layout. Binding first turns the item's content into a SubMsgAudit, converting a Map through a
 * JSON round trip and storing the result back on the item so later binds skip the conversion. The
 * send type picks the header label, the audit status a colored badge, and the approval type both
 * an icon and two or three detail lines. Each detail line is drawn with a gray label prefix and a
 * black value by setTextColor, using two spans created once in the constructor. A comment message
 * swaps the detail lines for the comment text, and tapping the logo opens the locally stored
 * approval page in MainWebViewActivity.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Map;

public class ApprovalItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Used for resources, the app's internal files directory and starting the web view activity.
     */
    private Context mContext;
    /**
     * Intent extra key under which the local approval page path is passed to MainWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";
    /**
     * Label and value colors, resolved once in the constructor and reused by setTextColor for
     * every line of every bind.
     */
    private final ForegroundColorSpan graySpan;
    private final ForegroundColorSpan blackSpan;


    public ApprovalItem(Context mContext) {
        this.mContext = mContext;
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
    }

    /**
     * The layout must hold every id this delegate touches: name_tv, status_tv, tv_title, tv_theme,
     * tv_des, tv_comment, approval_type_iv, timestamp and service_logo.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_approval;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == MessageConstant.ApprovalMsg.NEW
                     || item.getMessageType() == MessageConstant.ApprovalMsg.CARBON_COPY
                     || item.getMessageType() == MessageConstant.ApprovalMsg.DISAGREE
                     || item.getMessageType() == MessageConstant.ApprovalMsg.AGREE
                     || item.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_REVOKE
                     || item.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_COMMENT
                     || item.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED;
    }

    @Override
    public void convert(ViewHolder holder, final MessageConversationTempBean.ResultObjectBean bean, int position) {
        // Content is a SubMsgAudit only after an earlier bind cached it. Otherwise it must be a
        // Map, which is serialized back to JSON and parsed into SubMsgAudit; any other content
        // type fails the cast.
        SubMsgAudit approvalBean;
        if (bean.getContent() instanceof SubMsgAudit) {
            approvalBean = (SubMsgAudit) bean.getContent();
        } else {
            Map map = (Map) bean.getContent();
            String jsonMap = GsonUtils.toJson(map);
            approvalBean = GsonUtils.parseJson(jsonMap, SubMsgAudit.class);
            // Storing the parsed object on the item makes the instanceof branch above hit on the
            // next bind of this item.
            bean.setContent(approvalBean);
        }

        // SEND_TYPE_OWN and SEND_TYPE_APPROVER share the 审批 label. For any other sendType, name_tv
        // is left as it was, which on a recycled view is the previous row's label.
        switch (approvalBean.sendType) {
            case MessageConstant.ApprovalSendType.SEND_TYPE_OWN:
            case MessageConstant.ApprovalSendType.SEND_TYPE_APPROVER:
                holder.setText(R.id.name_tv, "审批");
                break;
            case MessageConstant.ApprovalSendType.SEND_TYPE_CARBONCOPY:
                holder.setText(R.id.name_tv, "抄送");
                break;
        }
        /*审批状态{0:未审批 1:同意 2:拒绝 3:转交 4:撤销}*/
        TextView statusTV = (TextView) holder.getView(R.id.status_tv);
        // Statuses 0 to 3 use platform Color constants and 4 to 7 the app's blue resource; 5, 6
        // and 7 set text but hide the badge. A value outside 0 to 7 changes nothing, so the badge
        // keeps its earlier text, color and visibility.
        switch (approvalBean.auditStatus) {
            case 0:
                holder.setText(R.id.status_tv, "待审批");
                statusTV.setTextColor(Color.BLUE);
                holder.setVisible(R.id.status_tv, true);
                break;
            case 1:
                holder.setText(R.id.status_tv, "已同意");
                statusTV.setTextColor(Color.GREEN);

                holder.setVisible(R.id.status_tv, true);
                break;
            case 2:
                holder.setText(R.id.status_tv, "已拒绝");
                statusTV.setTextColor(Color.RED);
                holder.setVisible(R.id.status_tv, true);
                break;
            case 3:
                holder.setText(R.id.status_tv, "已转交");
                statusTV.setTextColor(Color.GRAY);
                holder.setVisible(R.id.status_tv, true);
                break;
            case 4:
                holder.setText(R.id.status_tv, "已撤销");
                holder.setTextColor(R.id.status_tv, mContext.getResources().getColor(R.color.blue));
                holder.setVisible(R.id.status_tv, true);
                break;
            case 5:
                holder.setText(R.id.status_tv, "全部的");
                holder.setTextColor(R.id.status_tv, mContext.getResources().getColor(R.color.blue));
                holder.setVisible(R.id.status_tv, false);
                break;
            case 6:
                holder.setText(R.id.status_tv, "发起的");
                holder.setTextColor(R.id.status_tv, mContext.getResources().getColor(R.color.blue));
                holder.setVisible(R.id.status_tv, false);
                break;
            case 7:
                holder.setText(R.id.status_tv, "评论");
                holder.setTextColor(R.id.status_tv, mContext.getResources().getColor(R.color.blue));
                holder.setVisible(R.id.status_tv, false);
                break;
        }

        TextView titleTV = (TextView) holder.getView(R.id.tv_title);
        TextView themeTV = (TextView) holder.getView(R.id.tv_theme);
        TextView desTV = (TextView) holder.getView(R.id.tv_des);
        TextView commentTV = (TextView) holder.getView(R.id.tv_comment);
        ImageView approvalTypeIV = (ImageView) holder.getView(R.id.approval_type_iv);
        // tv_des gets the raw content first, and every type case below overwrites it. The raw
        // content therefore remains only for an approval type none of the cases matches, and in
        // that case tv_theme and tv_comment are not set either.
        holder.setText(R.id.tv_title, approvalBean.getTitle());
        holder.setText(R.id.tv_des, approvalBean.getContent());
        int approvalType = approvalBean.getType();
        switch (approvalType) {
            case MessageConstant.ApprovalType.PURCHASE:
                // The second argument to setTextColor is the label length: 用途： is 3 characters, so
                // those 3 are gray and the usage text after them is black.
                holder.setText(R.id.tv_theme, "用途：" + approvalBean.getUsage());
                holder.setText(R.id.tv_des, "申请描述：" + approvalBean.getContent());
                setTextColor(themeTV, 3, themeTV.getText().toString());
                setTextColor(desTV, 5, desTV.getText().toString());
                commentTV.setVisibility(View.GONE);
                break;
            case MessageConstant.ApprovalType.SEND_GOODS:
                // 申请主题： and 申请描述： are 5 characters each, hence 5. The first three types show only
                // two lines, so tv_comment is hidden.
                holder.setText(R.id.tv_theme, "申请主题：" + approvalBean.getTopic());
                holder.setText(R.id.tv_des, "申请描述：" + approvalBean.getContent());
                setTextColor(themeTV, 5, themeTV.getText().toString());
                setTextColor(desTV, 5, desTV.getText().toString());
                commentTV.setVisibility(View.GONE);
                break;
            case MessageConstant.ApprovalType.COMMON:
                holder.setText(R.id.tv_theme, "申请主题：" + approvalBean.getTopic());
                holder.setText(R.id.tv_des, "申请描述：" + approvalBean.getContent());
                setTextColor(themeTV, 5, themeTV.getText().toString());
                setTextColor(desTV, 5, desTV.getText().toString());
                commentTV.setVisibility(View.GONE);
                break;
            case MessageConstant.ApprovalType.PAYMENT:
                holder.setText(R.id.tv_theme, "付款原因：" + approvalBean.getReason());
                holder.setText(R.id.tv_des, "付款金额：" + approvalBean.getMoney());
                setTextColor(themeTV, 5, themeTV.getText().toString());
                setTextColor(desTV, 5, desTV.getText().toString());
                // Payment and types 5 to 8 show a third line in tv_comment; 付款方式: with its ASCII
                // colon is also 5 characters.
                commentTV.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_comment, "付款方式:" + approvalBean.getPayment());
                setTextColor(commentTV, 5, commentTV.getText().toString());
                break;
            // Cases 5 to 8 use literal type numbers, and each shows its start and end times
            // formatted with FORMAT_YMDHM.
            case 5:/*请假单*/
                String leaveType = "";
                // askForLeaveType 1 to 9 maps to a leave name; any other value leaves leaveType
                // empty, so the line shows only the 请假类型： label.
                switch (approvalBean.getAskForLeaveType()) {
                    case 1:
                        leaveType = "事假";
                        break;
                    case 2:
                        leaveType = "病假";
                        break;
                    case 3:
                        leaveType = "年假";
                        break;
                    case 4:
                        leaveType = "调休";
                        break;
                    case 5:
                        leaveType = "婚假";
                        break;
                    case 6:
                        leaveType = "产假";
                        break;
                    case 7:
                        leaveType = "陪产假";
                        break;
                    case 8:
                        leaveType = "路途假";
                        break;
                    case 9:
                        leaveType = "其他";
                        break;
                }
                long fromTime = approvalBean.getStartTime();
                long endTime = approvalBean.getEndTime();
                // Multiplying by 1 leaves the value unchanged, so getStartTime and getEndTime must
                // already be in the unit DateUtils.getDate expects.
                String fromTimeStr = DateUtils.getDate(fromTime * 1, DateUtils.FORMAT_YMDHM);
                String endTimeStr = DateUtils.getDate(endTime * 1, DateUtils.FORMAT_YMDHM);
                holder.setText(R.id.tv_theme, "请假类型：" + leaveType);
                holder.setText(R.id.tv_des, "开始时间：" + fromTimeStr);
                setTextColor(themeTV, 5, themeTV.getText().toString());
                setTextColor(desTV, 5, desTV.getText().toString());
                commentTV.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_comment, "结束时间:" + endTimeStr);
                setTextColor(commentTV, 5, commentTV.getText().toString());
                break;
            case 6:/*出差表*/
                long beginTripTime = approvalBean.getStartTime();
                long finishTripTime = approvalBean.getEndTime();
                String beginTripTimeStr = DateUtils.getDate(beginTripTime * 1, DateUtils.FORMAT_YMDHM);
                String finishTripTimeStr = DateUtils.getDate(finishTripTime * 1, DateUtils.FORMAT_YMDHM);

                holder.setText(R.id.tv_theme, "出差地点：" + approvalBean.getTripLocation());
                holder.setText(R.id.tv_des, "开始时间：" + beginTripTimeStr);
                setTextColor(themeTV, 5, themeTV.getText().toString());
                setTextColor(desTV, 5, desTV.getText().toString());
                commentTV.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_comment, "结束时间:" + finishTripTimeStr);
                setTextColor(commentTV, 5, commentTV.getText().toString());
                break;
            case 7:/*外出表*/
                long goOutFromTime = approvalBean.getStartTime();
                long goOutEndTime = approvalBean.getEndTime();
                String goOutFromTimeStr = DateUtils.getDate(goOutFromTime * 1, DateUtils.FORMAT_YMDHM);
                String goOutEndTimeStr = DateUtils.getDate(goOutEndTime * 1, DateUtils.FORMAT_YMDHM);

                holder.setText(R.id.tv_theme, "开始时间：" + goOutFromTimeStr);
                holder.setText(R.id.tv_des, "结束时间：" + goOutEndTimeStr);
                setTextColor(themeTV, 5, themeTV.getText().toString());
                setTextColor(desTV, 5, desTV.getText().toString());
                commentTV.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_comment, "外出时间(小时):" + approvalBean.getGoOutTime());
                setTextColor(commentTV, 5, commentTV.getText().toString());
                break;
            case 8:/*加班表*/
                long overTimeFromTime = approvalBean.getStartTime();
                long overTimeEndTime = approvalBean.getEndTime();
                String overTimeFromTimeStr = DateUtils.getDate(overTimeFromTime * 1, DateUtils.FORMAT_YMDHM);
                String overTimeEndTimeStr = DateUtils.getDate(overTimeEndTime * 1, DateUtils.FORMAT_YMDHM);

                holder.setText(R.id.tv_theme, "开始时间：" + overTimeFromTimeStr);
                holder.setText(R.id.tv_des, "结束时间：" + overTimeEndTimeStr);
                setTextColor(themeTV, 5, themeTV.getText().toString());
                setTextColor(desTV, 5, desTV.getText().toString());
                commentTV.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_comment, "加班时长:" + approvalBean.getOvertimeDuration());
                setTextColor(commentTV, 5, commentTV.getText().toString());
                break;
        }
        // Only types 0 to 3 have an icon; for other types getResFromType returns 0, which names no
        // drawable.
        int approvalTypeRes = getResFromType(approvalType);
        approvalTypeIV.setImageResource(approvalTypeRes);

        /*评论功能*/
        if (bean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_COMMENT) {
            titleTV.setVisibility(View.VISIBLE);
            themeTV.setVisibility(View.GONE);
            desTV.setVisibility(View.GONE);
            commentTV.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_comment, "评论内容:" + approvalBean.getComments());
        } else {
            // tv_comment is not touched here, so its visibility stays as the type switch set it:
            // hidden for the first three types and shown for payment and types 5 to 8.
            themeTV.setVisibility(View.VISIBLE);
            desTV.setVisibility(View.VISIBLE);
        }


        holder.setText(R.id.timestamp, DateUtils.getDate(bean.getTimestamp(), DateUtils.FORMAT_YMDHM));
        // A new listener is set on every bind, replacing the one from the row this view showed
        // before, so the captured approvalBean is always the current row's.
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read from the app's internal files directory, under an approval
                // folder holding index.html.
                String htmlPath = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                File approvalDir = new File(htmlPath + "/approval");
                // Only when the approval folder exists are the URL and ids attached; otherwise the
                // activity still starts, with no extras.
                if (approvalDir.exists()) {
                    String spliceUrl = htmlPath + "/approval/index.html";
                    intent.putExtra(EXTRA_URL, spliceUrl);
                    intent.putExtra("groupID", approvalBean.groupID);
                    intent.putExtra("clientID", approvalBean.clientID);
                    intent.putExtra("approveID", "");
                    intent.putExtra("detailTitle", approvalBean.getTitle());
                    intent.putExtra("isLocation", true);
                }
                mContext.startActivity(intent);
            }
        });

        String imgs = approvalBean.imgs;
        if (TextUtils.isEmpty(imgs)) {
            return;
        }
        String[] picUrls = null;
        if (imgs.contains("@#@")) {
            picUrls = imgs.split("@#@");
        } else {
            picUrls = imgs.split(",");
        }


    }


    /**
     * Rebuilds the TextView's current text with graySpan over characters 0 to length and blackSpan
     * from length to the end of text. Callers pass the view's own text, so text.length() is the
     * view's length. With 申请主题：ABC and length 5, the 5 label characters are gray and ABC is black.
     * length must not exceed the text's length, or setSpan throws.
     */
    private void setTextColor(TextView tv, int length, String text) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tv.getText().toString());
        spannableString.setSpan(graySpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(blackSpan, length, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * Maps approval types 0 to 3 to their icons and returns 0 for every other type, including the
     * types 5 to 8 handled in convert.
     */
    private int getResFromType(int type) {
        switch (type) {
            case 0:
                return R.drawable.ic_approval_buy;
            case 1:
                return R.drawable.ic_approval_send;
            case 2:
                return R.drawable.ic_approval_common;
            case 3:
                return R.drawable.ic_approval_pay;
            default:
                return 0;
        }
    }
}
