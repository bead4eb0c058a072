/*
 * Renders a memo chat row with a fixed title, the memo text and an optional preview image.
 * onInflateView parses the memo from the message extension and decides sender or receiver by
 * comparing the memo's client id with the current client. That stored result drives the layout
 * choice and the status handling. onSetUpView reads the memo saved during inflation, so it relies
 * on onInflateView having run first.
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
import cn.symedor.brivirel.easeui.bean.messagecontent.MemoMessage;
import cn.symedor.brivirel.easeui.utils.EaseUserUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

public class EaseChatRowMemo extends EaseChatRow {

    private TextView mTitle;
    private ImageView mIvPreview;
    private TextView mTvContent;
    private TextView mTvPercentage;
    private View mViewSeparated;
    /**
     * The memo is parsed in onInflateView and reused by onSetUpView, so it is null until inflation
     * has happened.
     */
    private MemoMessage mMemoMessage;
    /**
     * Set from the client id comparison rather than message.direct(); this flag selects both the
     * layout and the sent-versus-received branch in handleTextMessage.
     */
    private boolean mIsSender;

    public EaseChatRowMemo(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {

        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        mMemoMessage = (MemoMessage) messageExtBean.getContent();
        // getClientID must hold a numeric string; null or non-numeric text makes Integer.valueOf
        // throw NumberFormatException while the row is inflating.
        mIsSender = getCurrentClientId()== Integer.valueOf(mMemoMessage.getClientID());
        inflater.inflate(!mIsSender ? R.layout.ease_row_received_func_common : R.layout.ease_row_sent_func_common, this);

    }

    @Override
    protected void onFindViewById() {
        mTitle = findViewById(R.id.tv_title);
        mIvPreview =  findViewById(R.id.iv_preview);
        mTvContent =  findViewById(R.id.tv_content);
        mTvPercentage =  findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);

        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                // The flag confines the resize to the first layout pass, because the listener is
                // never removed and setLayoutParams triggers more layouts.
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator becomes 20% of the measured bubble width, truncated: a 455 px
                // bubble gives 91 px.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.20);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {

        mTitle.setText("备忘");
        mTvContent.setText(mMemoMessage.getContent());
        String imageUrl = mMemoMessage.getImg();
        // The preview is only ever switched to visible here, so an empty URL leaves whatever
        // visibility the inflated layout gave it.
        if (!StringUtils.checkEmpty(imageUrl)) {
            mIvPreview.setVisibility(View.VISIBLE);
        }
        EaseUserUtils.setAvatar(getContext(),imageUrl,mIvPreview);
        handleTextMessage();
    }

    protected void handleTextMessage() {
        // Sent memos register the send callback and show the status view for CREATE and FAIL, the
        // spinner for INPROGRESS, and nothing extra for SUCCESS. Received memos send a read ack
        // only while unacked and only in one-to-one chats, printing any failure.
        if (mIsSender) {
            setMessageSendCallback();
            //send message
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
            if (!message.isAcked()) {
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 气泡点击事件
     */
    @Override
    protected void onBubbleClick() {

    }

    /**
     * 刷新Adapter
     */
    @Override
    protected void onUpdateView() {
        // This rebinds the whole list, not only this row.
        adapter.notifyDataSetChanged();
    }
    
}
