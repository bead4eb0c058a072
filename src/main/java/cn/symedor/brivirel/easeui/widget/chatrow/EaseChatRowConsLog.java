/*
 * Shows a construction-log chat message, either a log entry (type 9100) or a comment on one (type
 * 9101), in a shared function-card layout picked by direction. onInflateView stores the extension
 * bean and the sender flag. onFindViewById binds the views, shows the conslog label and sets the
 * separator's width once. onSetUpView re-reads the content as a SubMsgConstructionLog and fills
 * the title, content, location and time lines. Any other type shows a toast and returns before the
 * preview icon and the status or ack handling.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.messagecontent.AnnouncementMessage;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * 工地日志
 */
public class EaseChatRowConsLog extends EaseChatRow {

    /**
     * Set once in onInflateView and reused by handleTextMessage, so direction is not checked
     * again.
     */
    private boolean mIsSender;
    private TextView mTitle;
    private TextView mTvPercentage;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView tvDeadlinetime;
    private ImageView mIvPreview;
    private View mViewSeparated;
    private TextView conslog;
    private MessageExtBean messageExtBean;
    private AnnouncementMessage mAnnouncementMessage;

    public EaseChatRowConsLog(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        mIsSender = message.direct() == EMMessage.Direct.SEND;
        inflater.inflate(!mIsSender ? R.layout.ease_row_received_func_common : R.layout.ease_row_sent_func_common,
                this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        tvDeadlinetime = (TextView) findViewById(R.id.tv_deadlinetime);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        conslog = (TextView) findViewById(R.id.conslog);
        mViewSeparated = findViewById(R.id.view_separated);

        // The conslog label is made visible on every row of this class.
        conslog.setVisibility(View.VISIBLE);

        //设置ViewSeparate的宽度为总的20%
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener
                () {
            // The listener stays registered, so this flag makes the 20%-of-bubble resize happen
            // only on the first layout pass. Example: a 350px bubble gives a 70px separator.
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
        // The content goes through a JSON round-trip so that any object type can be re-read as
        // SubMsgConstructionLog.
        SubMsgConstructionLog subMsgConstructionLog = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent
                ()), SubMsgConstructionLog.class);
        String title = messageExtBean.getShowDetailStr();
        // The forward prefix is four characters long, so substring(4) keeps the rest: "[转发]日志"
        // becomes "日志". A null title is passed through unchanged.
        if (messageExtBean.getShowDetailStr() != null && messageExtBean.getShowDetailStr().startsWith("[转发]")) {
            title = messageExtBean.getShowDetailStr().substring(4, messageExtBean.getShowDetailStr().length());
        }
        mTitle.setText(title);
        // The message type is turned into a string for comparison with "9100" and "9101".
        String subType = messageExtBean.getMessageType() + "";
        String logTime;
        if (subType.equals("9100")) { //日志
            // The log date comes from the bean's timestamp as yyyy-MM-dd, while the publish time
            // below comes from the message time and includes hours and minutes.
            logTime = DateUtils.getDate(subMsgConstructionLog.getTimestamp(), "yyyy-MM-dd");
            mTvContent.setText("日期:" + logTime);
            mTvContent.setLines(1);
            String mDeadlineTimes = DateUtils.getDate(message.getMsgTime(), "yyyy-MM-dd HH:mm");
            // Only the first location's name is shown; an empty list shows "无" (none).
            if (subMsgConstructionLog.getConlogLocationList().size() > 0) {
                tvDeadlinetime.setText("部位:" + subMsgConstructionLog.getConlogLocationList().get(0).locationName);
            } else {
                tvDeadlinetime.setText("部位:" + "无");
            }
            mTvTime.setText("发布时间:" + mDeadlineTimes);
        } else if (subType.equals("9101")) { //评论
            String content = subMsgConstructionLog.getCommentDeatil();
            mTvContent.setText("评论内容:" + content);
            // Comments get two content lines where logs get one, and the deadline view is hidden.
            mTvContent.setLines(2);
            logTime = DateUtils.getDate(message.getMsgTime(), "yyyy-MM-dd HH:mm");
            tvDeadlinetime.setVisibility(View.GONE);
            mTvTime.setText("评论时间:" + logTime);
        } else {
            // For an unknown type, a toast is shown and the method returns, so the preview icon is
            // not set, the send status is not updated and the message is not acked.
            ToastUtils.showShort("暂无该类型可解析");
            return;
        }
        mIvPreview.setImageResource(R.drawable.ic_construction_logo);
        handleTextMessage();
    }

    protected void handleTextMessage() {
        // Same status mapping as the card row: CREATE and FAIL show the status view, INPROGRESS
        // shows the progress bar, and SUCCESS hides both as well as the percentage text. Received
        // single-chat rows not yet acked are reported as read.
        if (mIsSender) {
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
        // Any update refreshes the whole adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }
}
