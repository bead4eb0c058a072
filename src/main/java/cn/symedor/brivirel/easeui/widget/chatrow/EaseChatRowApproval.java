/*
 * Renders an approval chat message as a card. The title is cleaned of forward and approval tags,
 * then up to three label/value lines are filled according to the approval type, each with a gray
 * label and a black value. A comment message replaces those lines with the approval comment.
 * Inflation follows message direction. onFindViewById binds views and sizes the separator once
 * after layout. onSetUpView fills the lines, then updates send status or sends a read receipt
 * through handleTextMessage.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.welvotor.mmlib.constant.MessageConstant;

public class EaseChatRowApproval extends EaseChatRow {

    private TextView tv_title;

    private TextView mTvTop;

    private TextView mTvMid;

    private TextView mTvBottom;

    private TextView mTvPercentage;

    private View mViewSeparated;

    /**
     * Span objects built once in the constructor from the color resources and reused by every
     * setTextColor call on this row's three lines.
     */
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;

    public EaseChatRowApproval(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
        blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.deep_gray));
    }

    @Override
    protected void onInflateView() {
        // Only RECEIVE gets the received layout; any other direction gets the sent layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_approval : R.layout.ease_row_sent_approval, this);
    }

    @Override
    protected void onFindViewById() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        mTvTop = (TextView) findViewById(R.id.tv_top);
        mTvMid = (TextView) findViewById(R.id.tv_mid);
        mTvBottom = (TextView) findViewById(R.id.tv_bottom);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);
        // After the first layout, the separator width is set to 20% of the bubble, e.g. 360px
        // gives 72px; isInit stops later layout passes from repeating it.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        // The extension is read fresh on each bind; nothing is carried over from onInflateView.
        MessageExtBean msgExt = MessageExtBean.fetchMsgExtBean(message);
        // The cast requires the extension content to already be a SubMsgAudit; any other content
        // type throws ClassCastException here.
        SubMsgAudit audit = (SubMsgAudit) msgExt.getContent();

        String showDetail = msgExt.getShowDetailStr();
        // Drops a four-character forward tag so the approval-tag check below sees the bare detail.
        if(msgExt.getShowDetailStr() != null && msgExt.getShowDetailStr().startsWith("[转发]")){
            showDetail = msgExt.getShowDetailStr().substring(4,msgExt.getShowDetailStr().length());
        }
        // For details longer than eight characters that begin with the approval tag, it keeps
        // everything from index 7 and prefixes the approval label, e.g. a ten-character detail
        // keeps its last three characters. Shorter or untagged details are shown as they are.
        if(showDetail != null && showDetail.startsWith("[审批]") && showDetail.length() > 8){
            showDetail = "审批:" + showDetail.substring(7,showDetail.length());
        }
        tv_title.setText(showDetail);

        // The title is forced to black on every bind.
        tv_title.setTextColor(Color.BLACK);
        // Each handled type fills the top and mid lines, and for 3 and 5 to 8 also the bottom
        // line, with a label plus a value. The second argument of setTextColor marks where the
        // black value begins. Type 4 and any unlisted type leave all three lines as they were.
        switch (audit.getType()) {
            case 0:
                mTvTop.setText("用途：" + audit.getUsage());
                mTvMid.setText("申请描述：" + audit.getContent());
                // The label here is three characters long, so gray covers indices 0 to 2 and black
                // runs from 3 to the end.
                setTextColor(mTvTop, 3, mTvTop.getText().toString());
                setTextColor(mTvMid, 5, mTvMid.getText().toString());
                mTvTop.setVisibility(View.VISIBLE);
                mTvMid.setVisibility(View.VISIBLE);
                // The description is capped at two lines with a trailing ellipsis.
                mTvMid.setMaxLines(2);
                mTvMid.setEllipsize(TextUtils.TruncateAt.END);
                mTvBottom.setVisibility(View.GONE);
                break;
            case 1:
                mTvTop.setText("申请主题：" + audit.getTopic());
                mTvMid.setText("申请描述：" + audit.getContent());
                setTextColor(mTvTop, 5, mTvTop.getText().toString());
                setTextColor(mTvMid, 5, mTvMid.getText().toString());
                mTvTop.setVisibility(View.VISIBLE);
                mTvMid.setVisibility(View.VISIBLE);
                mTvMid.setMaxLines(2);
                mTvMid.setEllipsize(TextUtils.TruncateAt.END);
                mTvBottom.setVisibility(View.GONE);
                break;
            case 2:
                mTvTop.setText("申请主题：" + audit.getTopic());
                mTvMid.setText("申请描述：" + audit.getContent());
                setTextColor(mTvTop, 5, mTvTop.getText().toString());
                setTextColor(mTvMid, 5, mTvMid.getText().toString());
                mTvBottom.setVisibility(View.GONE);
                mTvTop.setVisibility(View.VISIBLE);
                mTvMid.setVisibility(View.VISIBLE);
                mTvMid.setMaxLines(2);
                mTvMid.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 3:
                mTvTop.setText("付款原因：" + audit.getReason());
                mTvMid.setText("付款金额：" + audit.getMoney());
                setTextColor(mTvTop, 5, mTvTop.getText().toString());
                setTextColor(mTvMid, 5, mTvMid.getText().toString());
                mTvTop.setVisibility(View.VISIBLE);
                mTvMid.setVisibility(View.VISIBLE);
                mTvBottom.setVisibility(View.VISIBLE);
                mTvBottom.setText("付款方式:" + audit.getPayment());
                setTextColor(mTvBottom, 5, mTvBottom.getText().toString());
                break;
            case 5: {
                String leaveType = "";
                // Leave codes 1 to 9 map to a label. Any other code leaves it empty, so the top
                // line shows only its five-character label and the black span covers nothing.
                switch (audit.getAskForLeaveType()) {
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
                    default:
                        break;
                }
                long startTime = audit.getStartTime();
                long endTime = audit.getEndTime();
                String startDate = DateUtils.getDate(startTime, DateUtils.FORMAT_YMDHM);
                String endDate = DateUtils.getDate(endTime, DateUtils.FORMAT_YMDHM);
                mTvTop.setText("请假类型：" + leaveType);
                mTvTop.setVisibility(View.VISIBLE);
                mTvMid.setVisibility(View.VISIBLE);
                mTvMid.setText("开始时间：" + startDate);
                setTextColor(mTvTop, 5, mTvTop.getText().toString());
                setTextColor(mTvMid, 5, mTvMid.getText().toString());
                mTvBottom.setVisibility(View.VISIBLE);
                mTvBottom.setText("结束时间:" + endDate);
                setTextColor(mTvBottom, 5, mTvBottom.getText().toString());
                break;
            }
            case 6: {
                long startTime = audit.getStartTime();
                long endTime = audit.getEndTime();
                String startDate = DateUtils.getDate(startTime, DateUtils.FORMAT_YMDHM);
                String endDate = DateUtils.getDate(endTime, DateUtils.FORMAT_YMDHM);
                // Business-trip rows show the location on top and the start and end times on the
                // mid and bottom lines.
                mTvTop.setText("出差地点：" + audit.getTripLocation());
                mTvTop.setVisibility(View.VISIBLE);
                mTvMid.setVisibility(View.VISIBLE);
                mTvMid.setText("开始时间：" + startDate);
                setTextColor(mTvTop, 5, mTvTop.getText().toString());
                setTextColor(mTvMid, 5, mTvMid.getText().toString());
                mTvBottom.setVisibility(View.VISIBLE);
                mTvBottom.setText("结束时间:" + endDate);
                setTextColor(mTvBottom, 5, mTvBottom.getText().toString());
                break;
            }
            case 7: {
                long startTime = audit.getStartTime();
                long endTime = audit.getEndTime();
                String startDate = DateUtils.getDate(startTime, DateUtils.FORMAT_YMDHM);
                String endDate = DateUtils.getDate(endTime, DateUtils.FORMAT_YMDHM);
                mTvTop.setText("开始时间：" + startDate);
                mTvMid.setText("结束时间：" + endDate);
                setTextColor(mTvTop, 5, mTvTop.getText().toString());
                setTextColor(mTvMid, 5, mTvMid.getText().toString());
                mTvBottom.setVisibility(View.VISIBLE);
                mTvBottom.setText("外出时间(小时):" + audit.getGoOutTime());
                mTvTop.setVisibility(View.VISIBLE);
                mTvMid.setVisibility(View.VISIBLE);
                setTextColor(mTvBottom, 5, mTvBottom.getText().toString());
                break;
            }
            // Overtime rows put the start and end times on top and mid and the duration on the
            // bottom line.
            case 8: {
                long startTime = audit.getStartTime();
                long endTime = audit.getEndTime();
                String startDate = DateUtils.getDate(startTime, DateUtils.FORMAT_YMDHM);
                String endDate = DateUtils.getDate(endTime, DateUtils.FORMAT_YMDHM);
                mTvTop.setText("开始时间：" + startDate);
                mTvMid.setText("结束时间：" + endDate);
                setTextColor(mTvTop, 5, mTvTop.getText().toString());
                setTextColor(mTvMid, 5, mTvMid.getText().toString());
                mTvBottom.setVisibility(View.VISIBLE);
                mTvBottom.setText("加班时长:" + audit.getOvertimeDuration());
                mTvTop.setVisibility(View.VISIBLE);
                mTvMid.setVisibility(View.VISIBLE);
                setTextColor(mTvBottom, 5, mTvBottom.getText().toString());
                break;
            }
            default:
                break;
        }
        // this message type shows only the approval comment
        if(msgExt.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_COMMENT){
            // Runs after the type switch, so it overrides whatever lines the type set. Top and mid
            // are hidden, and the bottom line carries the comment in up to six lines, with no
            // gray/black spans applied.
            tv_title.setVisibility(View.VISIBLE);
            mTvTop.setVisibility(View.GONE);
            mTvMid.setVisibility(View.GONE);
            mTvBottom.setVisibility(View.VISIBLE);
            mTvBottom.setText("评论内容:" + audit.getComments());
            mTvBottom.setMaxLines(6);
            mTvBottom.setEllipsize(TextUtils.TruncateAt.END);
        }
        handleTextMessage();
    }


    /**
     * Decides the sender side from message direction on every call rather than from a cached flag.
     * Sent: CREATE and FAIL show the status icon, INPROGRESS shows the spinner, and SUCCESS hides
     * both plus the percentage. Received one-to-one messages not yet acked get a read receipt; a
     * HyphenateException is only printed.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    mTvPercentage.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole adapter so every visible row rebinds.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

    /**
     * Rebuilds the view's current text as a spannable, coloring [0, start) gray and [start,
     * content.length()) black. Callers pass that same text as content, so both ranges fit; a start
     * beyond its length would make setSpan throw. Example: "申请描述：abc" with start 5 gives a gray
     * label and a black "abc".
     */
    private void setTextColor(TextView textView, int start, String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText().toString());
        spannableStringBuilder.setSpan(graySpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(blackSpan, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

}
