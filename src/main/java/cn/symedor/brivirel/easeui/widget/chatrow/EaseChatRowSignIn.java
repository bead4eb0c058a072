/*
 * Renders a sign-in message bubble: the title shows the sign-in time, the content shows the
 * address and a fixed sign-in icon is displayed. onInflateView parses the extension into
 * mSignInMessage and sets mIsSender by comparing client ids; onSetUpView and handleTextMessage
 * both read these fields, so onInflateView has to run first. Sent rows track send status, and
 * received rows send a read receipt in one-to-one chats.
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
import cn.symedor.brivirel.easeui.bean.messagecontent.SignInMessage;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.DateUtils;

import java.util.Locale;

public class EaseChatRowSignIn extends EaseChatRow {

    private SignInMessage mSignInMessage;
    private TextView mTitle;
    private ImageView mIvPreview;
    private TextView mTvContent;
    private TextView mTvPercentage;
    private View mViewSeparated;

    /**
     * True when the sign-in's client id equals the current client's, regardless of
     * message.direct(); it picks both the layout and the status handling.
     */
    private boolean mIsSender;

    public EaseChatRowSignIn(Context context, EMMessage message, int position, BaseAdapter adapter,int viewtype) {
        super(context, message, position, adapter,viewtype);
    }

    @Override
    protected void onInflateView() {
        mSignInMessage= (SignInMessage) MessageExtBean.fetchMsgExtBean(message).getContent();
        // The extension's client id must be a numeric string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        mIsSender=getCurrentClientId()==Integer.valueOf(mSignInMessage.getClientID());
        inflater.inflate(!mIsSender ? R.layout.ease_row_received_func_common : R.layout.ease_row_sent_func_common, this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);

        // Sizes the separator to one fifth of the bubble width on the first layout pass, so a 400
        // px bubble gives 80 px. The isInit flag turns later passes into no-ops while the listener
        // stays registered.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) return;
                isInit = true;
                ViewGroup.LayoutParams lp = mViewSeparated.getLayoutParams();
                lp.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void onSetUpView() {
        // The timestamp is formatted with the slash year-month-day-hour-minute pattern and placed
        // inside the title's parentheses; Locale.CHINA fixes the formatting locale.
        String dateStr = DateUtils.toNormalTime(mSignInMessage.getTimestamp(), DateUtils.FORMAT_YMDHM_SLASH);
        mTitle.setText(String.format(Locale.CHINA, "签到 \t( %s )", dateStr));
        mTvContent.setText(mSignInMessage.getAddress());
        mIvPreview.setVisibility(View.VISIBLE);
        mIvPreview.setImageResource(R.drawable.ic_sign_in);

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
        // The branch depends on mIsSender, not message direction. CREATE and FAIL show statusView,
        // INPROGRESS shows only the progress bar, and SUCCESS hides both plus the percentage
        // label.
        if (mIsSender) {
            //设置消息发送回调，根据状态更新消息发送状态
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
            // Only unacknowledged one-to-one messages get a read receipt; SDK failures are printed
            // so rendering continues.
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


}
