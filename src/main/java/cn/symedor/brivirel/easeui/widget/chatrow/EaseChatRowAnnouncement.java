/*
 * Renders an announcement chat message as a card row with a title, a content preview, the publish
 * time and a fixed notice icon, then shows send status or sends a read receipt. The base row
 * drives the hooks in order. onInflateView reads the message extension and picks the sent or
 * received layout. onFindViewById binds the views and sizes the separator. onSetUpView fills the
 * views from the extension read earlier, so it relies on onInflateView having run first.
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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;

public class EaseChatRowAnnouncement extends EaseChatRow {

    private TextView mTitle;

    private TextView tvDeadlinetime;

    private ImageView mIvPreview;

    private TextView mTvContent;

    private TextView mTvTime;

    private TextView notice;

    private View mViewSeparated;

    private TextView mTvPercentage;

    /**
     * True when the message direction is SEND; it selects both the layout side and the branch
     * handleTextMessage takes.
     */
    private boolean mIsSender;

    private AnnouncementMessage mAnnouncementMessage;

    /**
     * Extension data parsed once in onInflateView and read again in onSetUpView.
     */
    private MessageExtBean messageExtBean;

    public EaseChatRowAnnouncement(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        mIsSender = message.direct() == EMMessage.Direct.SEND;
        inflater.inflate(!mIsSender ? R.layout.ease_row_received_func_common :
                R.layout.ease_row_sent_func_common, this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        tvDeadlinetime = (TextView) findViewById(R.id.tv_deadlinetime);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        notice = (TextView) findViewById(R.id.notice);
        mViewSeparated = findViewById(R.id.view_separated);
        notice.setVisibility(View.VISIBLE);
        // Once the first layout pass gives the bubble a width, the separator is set to a fifth of
        // it, e.g. a 500px bubble gives a 100px separator. The isInit flag makes this run once,
        // because the listener stays registered and fires on every later layout.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {

        // Serialises the content to JSON and parses it back, turning whatever object the extension
        // holds into a SubMsgEvent.
        SubMsgEvent msgNotic = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgEvent.class);
        String text = messageExtBean.getShowDetailStr();

        // Strips a leading four-character forward tag so the title shows without it; a null detail
        // string passes through unchanged and is set as the title.
        if(messageExtBean.getShowDetailStr() != null && messageExtBean.getShowDetailStr().startsWith("[转发]")){
            text = messageExtBean.getShowDetailStr().substring(4,messageExtBean.getShowDetailStr().length());
        }
        mTitle.setText(text);
        mTvContent.setText("公告内容:" + msgNotic.getContent());
        // Fixes the preview at two lines regardless of content length.
        mTvContent.setLines(2);
        String time = DateUtils.getDate(message.getMsgTime(), "yyyy-MM-dd HH:mm");
        tvDeadlinetime.setVisibility(View.GONE);
        mTvTime.setText("发布时间:" + time);
        mIvPreview.setImageResource(R.drawable.ic_notice_logo);
        handleTextMessage();
    }

    /**
     * For sent rows, registers the send callback and maps status to indicators: CREATE and FAIL
     * show the status icon, INPROGRESS shows the spinner, and SUCCESS hides both plus the
     * percentage. For received one-to-one messages not yet acked, it sends a read receipt. Group
     * messages are not acked here, and an SDK failure is only printed.
     */
    protected void handleTextMessage() {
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
        // Redraws the whole list rather than just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

}
