/*
 * Shows one system-style chat row for recall notices, message types 2100 to 2102 that carry plain
 * text, and other business text, all read from the message's MessageExtBean. onInflateView parses
 * that extension once and picks between two layouts by message type. onFindViewById binds the text
 * views. onSetUpView turns the content back into JSON and re-reads it as the bean each branch
 * needs, then fills the text. Received single-chat messages are then marked as read, while sent
 * ones are left as they are.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgRecallMsgBean;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.constant.MessageConstant;

/**
 * @className: EaseChatRowBusinessMessage
 * @description: 企业通知  撤回消息  文本消息
 */
public class EaseChatRowBusinessMessage extends EaseChatRow {

    private TextView mTvBusinessMessage;
    /**
     * Set in onInflateView and read in onSetUpView, so inflation has to run before setup.
     */
    private MessageExtBean mMessageExtBean;
    private TextView tvSymbol;
    private TextView tvJump;
    private LinearLayout llytTxt;
    private TextView tv_jump;
    private TextView tv_symbol;

    public EaseChatRowBusinessMessage(Context context, EMMessage message, int position, BaseAdapter adapter,
                                      int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        mMessageExtBean = MessageExtBean.fetchMsgExtBean(message);
        int ResId = R.layout.ease_row_business_message;
        // Business-text types and type 1100 use ease_row_message; every other type uses
        // ease_row_business_message.
        if (BusinessTextHelper.isBusinessText(mMessageExtBean.getMessageType()) || mMessageExtBean.getMessageType() ==
                1100) {
            ResId = R.layout.ease_row_message;
        }
        inflater.inflate(ResId, this);
    }

    @Override
    protected void onFindViewById() {
        mTvBusinessMessage = (TextView) findViewById(R.id.tv_business_message);
        tvSymbol = (TextView) findViewById(R.id.tv_symbol);
        tvJump = (TextView) findViewById(R.id.tv_jump);
        // findViewById returns null when the inflated layout has no view with that id, which is
        // why llytTxt is null-checked before use.
        llytTxt = findViewById(R.id.llyr_txt);
    }

    @Override
    public void onSetUpView() {
        // The content is serialized back to JSON so that whatever object getContent holds can be
        // re-read as the bean type each branch below needs.
        String detail = "";
        if (mMessageExtBean.getContent() != null) {
            detail = GsonUtils.toJson(mMessageExtBean.getContent());
        }

        if (mMessageExtBean.getMessageType() == MessageConstant.BasicMSG.RECALL) { //消息撤回
            SubMsgRecallMsgBean subMsgRecallMsgBean = GsonUtils.parseJson(detail, SubMsgRecallMsgBean.class);
            // The current client id is compared as a string with the recall bean's client id; a
            // match shows "you recalled a message", otherwise the recaller's name is put before
            // the same text.
            if (String.valueOf(getCurrentClientId()).equals(subMsgRecallMsgBean.getClientID())) {
                mTvBusinessMessage.setText("你撤回了一条消息");
            } else {
                mTvBusinessMessage.setText(subMsgRecallMsgBean.getRecallUserName() + "撤回了一条消息");
            }
        } else if (mMessageExtBean.getMessageType() == 2100
                || 2101 == mMessageExtBean.getMessageType()
                || 2102 == mMessageExtBean.getMessageType()) {
            SubMsgOrgStrBean subMsgOrgStrBean =
                    GsonUtils.parseJson(detail, SubMsgOrgStrBean.class);
            String srcText = subMsgOrgStrBean.getContent();
            // Empty text hides both the timestamp and the text container, which collapses the row;
            // each view is null-checked because it may be missing.
            if (StringUtils.checkEmpty(srcText)) {
                if (timeStampView != null) {
                    timeStampView.setVisibility(View.GONE);
                }
                if (llytTxt != null) {
                    llytTxt.setVisibility(View.GONE);
                }
            } else {
                mTvBusinessMessage.setText(srcText);
                // These three types show only the text, with the symbol and jump views hidden.
                tvSymbol.setVisibility(View.GONE);
                tvJump.setVisibility(View.GONE);
            }
        } else {
            MessageConversationBean.ResultObjectBean.ContentBean contentBean = GsonUtils.parseJson(detail,
                    MessageConversationBean.ResultObjectBean.ContentBean.class);
            String srcText = contentBean.getContent();
            // Only non-business types attach the extension bean as the tag of the tv_jump view,
            // which is looked up again by id here.
            if (!BusinessTextHelper.isBusinessText(mMessageExtBean.getMessageType())) {
                findViewById(R.id.tv_jump).setTag(mMessageExtBean);
            }
            mTvBusinessMessage.setText(srcText);
        }
        handleTextMessage();
    }

    /**
     * Sent messages return at once. A received single-chat message that is not yet acked is
     * reported as read. A failure is only logged, so the row still renders. Group messages are
     * never acked here.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            return;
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
        // Any update refreshes the whole adapter, not only this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

}
