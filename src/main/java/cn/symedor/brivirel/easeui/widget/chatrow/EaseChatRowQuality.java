/*
 * Renders a chat row for a rectification message that is labelled either quality or safety.
 * onInflateView parses the message extension and records the direction before choosing the sent or
 * received layout. onFindViewById stores the views, and onSetUpView fills them from that cached
 * bean, so the two must run in that order. After the title, subject, deadline and publish time are
 * set, handleTextMessage shows the send status for outgoing messages or acknowledges the read for
 * incoming ones.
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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgQuality;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;

/**
 * 质量/安全整改消息
 *
 */

public class EaseChatRowQuality extends EaseChatRow {

    private TextView mTitle;
    private ImageView mIvPreview;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mTvPercentage;
    /**
     * Set once in onInflateView and reused by handleTextMessage, so the direction is checked in
     * one place.
     */
    private boolean mIsSender;//是否是发送者
    private View mViewSeparated;
    private TextView tvDeadlinetime;
    /**
     * Parsed in onInflateView and cached, so onSetUpView depends on onInflateView having run
     * first.
     */
    private MessageExtBean messageExtBean;
    private TextView quality;

    public EaseChatRowQuality(Context context, EMMessage message, int position, BaseAdapter adapter,int isRemark) {
        super(context, message, position, adapter,isRemark);
    }

    @Override
    protected void onInflateView() {
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        // The direction decides both the layout chosen below and whether handleTextMessage tracks
        // the send status or sends a read receipt.
        mIsSender = message.direct() == EMMessage.Direct.SEND;
        inflater.inflate(!mIsSender ?
                R.layout.ease_row_received_func_common // 接收到的消息 left
                :
                R.layout.ease_row_sent_func_common, this);// 发送消息 right
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        tvDeadlinetime=(TextView) findViewById(R.id.tv_deadlinetime);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        quality = (TextView) findViewById(R.id.quality);
        mViewSeparated = findViewById(R.id.view_separated);
       
        // Shows the view with id quality, which only this row type uses in the shared layout.
        quality.setVisibility(VISIBLE);
        // Separated View
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // A per-listener flag makes the resize run on the first global layout only; later
            // callbacks return immediately.
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator gets 20% of the bubble width, truncated: a 450 px bubble gives 90
                // px.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
      

        // The payload is serialised to JSON and parsed back as SubMsgQuality. This yields the
        // typed object whether the content is already that class or another structure with the
        // same JSON fields.
        SubMsgQuality subMsgSafety = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgQuality.class);
        final String content;
        // Like the progress row, the detail string may be absent and is checked for null.
        // The stripped content is not used further in this method.
        if(messageExtBean.getShowDetailStr() != null && messageExtBean.getShowDetailStr().startsWith("[转发]")){
            content = messageExtBean.getShowDetailStr().substring(4, messageExtBean.getShowDetailStr().length());
        }else{
            content = messageExtBean.getShowDetailStr();
        }
        String qualityOrSafety="";
        // A type the helper reports as quality gets the label "质量"; every other type falls back to
        // "安全".
        if (BusinessTextHelper.isQulityByType(messageExtBean.getMessageType())){
            qualityOrSafety="质量";
        }else {
            qualityOrSafety="安全";
        }
        mTitle.setText(qualityOrSafety+":"+subMsgSafety.getShowTitle());
        mTvContent.setText("整改主题:"+subMsgSafety.getTitle());
        // setLines(1) holds the subject to a single line, however long the title is.
        mTvContent.setLines(1);
        // The publish time uses the message's own time, while the deadline uses the payload's
        // timestamp. Both are shown in year-month-day hour:minute form.
        String publishTime = DateUtils.getDate(message.getMsgTime(), "yyyy-MM-dd HH:mm");
        String deadlineTime = DateUtils.getDate(subMsgSafety.getTimestamp(), "yyyy-MM-dd HH:mm");
        tvDeadlinetime.setText("整改期限:"+deadlineTime);
        mTvTime.setText("发布时间:"+publishTime);
        mIvPreview.setImageResource(R.drawable.ic_safety_logo);
        handleTextMessage();
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

    protected void handleTextMessage() {
        // Uses the direction cached at inflation rather than querying the message again.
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
                default:
                    break;
            }
        } else {
            // Only unacknowledged messages in one-to-one chats get a read receipt. A
            // HyphenateException is printed and does not stop the row from rendering.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
