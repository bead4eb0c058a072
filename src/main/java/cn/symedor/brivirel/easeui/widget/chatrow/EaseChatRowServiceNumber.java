/*
 * Renders a service-account message bubble. onSetUpView reads the extension content as
 * MsgServiceNumBean and puts its title and content into the name and content views.
 * handleTextMessage then either tracks the send status of outgoing rows or sends a read receipt
 * for incoming one-to-one rows. The two colour spans are built once per row from resources in the
 * constructor.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.welvotor.mmlib.beans.jsmsgbean.MsgServiceNumBean;

/**
 * 服务号消息的 bubble
 */
public class EaseChatRowServiceNumber extends EaseChatRow {
    /**
     * Built once in the constructor and reused by setTextColor each time it colours text.
     */
    private final ForegroundColorSpan graySpan;
    private final ForegroundColorSpan blackSpan;
    private TextView tvTitle;
    private TextView tvName;
    private TextView mTvContent;
    private TextView mTvPercentage;

    public EaseChatRowServiceNumber(Context context, EMMessage message, int position, BaseAdapter adapter,int viewtype) {

        super(context, message, position, adapter,viewtype);
        Resources resources = context.getResources();
        blackSpan = new ForegroundColorSpan(resources.getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(resources.getColor(R.color.deep_gray));
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_service_num : R.layout.ease_row_sent_service_num, this);
    }

    @Override
    protected void onFindViewById() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvName = (TextView) findViewById(R.id.tv_name);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
    }

    @Override
    public void onSetUpView() {//服务号数据
        EMMessage emMessage = message;
        MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(emMessage);
        MsgServiceNumBean msgServiceNumBean = (MsgServiceNumBean) extBean.getContent();
        String title = msgServiceNumBean.getTitle();
        String content = msgServiceNumBean.getContent();
        // TextUtils.isEmpty also covers null; an empty title or content leaves that view's
        // existing text in place rather than clearing it.
        if (!TextUtils.isEmpty(title)) {
            tvName.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }

        handleTextMessage();
    }

    @Override
    protected void onBubbleClick() {
    }

    /**
     * handle text message
     * 需要设置其 内容显示
     */
    protected void handleTextMessage() {
        // Only sent rows register the send callback and update status views; received rows go
        // straight to the read receipt.
        if (message.direct() == EMMessage.Direct.SEND) {
            //设置消息发送回调，根据状态更新消息发送状态
            setMessageSendCallback();
            // CREATE and FAIL show statusView, INPROGRESS shows only the progress bar, and SUCCESS
            // hides both plus the percentage label; any other status changes nothing.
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
            // A read receipt goes out only for messages not yet acknowledged and only in
            // one-to-one chats; a HyphenateException is printed and the row still renders.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Colours the view's current text gray from 0 to nameLength and black from nameLength to
     * allText's length; for "Tom: hi" with nameLength 3, "Tom" is gray and ": hi" black. allText
     * must not be longer than the view's text, since setSpan rejects ranges past its end.
     */
    private void setTextColor(TextView textView, int nameLength, String allText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        builder.setSpan(graySpan, 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字颜色
        builder.setSpan(blackSpan, nameLength, allText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字颜色
        textView.setText(builder);
    }

}
