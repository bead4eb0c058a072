/*
 * Renders one chat bubble for a construction-log message. onInflateView caches the message's
 * extension bean and direction and inflates the sent or received common layout. onFindViewById
 * binds the views and widens the separator once the bubble has been laid out. onSetUpView fills
 * the title and up to three detail lines from the log's detail list, then hands off to
 * handleTextMessage for send status or read receipts. onSetUpView and handleTextMessage read
 * messageExtBean and mIsSender, so they rely on onInflateView having run first; clicking the
 * bubble does nothing.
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
import cn.symedor.brivirel.easeui.bean.messagecontent.AnnouncementMessage;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.GsonUtils;

import java.util.ArrayList;

/**
 * 施工日志
 */

public class EaseChatRowNewLogItem extends EaseChatRow {
    private ImageView mIvPreview;
    private TextView mTitle;
    private TextView mTvContent;
    private TextView tvDeadlinetime;
    private TextView mTvTime;
    private TextView mTvPercentage;
    private TextView conslog;
    private View mViewSeparated;
    /**
     * True when this device sent the message; it picks the layout and the branch taken in
     * handleTextMessage.
     */
    private boolean mIsSender;
    /**
     * Extension data parsed from the message in onInflateView and read in onSetUpView for the
     * title and log content.
     */
    private MessageExtBean messageExtBean;
    private AnnouncementMessage mAnnouncementMessage;

    public EaseChatRowNewLogItem(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        mIsSender = message.direct() == EMMessage.Direct.SEND;
        inflater.inflate(
                !mIsSender ? R.layout.ease_row_received_func_common : R.layout.ease_row_sent_func_common
                , this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        tvDeadlinetime = (TextView) findViewById(R.id.tv_deadlinetime);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        conslog = (TextView) findViewById(R.id.conslog);
        mViewSeparated = findViewById(R.id.view_separated);

        // Shows the construction-log label inside the common layout.
        conslog.setVisibility(VISIBLE);
        //调整间隔
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Guard so the width is set only on the first global layout callback.
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                // Set before changing the params, because setLayoutParams requests another layout
                // pass, which fires this listener again.
                isInit = true;

                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator takes a fifth of the bubble's measured width, e.g. a 500 px bubble
                // gives 100 px.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        // Serialises the content to JSON and parses it back as SubMsgNewLog, so whatever object
        // getContent holds is re-read into the log type.
        SubMsgNewLog log = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgNewLog.class);
        String modelName = messageExtBean.getShowDetailStr();
        // Drops the forwarded-message prefix; "[转发]" is four characters, so substring(4) keeps the
        // rest, e.g. "[转发]日志" becomes "日志".
        if (modelName != null && modelName.startsWith("[转发]")) {
            modelName = modelName.substring(4, modelName.length());
        }
        mTitle.setText(modelName);
        ArrayList<String> detailList = log.getDetailList();
        // The number of detail entries decides how many text lines are shown and how many lines
        // each may take.
        int size = detailList.size();
        switch (size) {
            // One entry gets up to three lines in the content view, and the other two lines are
            // hidden.
            case 1:
                mTvContent.setText(detailList.get(0));
                mTvContent.setMaxLines(3);
                mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                mTvContent.setVisibility(View.VISIBLE);
                tvDeadlinetime.setVisibility(View.GONE);
                mTvTime.setVisibility(View.GONE);
                break;
            // Two entries: the first gets two lines, the second one line, and the third view is
            // hidden.
            case 2:
                mTvContent.setText(detailList.get(0));
                mTvContent.setMaxLines(2);
                mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                tvDeadlinetime.setText(detailList.get(1));
                tvDeadlinetime.setMaxLines(1);
                tvDeadlinetime.setEllipsize(TextUtils.TruncateAt.END);

                mTvContent.setVisibility(View.VISIBLE);
                tvDeadlinetime.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.GONE);
                break;
            default:
                // Three or more entries show the first three, one line each, and ignore the rest;
                // an empty list reaches default but fails this test, so the views keep their
                // current text and visibility.
                if (size > 2) {
                    mTvContent.setText(detailList.get(0));
                    mTvContent.setMaxLines(1);
                    mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvDeadlinetime.setText(detailList.get(1));
                    tvDeadlinetime.setMaxLines(1);
                    tvDeadlinetime.setEllipsize(TextUtils.TruncateAt.END);
                    mTvTime.setText(detailList.get(2));
                    mTvTime.setMaxLines(1);
                    mTvTime.setEllipsize(TextUtils.TruncateAt.END);
                    mTvContent.setVisibility(View.VISIBLE);
                    tvDeadlinetime.setVisibility(View.VISIBLE);
                    mTvTime.setVisibility(View.VISIBLE);
                }

        }
        //加载施工日志图片
        mIvPreview.setImageResource(R.drawable.ic_construction_logo);

        // Runs last, after the content is filled, so the status views reflect the message's
        // current state.
        handleTextMessage();
    }

    @Override
    protected void onBubbleClick() {

    }

    /**
     * For sent messages, this shows the progress bar or the status view according to the send
     * state. For received one-to-one messages not yet acknowledged, it sends a read receipt
     * through the Hyphenate chat manager.
     */
    protected void handleTextMessage() {
        if (mIsSender) {
            // Registers the base-class send callback before reading the status, so later status
            // changes can reach the row.
            setMessageSendCallback();
            // CREATE and FAIL show the status view, INPROGRESS shows the spinner, and SUCCESS
            // hides both along with the percentage text.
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
            // Only unacknowledged one-to-one chats send a read ack; group and room messages are
            // skipped.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance()
                            .chatManager()
                            .ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    // A failed ack is only printed; the row still displays.
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the adapter instead of rebinding only this row.
        adapter.notifyDataSetChanged();
    }
}
