/*
 * Renders one chat bubble for construction-plan messages. The sent or received common layout is
 * chosen from the message direction. onFindViewById shows the plan and progress labels and sizes
 * the separator after the first layout. onSetUpView re-reads the extension bean on each call and
 * sets the title and plan icon. It then fills three text lines according to one of four message
 * type codes, showing or hiding the icon and deadline line per type. handleTextMessage finishes by
 * reflecting send status or acknowledging a received single-chat message; no direction flag is
 * cached, so direction is read from the message each time.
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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.welvotor.mmlib.xlog.XLog;

/**
 * 施工计划
 */

public class EaseChatRowProjectConstructionPlan extends EaseChatRow {

    private ImageView mIvPreview;
    private TextView mTitle;
    private TextView mTvContent;
    private TextView tvDeadlinetime;
    private TextView mTvTime;
    private TextView mTvPercentage;
    private View mViewSeparated;

    public EaseChatRowProjectConstructionPlan(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }


    @Override
    protected void onInflateView() {
        // A received message uses the received layout; any other direction uses the sent layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_func_common : R.layout.ease_row_sent_func_common, this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        tvDeadlinetime = (TextView) findViewById(R.id.tv_deadlinetime);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);
        // The progress and plan labels are kept as locals because they are only made visible here
        // and never touched again.
        TextView progress = (TextView) findViewById(R.id.progresss);
        TextView consplan = (TextView) findViewById(R.id.consplan);
        consplan.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        //调整间隔
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Guard so the separator is resized only on the first global layout callback.
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                // Flipped before setLayoutParams, which requests another layout that would
                // otherwise re-enter and resize again.
                isInit = true;

                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // Separator is 20% of bubble width, e.g. a 300 px bubble yields 60 px.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        // Parsed on every setup call rather than cached at inflation as the sibling rows do.
        MessageExtBean mMessageExtBean = MessageExtBean.fetchMsgExtBean(message);
        // Direct cast, so the content must already be a SubMsgConstructionPlan.
        SubMsgConstructionPlan subMsgNewConstruction = (SubMsgConstructionPlan) mMessageExtBean.getContent();

        int messageType = mMessageExtBean.getMessageType();

        String modelName;
        // A null detail string becomes empty, so the prefix check below cannot fail on null.
        modelName = mMessageExtBean.getShowDetailStr() != null ? mMessageExtBean.getShowDetailStr() : "";

        if (modelName.startsWith("[转发]")) {
            // Cuts the four-character "[转发]" prefix off forwarded titles.
            modelName = modelName.substring(4, modelName.length());
        }

        mTitle.setText(modelName);
        mIvPreview.setImageResource(R.drawable.ic_construction_plan_logo);
        // The message type code picks which plan fields fill the three lines. Unknown codes are
        // logged and leave the text unchanged.
        switch (messageType) {
            // Type 9500 shows the icon, the start and end times, the plan category label and the
            // total task count.
            case 9500:

                mIvPreview.setVisibility(View.VISIBLE);
                mTvContent.setText(subMsgNewConstruction.getStartTime() + "周期时间快点改过来" + subMsgNewConstruction.getEndTime());
                String Type = "";
                // Plan types 0 to 5 map to a category label; any other value logs an error and
                // leaves the label empty.
                switch (subMsgNewConstruction.getPlanType()) {
                    case 0:
                        Type = "全部";
                        break;
                    case 1:
                        Type = "周计划";
                        break;
                    case 2:
                        Type = "月计划";
                        break;
                    case 3:
                        Type = "季计划";
                        break;
                    case 4:
                        Type = "年计划";
                        break;

                    case 5:
                        Type = "其他计划";

                        break;
                    default:
                        XLog.e("无该计划类别对应的数据，请检查数据源");
                }
                tvDeadlinetime.setText(Type);
                // Appending the empty string turns the task count into text for setText.
                mTvTime.setText(subMsgNewConstruction.getAllTaskNum() + "");
                break;


            case 9501:
                // Type 9501 hides the icon and shows location, item name and progress.
                mIvPreview.setVisibility(View.GONE);
                mTvContent.setText(subMsgNewConstruction.getLocationName());
                tvDeadlinetime.setText(subMsgNewConstruction.getItemName());
                mTvTime.setText(subMsgNewConstruction.getProgress());

                break;

            case 9502:

                mIvPreview.setVisibility(View.VISIBLE);
                mTvContent.setText(subMsgNewConstruction.getCommentDetails());
                // Type 9502 hides the deadline line and shows the comment with a timestamp on the
                // time line.
                tvDeadlinetime.setVisibility(View.GONE);

                mTvTime.setText(subMsgNewConstruction.getTimestamp() + "" + "shijian");
                break;

            case 9503:

                // Type 9503 shows progress, the timestamp, and the notice list rendered through
                // its toString.
                mIvPreview.setVisibility(View.VISIBLE);
                mTvContent.setText(subMsgNewConstruction.getProgress());
                tvDeadlinetime.setText(subMsgNewConstruction.getTimestamp() + "");
                Object noticeList = subMsgNewConstruction.getNoticeList();
                mTvTime.setText(subMsgNewConstruction.getNoticeList().toString());
                break;

            default:
                XLog.e("类型错误", "施工计划无此类型，请检查MessageType");

        }

        // Runs after content binding so the status views reflect the current send state.
        handleTextMessage();
    }

    /**
     * For outgoing messages, this registers the send callback and maps the status to spinner and
     * status view visibility. For incoming unacknowledged single-chat messages, it sends a read
     * receipt.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE and FAIL show the status view, INPROGRESS shows the spinner, and SUCCESS
            // hides both plus the percentage.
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
            // Only single chats without an ack get a read receipt; group messages are skipped.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance()
                            .chatManager()
                            .ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    // Ack errors are printed only; the row still renders.
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onUpdateView() {
        // Redraws the full list via the adapter rather than rebinding this row alone.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }
}
