/*
 * Renders a shared construction-plan sub-item as a chat row, using the same sent and received
 * layouts and view ids as the plan row. onInflateView stores the parsed extension and the
 * direction. onFindViewById binds the views and sizes the separator after the first layout pass.
 * onSetUpView fills fields for message type 9501 only. Other types show a toast and return before
 * handleTextMessage, so they get neither send-status display nor a read receipt.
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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.ToastUtils;

public class EaseChatRowConsPlanShare extends EaseChatRow {

    private TextView mTitle;
    private ImageView mIvPreview;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView tvDeadlinetime;
    private TextView mTvPercentage;
    private TextView consplan;
    private View mViewSeparated;
    private AnnouncementMessage mAnnouncementMessage;
    private MessageExtBean messageExtBean;
    private boolean mIsSender;
    public EaseChatRowConsPlanShare(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        mIsSender = message.direct() == EMMessage.Direct.SEND;
        // onFindViewById expects both layouts to supply the same ids, whichever one is inflated
        // here.
        inflater.inflate(!mIsSender ? R.layout.ease_row_received_func_common : R.layout.ease_row_sent_func_common, this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        tvDeadlinetime = (TextView) findViewById(R.id.tv_deadlinetime);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        consplan=(TextView) findViewById(R.id.consplan);
        mViewSeparated = findViewById(R.id.view_separated);
        consplan.setVisibility(View.VISIBLE);

        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Makes the listener act once; later layout passes, including the one that
            // setLayoutParams triggers, return without resizing.
            boolean isInit=false;
            @Override
            public void onGlobalLayout() {
                if(isInit){
                    return;
                }
                isInit=true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator gets 20% of the inherited bubble width, truncated: a 400 px bubble
                // gives 80 px.
                layoutParams.width= (int) (bubbleLayout.getWidth()*0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        // The content must be a SubMsgConstructionPlan, because this cast runs before the message
        // type is checked.
        SubMsgConstructionPlan subMsg = (SubMsgConstructionPlan) messageExtBean.getContent();

        // The title here is fixed text, not the message's detail string. The logo is set and then
        // hidden straight away.
        mTitle.setText("施工计划" );
        mIvPreview.setImageResource(R.drawable.ic_construction_plan_logo);
        mIvPreview.setVisibility(View.GONE);
        switch (messageExtBean.getMessageType()){
            case 9501:
                mTvContent.setText("施工位置:"+subMsg.getLocationName());
                tvDeadlinetime.setText("分部分项:"+subMsg.getItemName());
                // The sub-item name row can run long, so it is capped at six lines with a trailing
                // ellipsis.
                tvDeadlinetime.setMaxLines(6);
                tvDeadlinetime.setEllipsize(TextUtils.TruncateAt.END);
                mTvTime.setText("进度:"+subMsg.getProgress()+"%");

                break;
            default:
                // A toast appears each time this row is set up for an unknown type. Returning here
                // skips handleTextMessage.
                ToastUtils.showShort("暂无该类型可解析");
                return;
        }
        handleTextMessage();
    }

    /**
     * handle text message
     */
    protected void handleTextMessage() {
        if (mIsSender) {
            setMessageSendCallback();
            // The spinner shows only while a send is in progress; the status view shows for
            // created and failed messages.
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    // Only success hides the percentage label.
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
            // Do something for "from" message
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
        // Rebinds every visible row in the list, not only this one.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
