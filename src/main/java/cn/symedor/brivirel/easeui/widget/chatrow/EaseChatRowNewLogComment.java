/*
 * Renders a chat row for a log comment message, using the common function layout for sent or
 * received messages. onInflateView parses the message extension and records the direction, and
 * onSetUpView relies on both later. onSetUpView shows the forwarded-prefix-stripped title, the
 * comment, its time and a fixed logo. It then updates the send indicators or sends a read
 * acknowledgement. The separator is sized once, after the first layout, to a fifth of the bubble
 * width.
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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;

public class EaseChatRowNewLogComment extends EaseChatRow {
    private TextView mTitle;
    private ImageView mIvPreview;
    private TextView mTvContent;
    private TextView mTvTime;
    private AnnouncementMessage mAnnouncementMessage;
    private boolean mIsSender;
    private TextView mTvPercentage;
    private MessageExtBean messageExtBean;
    private TextView tvDeadlinetime,conslog;
    private View mViewSeparated;

    public EaseChatRowNewLogComment(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        // The extension bean and the direction are stored before inflating. The layout choice
        // needs the direction, and onSetUpView reads both fields.
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        mIsSender = message.direct() == EMMessage.Direct.SEND;
        inflater.inflate(mIsSender ? R.layout.ease_row_sent_func_common : R.layout.ease_row_received_func_common, this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = findViewById(R.id.tv_title);
        mIvPreview = findViewById(R.id.iv_preview);
        mTvContent = findViewById(R.id.tv_content);
        mTvTime = findViewById(R.id.tv_time);
        tvDeadlinetime = findViewById(R.id.tv_deadlinetime);
        mTvPercentage = findViewById(R.id.tv_percentage);
        conslog = findViewById(R.id.conslog);
        mViewSeparated = findViewById(R.id.view_separated);
        conslog.setVisibility(VISIBLE);

        // Runs once after the first layout, when the bubble has a width. A 500 px bubble gives a
        // 100 px separator.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;
            @Override
            public void onGlobalLayout() {
                if (isInit) return;
                isInit = true;

                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                layoutParams.width = (int) (bubbleLayout.getWidth()*0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    public void onSetUpView() {
        // Serializes the content to JSON and reads it back as SubMsgNewLog. Fields are matched by
        // name instead of relying on a cast.
        String json = GsonUtils.toJson(messageExtBean.getContent());
        SubMsgNewLog subcribe = GsonUtils.parseJson(json, SubMsgNewLog.class);

        String title = messageExtBean.getShowDetailStr();
        // "[转发]" is four characters, so substring(4) drops exactly that prefix. "[转发]Daily log"
        // becomes "Daily log", and a null title is left as it is.
        if (title != null && title.startsWith("[转发]")){
            title=title.substring(4,messageExtBean.getShowDetailStr().length());
        }
        mTitle.setText(title);
        mTvContent.setText("评论内容:"+subcribe.getComment());
        // setLines fixes the height at two lines whatever the comment's length.
        mTvContent.setLines(2);
        // The message timestamp is formatted to minute precision and labelled as the comment time.
        String msgTime = DateUtils.getDate(message.getMsgTime(), "yyyy-MM-dd HH:mm");

        tvDeadlinetime.setVisibility(View.GONE);
        mTvTime.setText("评论时间:"+msgTime);

        mIvPreview.setImageResource(R.drawable.ic_construction_logo);
        handleTextMessage();
    }

    protected void handleTextMessage() {
        // Senders map the message status to the progress and status views. Receivers acknowledge
        // unacked one-to-one chat messages as read, and a failure there is only printed.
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
                    mTvPercentage.setVisibility(GONE);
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
        // Redraws the whole list through the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }
}
