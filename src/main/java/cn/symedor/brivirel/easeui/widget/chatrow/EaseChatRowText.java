package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 文本消息 View: the text with its smileys, sent on the right, received on the left. The other plain messages'
 * rows extend it for the send status and the read receipt.
 */
public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message :
                R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        MessageExtBean ext = MessageExtBean.fetchMsgExtBean(message);
        SubMsgText text = (SubMsgText) ext.getContent();
        String body = text == null || text.getText() == null ? ext.getShowDetailStr() : text.getText();
        contentView.setText(EaseSmileUtils.getSmiledText(context, body == null ? "" : body), TextView.BufferType.SPANNABLE);
        // Texts, pictures and voices are sent through EaseChatFragment.sendMessage, which leaves the send to follow.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
        handleTextMessage();
    }

    /** A sent message shows its progress or its failure (tap to resend); a received single chat message is read. */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            EMMessage.Status status = message.status();
            progressBar.setVisibility(status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
            statusView.setVisibility(status == EMMessage.Status.FAIL || status == EMMessage.Status.CREATE ? View.VISIBLE : View.GONE);
        } else if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
