/*
 * Renders device-management chat messages, either a device record or a comment on one, in the
 * shared sent or received function-row layout. Inflation stores the message extension and the
 * direction. View binding shows the log badge and sizes the separator after the first layout pass.
 * onSetUpView picks which fields to fill by comparing the message type with two device-manager
 * constants. The title, logo and status handling come after that branch, so they run only for the
 * two recognised types; any other type shows a toast and returns early.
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
import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.DateUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.MessageConstant;

public class EaseChatRowDeviceManage extends EaseChatRow {

    private TextView mTitle;
    private ImageView mIvPreview;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView tvDeadlinetime;
    private TextView mTvPercentage;
    private TextView conslog;
    private View mViewSeparated;
    private AnnouncementMessage mAnnouncementMessage;
    private MessageExtBean messageExtBean;
    private boolean mIsSender;

    public EaseChatRowDeviceManage(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {

        // These two fields must be set before onSetUpView runs, because it reads both without
        // checking them.
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        mIsSender = message.direct() == EMMessage.Direct.SEND;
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
        conslog = (TextView) findViewById(R.id.conslog);
        mViewSeparated = findViewById(R.id.view_separated);

        // This row shows the log badge view, where the plan rows show their plan label.
        conslog.setVisibility(View.VISIBLE);

        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener stays registered, so this flag stops the separator from being resized
            // again on later layout passes, including the one that setLayoutParams requests.
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator gets 20% of the inherited bubble width, truncated: a 610 px bubble
                // gives (int) 122.0 = 122 px.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        int msgType = messageExtBean.getMessageType();
        SubMsgDeviceManage subMsgDeviceManage;
        // The device-record branch fills the number, name and model. The comment branch below
        // shows the comment text and time.
        if (msgType == MessageConstant.DeviceManagerType.DEVICEMANAGER_POST) {// device details
            subMsgDeviceManage = (SubMsgDeviceManage) messageExtBean.getContent();

            mTvContent.setText("设备编号:" + subMsgDeviceManage.getShowNum());
            // The device number is forced onto one line.
            mTvContent.setLines(1);
            String realEndTime = DateUtils.getDate(message.getMsgTime(), "yyyy-MM-dd HH:mm");
            // When StringUtils.checkEmpty reports the name as empty, a fallback label is shown
            // instead of a blank value.
            if (!StringUtils.checkEmpty(subMsgDeviceManage.getDeviceName())) {
                tvDeadlinetime.setText("设备名称:" + subMsgDeviceManage.getDeviceName());
            } else {

                tvDeadlinetime.setText("设备名称:无");
            }

            // The model is concatenated as it is; a null model shows as the text "null".
            mTvTime.setText("规格型号:" + subMsgDeviceManage.getDeviceModel());

        } else if (msgType == MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT) {// device comment
            subMsgDeviceManage = (SubMsgDeviceManage) messageExtBean.getContent();
            // This branch allows a missing payload and shows an empty comment in that case.
            mTvContent.setText("评论内容:" + (subMsgDeviceManage == null ? "" : subMsgDeviceManage.getCommentDetails()));
            mTvContent.setLines(2);
            // The comment time comes from the message timestamp, formatted down to the minute.
            String commentTime = DateUtils.getDate(message.getMsgTime(), "yyyy-MM-dd HH:mm");
            tvDeadlinetime.setVisibility(View.GONE);
            mTvTime.setText("评论时间:" + commentTime);


        } else {
            // Returning early skips the title, the logo and handleTextMessage, so unknown types
            // get no status display and no read receipt.
            ToastUtils.showShort("暂无该类型可解析");
            return;
        }

        String showDetailStr = "";
        // strip the forward prefix from the title
        if (messageExtBean.getShowDetailStr() != null && messageExtBean.getShowDetailStr().startsWith("[转发]")) {
            showDetailStr = messageExtBean.getShowDetailStr().substring(4,
                    messageExtBean.getShowDetailStr().length());
        } else {
            showDetailStr = messageExtBean.getShowDetailStr();
        }
        mTitle.setText(showDetailStr);
        // The logo is set only on the two handled paths, after their fields are filled.
        mIvPreview.setImageResource(R.drawable.ic_construction_logo);
        handleTextMessage();
    }

    /**
     * handle text message
     */
    protected void handleTextMessage() {
        if (mIsSender) {
            // Hooks up the inherited send callback before the current status is shown.
            setMessageSendCallback();
            // The spinner shows only while in progress. The status view shows for created and
            // failed messages, and success also hides the percentage label.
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
