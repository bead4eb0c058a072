/*
 * Renders a chat row for an approval message. It picks the sent or received layout from the
 * message direction and looks up the views. After the first layout it sizes the separator to a
 * fifth of the bubble width. It then fills the title and up to three detail lines from the message
 * extension, chosen by the approval message type. Last, it shows the send state for outgoing
 * messages or acknowledges incoming ones as read.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.welvotor.mmlib.constant.MessageConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发送或接收到的审批消息
 */
public class EaseChatRowNewApproval extends EaseChatRow {

    private TextView tv_title;

    /**
     * Both colour spans are resolved from resources once per row, in the constructor, and are only
     * applied by setTextColor.
     */
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;

    private TextView mTvTop;
    private TextView mTvMid;
    private TextView mTvBottom;
    private TextView mTvPercentage;
    private View mViewSeparated;

    public EaseChatRowNewApproval(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
        blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.deep_gray));
    }


    @Override
    protected void onInflateView() {
        // Only received messages get the received layout; any other direction gets the sent one.
        // Whichever is inflated must contain every id looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_approval
                : R.layout.ease_row_sent_approval, this);
    }


    @Override
    protected void onFindViewById() {
        tv_title = findViewById(R.id.tv_title);
        mTvTop = findViewById(R.id.tv_top);
        mTvMid = findViewById(R.id.tv_mid);
        mTvBottom = findViewById(R.id.tv_bottom);
        mTvPercentage = findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);

        // The bubble has no width until it is laid out, so the separator is sized inside a global
        // layout callback. The isInit flag makes the resize happen once; later layout passes
        // return at once.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;
            @Override
            public void onGlobalLayout() {
                if (isInit) return;
                isInit = true;

                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // For example, a bubble 333 px wide gives 66.6, which the int cast truncates to 66
                // px.
                layoutParams.width = (int) (bubbleLayout.getWidth()*0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(message);
        // The cast throws ClassCastException if the extension content is not a SubMsgNewApproval.
        SubMsgNewApproval approval = (SubMsgNewApproval) extBean.getContent();
        String content = approval.getContent();
        tv_title.setText("审批:" + content);
        tv_title.setTextColor(Color.BLACK);
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // Copies up to three entries of the require map into two parallel lists, in the map's
        // iteration order. A null map leaves both lists empty, so no detail line is filled.
        if (approval.getRequire() != null) {
            for (Map.Entry<String, String> entry : approval.getRequire().entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // The size check runs before adding, so the lists stop at three. That matches the
                // three text views below and keeps textViewList.get(i) in range.
                if (keys.size() >= 3)
                    break;
                keys.add(key);
                values.add(value);
            }
        }

        List<TextView> textViewList=new ArrayList<>();
        textViewList.add(mTvTop);
        textViewList.add(mTvMid);
        textViewList.add(mTvBottom);

        // Message types not listed here leave the three detail views as they are.
        switch (extBean.getMessageType()) {
            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
                // Each entry becomes one line "key：value" using a full-width colon. The line is
                // truncated at its end and made visible, so {Type=Leave} puts "Type：Leave" on the
                // top line.
                for (int i = 0; i < keys.size(); i++) {
                    String key= keys.get(i);
                    String value=values.get(i);
                    TextView tv=textViewList.get(i);

                    tv.setText(key+"："+value);
                    tv.setSingleLine();
                    tv.setVisibility(VISIBLE);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
                // Fills the lines the same way as the case above, but does not change their
                // visibility.
                for (int i = 0; i < keys.size(); i++) {
                    String key= keys.get(i);
                    String value=values.get(i);
                    TextView tv=textViewList.get(i);

                    tv.setText(key+"："+value);
                    tv.setSingleLine();
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
                // Comment messages use only the top line, allowing up to three lines before the
                // ending is cut.
                String comment=approval.getCommentDes();

                mTvTop.setText("评论内容："+comment);
                mTvTop.setMaxLines(3);
                mTvTop.setEllipsize(TextUtils.TruncateAt.END);
                mTvTop.setVisibility(VISIBLE);
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
                // Invite messages show fixed text on the top line and do not change its
                // visibility.
                mTvTop.setText("脉门审批，随时随地发起和批复，大幅提升办公效率");
                mTvTop.setMaxLines(3);
                break;
        }

        handleTextMessage();
    }

    protected void handleTextMessage() {
        // Outgoing rows register the send callback and then map the status to the indicators. Only
        // SUCCESS also hides the percentage text.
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
            // Only unacknowledged one-to-one chat messages are acknowledged as read. A
            // HyphenateException is printed and not rethrown, so the row still renders.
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
        // Refreshes the whole list rather than just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

    /**
     * 设置textView文字的颜色
     */
    private void setTextColor(TextView textView, int endIndex, String string) {
        // Rebuilds the view's text as a spannable. Characters before endIndex are gray, and those
        // from endIndex up to the length of string are black. With "Key：value" and endIndex 4,
        // "Key：" is gray and "value" is black. The length of string must not exceed the view's
        // text length.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        builder.setSpan(graySpan, 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blackSpan, endIndex, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
