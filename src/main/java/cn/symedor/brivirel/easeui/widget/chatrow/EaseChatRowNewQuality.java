/*
 * Renders one chat bubble for quality or safety inspection messages. The direction decides between
 * the sent and received common layout. onFindViewById binds the views, shows the quality label,
 * and sizes the separator after the first layout. onSetUpView builds a title prefixed by the
 * quality or safety category. It then fills one to three text lines, depending on which of four
 * paired quality/safety message types arrived, and picks the icon from quaType. handleTextMessage
 * follows, updating send status for outgoing messages or acknowledging incoming ones. The cached
 * messageExtBean and mIsSender come from onInflateView, so the later hooks depend on it running
 * first.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewQuality;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.welvotor.mmlib.constant.MessageConstant;

/**
 * 质量安全
 */

public class EaseChatRowNewQuality extends EaseChatRow {

    private ImageView mIvPreview;
    private TextView mTitle;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mTvPercentage;
    private TextView tvDeadlinetime;
    private View mViewSeparated;
    /**
     * Set in onInflateView from the message direction; it selects the layout and the
     * handleTextMessage branch.
     */
    private boolean mIsSender;
    /**
     * Label view made visible in onFindViewById to mark the bubble as a quality item.
     */
    private TextView quality;

    public EaseChatRowNewQuality(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    /**
     * Parsed extension data cached at inflation and read by onSetUpView for the type, title and
     * content.
     */
    private MessageExtBean messageExtBean;


    @Override
    protected void onInflateView() {
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        mIsSender = message.direct() == EMMessage.Direct.SEND;

        inflater.inflate(
                !mIsSender
                        ?
                        R.layout.ease_row_received_func_common
                        :
                        R.layout.ease_row_sent_func_common
                , this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        tvDeadlinetime = (TextView) findViewById(R.id.tv_deadlinetime);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        quality = (TextView) findViewById(R.id.quality);
        mViewSeparated = findViewById(R.id.view_separated);

        // Shows the quality label inside the shared common layout.
        quality.setVisibility(VISIBLE);
        //调整间隔
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Guard so only the first global layout callback resizes the separator.
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                // Set before updating the params, since setLayoutParams triggers another layout
                // pass that would re-enter this listener.
                isInit = true;

                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // Separator width is 20% of the bubble width, e.g. a 400 px bubble gives 80 px.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        // Casts the content directly, so the extension bean must already hold a SubMsgNewQuality
        // for these message types.
        SubMsgNewQuality subMsgQuality = (SubMsgNewQuality) messageExtBean.getContent();

        TextView modelName = mTitle;
        String name = messageExtBean.getShowDetailStr();
        if (name != null && name.startsWith("[转发]")) {
            // Removes the four-character "[转发]" prefix from forwarded messages.
            name = name.substring(4, name.length());
        }
        int messageType = messageExtBean.getMessageType();
        // The message type decides the title's category prefix, joined to the content title with a
        // hyphen.
        String str = BusinessTextHelper.isQulityByType(messageType) ? "质量" : "安全";
        modelName.setText(str + "-" + subMsgQuality.getContentTitle());
        long rectificationDate = subMsgQuality.getRectificationDate();
        String troubleDes = subMsgQuality.getTroubleDes();
        long createTime = subMsgQuality.getCreateTime();
        String acceptanceReplay = subMsgQuality.getAcceptanceReplay();

        // Each quality constant is paired with its safety counterpart, so both fill the bubble the
        // same way. Any other type leaves the text views untouched.
        switch (messageType) {
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            // Checker rectification notice: it shows the deadline, the hazard description and the
            // publish time on three single lines.
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:

                // The deadline and the creation time both use year-month-day format.
                String resultTime = DateUtils.getDate(rectificationDate, DateUtils.FORMAT_YMD);
                String createTimeStr = DateUtils.getDate(createTime, DateUtils.FORMAT_YMD);


                mTvContent.setText("整改期限：" + resultTime);
                mTvContent.setSingleLine();
                mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                tvDeadlinetime.setText("隐患说明：" + troubleDes);
                tvDeadlinetime.setSingleLine();
                tvDeadlinetime.setEllipsize(TextUtils.TruncateAt.END);
                mTvTime.setText("发布时间：" + createTimeStr);
                mTvTime.setSingleLine();
                mTvTime.setEllipsize(TextUtils.TruncateAt.END);
                break;

            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            // Rectification paper copy: it shows the rectification number, the theme and the
            // hazard count with a unit suffix, e.g. 3 becomes "隐患量：3个".
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
                String qualityNum = subMsgQuality.getQualityNum();
                mTvContent.setText("整改编号：" + qualityNum);
                mTvContent.setSingleLine();
                mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                String theme = subMsgQuality.getTheme();
                tvDeadlinetime.setText("整改主题：" + theme);
                tvDeadlinetime.setSingleLine();
                tvDeadlinetime.setEllipsize(TextUtils.TruncateAt.END);
                int troubleNum = subMsgQuality.getTroubleNum();
                mTvTime.setText("隐患量：" + troubleNum + "个");
                mTvTime.setSingleLine();
                mTvTime.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            // Checker reply: it fills only two lines, hazard description and acceptance reply;
            // mTvTime keeps whatever text it had.
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
                mTvContent.setText("隐患说明：" + troubleDes);
                mTvContent.setSingleLine();
                mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                tvDeadlinetime.setText("验收回复：" + acceptanceReplay);
                tvDeadlinetime.setSingleLine();
                tvDeadlinetime.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            // Hazard comment: it fills only the first line with the comment text.
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
                String comment = subMsgQuality.getComment();
                mTvContent.setText("评论内容：" + comment);
                mTvContent.setSingleLine();
                mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                break;
            default:
                break;
        }
        int quaType = subMsgQuality.getQuaType();
        // A quaType of 1 selects the safety icon, and any other value selects the quality icon.
        mIvPreview.setImageResource(quaType == 1 ? R.drawable.ic_safety_logo : R.drawable.ic_quality_logo);
        // Runs after the content is bound so status views match the current message state.
        handleTextMessage();
    }

    @Override
    protected void onBubbleClick() {

    }

    /**
     * For sent messages, this registers the send callback and maps the status to progress and
     * status view visibility. For unacknowledged received one-to-one messages, it sends a read
     * receipt.
     */
    protected void handleTextMessage() {
        if (mIsSender) {
            setMessageSendCallback();
            // CREATE and FAIL show the status view, INPROGRESS shows the spinner, and SUCCESS
            // hides both plus the percentage text.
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
            // Read acks go only to single chats that are not yet acknowledged; group messages are
            // skipped.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance()
                            .chatManager()
                            .ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    // An ack failure is printed and otherwise ignored, so binding still completes.
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onUpdateView() {
        // Asks the adapter to redraw the whole list rather than updating only this row.
        adapter.notifyDataSetChanged();
    }
}
