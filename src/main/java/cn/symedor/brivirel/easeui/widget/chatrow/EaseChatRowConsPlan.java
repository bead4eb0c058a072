/*
 * Renders a construction-plan chat message in a chat list row, using the sent or received bubble
 * layout according to the message direction. onInflateView reads the message extension bean and
 * the direction into fields. onFindViewById binds the layout's views and sizes the separator once
 * layout is known. onSetUpView then fills the text fields by extension message type (9500, 9502,
 * 9503, or any other) and finishes with handleTextMessage, which shows send status or sends a read
 * receipt. messageExtBean and mIsSender are set during inflation and read by every later step, so
 * inflation has to come first.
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
import com.alrilin.shinelibrary.utils.DateUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

public class EaseChatRowConsPlan extends EaseChatRow {

    private TextView mTitle;
    private ImageView mIvPreview;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView tvDeadlinetime;
    private TextView mTvPercentage;
    private TextView consplan;
    private View mViewSeparated;
    private AnnouncementMessage mAnnouncementMessage;
    /**
     * Parsed message extension, set in onInflateView; onSetUpView reads its type and detail string
     * and casts its content to the plan payload.
     */
    private MessageExtBean messageExtBean;
    /**
     * True for outgoing messages; it picks the layout here and, in handleTextMessage, chooses
     * between showing send status and sending a read receipt.
     */
    private boolean mIsSender;
    public EaseChatRowConsPlan(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        mIsSender = message.direct() == EMMessage.Direct.SEND;
        // onFindViewById looks up the same ids whichever layout is inflated here, so both layouts
        // must provide all of them.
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

        // The separator width depends on the bubble's measured width, which is only known after a
        // layout pass, so it is set from a global layout listener rather than directly.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener stays registered, and setLayoutParams below requests another layout
            // pass; this flag makes every call after the first return at once.
            boolean isInit=false;
            @Override
            public void onGlobalLayout() {
                if(isInit){
                    return;
                }
                isInit=true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator gets 20% of the inherited bubble width, truncated to whole pixels:
                // a 523 px bubble gives (int) 104.6 = 104 px.
                layoutParams.width= (int) (bubbleLayout.getWidth()*0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        String showDetailStr = "";
        // The cast comes before the type switch, so any message reaching this row must carry a
        // SubMsgConstructionPlan payload, even one that ends in the default branch.
        SubMsgConstructionPlan subMsg = (SubMsgConstructionPlan) messageExtBean.getContent();
        // strip the forward prefix from the title
        if (messageExtBean.getShowDetailStr() != null && messageExtBean.getShowDetailStr().startsWith("[转发]")) {
            // The forward prefix is four characters long, so substring(4) drops exactly it:
            // "[转发]Plan" becomes "Plan". A null detail string takes the else branch and stays
            // null.
            showDetailStr = messageExtBean.getShowDetailStr().substring(4,
                    messageExtBean.getShowDetailStr().length());
        } else {
            showDetailStr = messageExtBean.getShowDetailStr();
        }
        mIvPreview.setImageResource(R.drawable.ic_construction_plan_logo);
        switch (messageExtBean.getMessageType()) {
            case 9500:
                // Sub-type 1 shows the plan's own title and name. Any other sub-type builds the
                // title from the publisher's user name, which is fetched asynchronously.
                if (subMsg.getType() == 1) {

                    mTitle.setText(subMsg.getTitle());

                    // Start and end times are formatted as year-month-day only and then joined
                    // with a hyphen to form the period text.
                    String realEndTime = DateUtils.getDate(subMsg.getEndTime(), "yyyy-MM-dd");
                    String realStartTime = DateUtils.getDate(subMsg.getStartTime(), "yyyy-MM-dd");
                    mTvContent.setText("计划名称:" + subMsg.getPlanName());
                    // Long plan names are capped at six lines and end in an ellipsis.
                    mTvContent.setMaxLines(6);
                    mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvDeadlinetime.setText("计划周期:" + realStartTime + "-" + realEndTime);
                    mTvTime.setText("任务数量:" + subMsg.getAllTaskNum());
                } else {
                    mTvTime.setText("任务数量:" + subMsg.getAllTaskNum());
                    // The title is set only when the cache lookup calls back, so until then the
                    // title view keeps its earlier text. The fields below are set right away.
                    XZSystemCache.getInstance().getAsyncUserCache(subMsg.getClientID(), false, new XZSysCacheHandler<UserDetailItem>() {
                        @Override
                        public void onResult(UserDetailItem objectResult) {
                            String name = "";
                            // A missing user and a null user name both give an empty name, so the
                            // title still shows the prefix and the plan-type label.
                            if (objectResult != null) {
                                name = objectResult.getUserName();
                            }
                            if (name == null) {
                                name = "";
                            }
                            mTitle.setText("施工计划:" + name + "发布的" + getPlanTypeStr(subMsg.getPlanType()));
                        }
                    });

                    String realEndTime = DateUtils.getDate(subMsg.getEndTime(), "yyyy-MM-dd");
                    String realStartTime = DateUtils.getDate(subMsg.getStartTime(), "yyyy-MM-dd");
                    mTvContent.setText("计划周期:" + realStartTime + "-" + realEndTime);
                    // Plan types 0 to 5 map to category labels. Any other value leaves
                    // tvDeadlinetime unset here.
                    switch (subMsg.getPlanType()) {
                        case 0:
                            tvDeadlinetime.setText("计划类别:全部");
                            break;
                        case 1:
                            tvDeadlinetime.setText("计划类别:周计划");
                            break;
                        case 2:
                            tvDeadlinetime.setText("计划类别:月计划");
                            break;
                        case 3:
                            tvDeadlinetime.setText("计划类别:季计划");
                            break;
                        case 4:
                            tvDeadlinetime.setText("计划类别:年计划");
                            break;
                        case 5:
                            tvDeadlinetime.setText("计划类别:其他计划");
                            break;
                        default:
                            break;
                    }
                }

                break;
            case 9503://施工计划子项
                // The location name and item name are joined with no separator between them.
                mTitle.setText("施工计划：" + subMsg.getLocationName() + subMsg.getItemName());
                mTvContent.setText("进度:" + subMsg.getProgress() + "%");
                String realEndTime = DateUtils.getDate(subMsg.getItemEndTime(), "yyyy-MM-dd");
                String realStartTime = DateUtils.getDate(subMsg.getItemStartTime(), "yyyy-MM-dd");
                tvDeadlinetime.setText("时间:" + realStartTime + "-" + realEndTime);
                // The notice string is concatenated as it is; a null value shows as the text
                // "null".
                String noticeStr = subMsg.getNoticeStr();
                mTvTime.setText("负责人:" + noticeStr);

                break;
            case 9502://施工计划评论
                mTitle.setText(showDetailStr);
                mTvContent.setText("评论内容:" + subMsg.getCommentDetails());
                // Comment text is held to two lines. The deadline row is hidden because the
                // comment time goes into mTvTime instead.
                mTvContent.setLines(2);
                // The comment time comes from the message's own timestamp, not from a payload
                // field.
                String commentTime = DateUtils.getDate(message.getMsgTime(), "yyyy-MM-dd");
                tvDeadlinetime.setVisibility(View.GONE);
                mTvTime.setText("评论时间:" + commentTime);
                break;
            default:
                // Unrecognised types fill only the responsible-person field with a placeholder;
                // the title and content are not set.
                mTvTime.setText("负责人:无");
                break;
        }
        // Runs after every branch, the default one included, so status display and read receipts
        // apply to all types.
        handleTextMessage();
    }

    /**
     * Maps plan-type codes 0 to 5 to the labels used in the asynchronous title. Any other code
     * returns an empty string, so the title then ends right after the publisher part.
     */
    private String getPlanTypeStr(int planType) {
        switch (planType) {
            case 0://全部
                return "全部计划";
            case 1://周计划
                return "周计划";
            case 2://月计划
                return "月计划";
            case 3://季计划
                return "季计划";
            case 4://年计划
                return "年计划";

            case 5://其他计划
                return "其他计划";
        }
        return "";
    }

    /**
     * handle text message
     */
    protected void handleTextMessage() {
        if (mIsSender) {
            // Hooks up the inherited send callback before the current status is shown.
            setMessageSendCallback();
            switch (message.status()) {
                // A message that has been created but not yet sent shows the status view and no
                // spinner, like a failed one.
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    // Only a successful send hides the percentage label.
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
        // Refreshes the whole adapter, so every visible row is rebound, not only this one.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
