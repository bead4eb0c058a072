/*
 * Shows a business-card chat message with nickname, prefixed client ID and avatar, in a received
 * or sent layout chosen by message direction. onFindViewById binds the views and adds a one-shot
 * layout listener that sets the separator's width. onSetUpView fills the card from the message's
 * MessageExtBean, then handleTextMessage shows send status for outgoing rows or acks incoming
 * single-chat rows as read.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.messagecontent.BusinessCard;
import cn.symedor.brivirel.easeui.utils.EaseUserUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.widget.CircleImageView;

/**
 * 名片消息 View
 */
public class EaseChatRowCard extends EaseChatRow {
    private TextView mTvCardName;
    private TextView mTvJobeTitle;
    private TextView mTvClientId;
    private CircleImageView mCIvAvatar;
    private TextView mTvPercentage;
    /**
     * Its width is set once to 20% of the bubble width after the first layout pass.
     */
    private View mViewSeparated;

    public EaseChatRowCard(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_card :
                R.layout.ease_row_sent_card, this);
    }

    @Override
    protected void onFindViewById() {
        mTvCardName = (TextView) findViewById(R.id.tv_card_name);
        mTvJobeTitle = (TextView) findViewById(R.id.tv_job_title);
        mTvClientId = (TextView) findViewById(R.id.tv_client_id);
        mCIvAvatar = (CircleImageView) findViewById(R.id.civ_avatar);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);
        //设置ViewSeparate的宽度为总的20%
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener
                () {
            // The listener is never removed, so this flag limits the resize to the first layout
            // pass; later passes return at once. Example: a 400px bubble gives an 80px separator.
            boolean isInit = false;
            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The cast drops the fraction: a 333px bubble gives 66.6, stored as 66.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        MessageExtBean fetchMsgExtBean = MessageExtBean.fetchMsgExtBean(message);
        // The content is cast directly rather than re-read from JSON, so it must already be a
        // BusinessCard instance, or a ClassCastException is thrown.
        BusinessCard businessCard = (BusinessCard) fetchMsgExtBean.getContent();

        mTvCardName.setText(businessCard.getNickName());

        // The numeric id gets an "MM" prefix, so 12345 is shown as "ID：MM12345".
        final String clientId = transformClientID(String.valueOf(businessCard.getClientID()));
        mTvClientId.setText("ID：" + clientId);

        EaseUserUtils.setAvatar(getContext(), businessCard.getAvatarImg(), mCIvAvatar);
        handleTextMessage();
    }

    private String transformClientID(String actualClientId){
        return "MM" + actualClientId;
    }

    /**
     * For sent rows, setMessageSendCallback is called before the status is read. CREATE and FAIL
     * show the status view, INPROGRESS shows the progress bar, and SUCCESS hides both as well as
     * the percentage text. Received single-chat rows not yet acked are reported as read, and any
     * error is only logged.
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
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }
}
