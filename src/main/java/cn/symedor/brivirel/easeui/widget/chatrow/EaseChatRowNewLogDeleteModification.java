/*
 * Renders a chat row for a log that was modified or deleted, using the common function layout for
 * sent or received messages. onInflateView parses the message extension and records the direction
 * before onSetUpView uses them. onSetUpView shows the title without a forwarded prefix and one
 * line of text. That line carries the message time, labelled from the log's delete flag. The time
 * and deadline views are hidden. The status indicators or read acknowledgement follow, and the
 * separator is sized once, after the first layout, to a fifth of the bubble width.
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

public class EaseChatRowNewLogDeleteModification extends EaseChatRow {
    private TextView mTitle;
    private ImageView mIvPreview;
    private TextView mTvContent;
    private TextView mTvTime;
    private AnnouncementMessage mAnnouncementMessage;
    private boolean mIsSender;
    private TextView mTvPercentage;
    private MessageExtBean messageExtBean;
    private TextView tvDeadlinetime;
    private TextView conslog;
    private View mViewSeparated;

    public EaseChatRowNewLogDeleteModification(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        // Stored before inflation because the layout depends on the direction and onSetUpView
        // reads both fields.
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

        // Global layout listeners fire on every pass; the isInit flag limits the resize to the
        // first one.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;
            @Override
            public void onGlobalLayout() {
                if (isInit) return;
                isInit = true;

                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator takes 20% of the bubble width, truncated to whole pixels: 333 px
                // gives 66 px.
                layoutParams.width = (int) (bubbleLayout.getWidth()*0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        // Round-trips the content through JSON to obtain a SubMsgNewLog with fields matched by
        // name.
        String json = GsonUtils.toJson(messageExtBean.getContent());
        SubMsgNewLog cause = GsonUtils.parseJson(json, SubMsgNewLog.class);

        String title = messageExtBean.getShowDetailStr();
        // Strips the four-character forwarded prefix, so "[转发]Log" shows as "Log". Titles without
        // it are unchanged.
        if (title != null && title.startsWith("[转发]")){
            title=title.substring(4,messageExtBean.getShowDetailStr().length());
        }
        mTitle.setText(title);

        // Content is forced to a single visible line because it now holds only the labelled time.
        mTvContent.setLines(1);
        mTvContent.setVisibility(View.VISIBLE);

        String msgTime = DateUtils.getDate(message.getMsgTime(), "yyyy-MM-dd HH:mm");
        // A delete flag of 0 labels the time as a modification and 1 labels it as a deletion. Any
        // other value shows the bare time.
        switch (cause.getIsDelMsg()){
            case 0:
                mTvContent.setText("修改时间:"+msgTime);
                break;
            case 1:
                mTvContent.setText("删除时间:"+msgTime);
                break;
            default:
                mTvContent.setText(msgTime);
                break;
        }

        // Both the deadline and the separate time views are hidden, since the time already appears
        // in the content line.
        tvDeadlinetime.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);

        mIvPreview.setImageResource(R.drawable.ic_construction_logo);
        handleTextMessage();
    }

    protected void handleTextMessage() {
        // For sent rows, CREATE and FAIL show the status view, INPROGRESS shows the spinner, and
        // SUCCESS hides both along with the percentage.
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
            // Incoming one-to-one messages not yet acked send a read acknowledgement. Group
            // messages are skipped, and errors are printed, not thrown.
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
        // Notifies the adapter so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }
}
