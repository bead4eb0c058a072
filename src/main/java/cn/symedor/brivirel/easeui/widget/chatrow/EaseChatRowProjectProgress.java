/*
 * Renders a function-message chat row for two message types: a project-progress report or a backup
 * note. The row picks the sent or received layout by message direction, looks up its views, and
 * then fills them from the MessageExtBean parsed out of the message. onFindViewById must run
 * before onSetUpView because it stores the view references and the layout's original content
 * limits that onSetUpView uses. After the content is filled, handleTextMessage shows the send
 * status for outgoing messages or sends a read receipt for incoming ones.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBackUp;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.DateUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.MessageConstant;

/**
 * 工程进展详情
 *
 */

public class EaseChatRowProjectProgress extends EaseChatRow {

    private TextView mTitle;
    private ImageView mIvPreview;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mTvPercentage;
    private View mViewSeparated;
    private TextView tvDeadlinetime;
    /**
     * Hold tv_content's minimum height and max lines as defined by the layout, so the progress
     * branch can put them back after another branch changed them.
     */
    private int mContentMinHeight;
    private int mContentMaxLines;
    
    public EaseChatRowProjectProgress(Context context, EMMessage message, int position, BaseAdapter adapter,int isRemark) {
        super(context, message, position, adapter,isRemark);
    }

    @Override
    protected void onInflateView() {
        // Received messages use the left-hand layout and sent messages use the right-hand one;
        // both must contain every id looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_func_common // 接收到的消息 left
                :
                R.layout.ease_row_sent_func_common, this);// 发送消息 right
    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        // Read here, before onSetUpView runs, so these are the layout's own values rather than
        // ones already changed by setLines.
        mContentMinHeight = mTvContent.getMinHeight();
        mContentMaxLines = mTvContent.getMaxLines();
        mTvTime = (TextView) findViewById(R.id.tv_time);
        tvDeadlinetime=(TextView) findViewById(R.id.tv_deadlinetime);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);
       
       
        TextView  progresss = (TextView) findViewById(R.id.progresss);
        progresss.setVisibility(VISIBLE);
        // Separated View
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each listener instance keeps its own flag, so the resize runs on the first layout
            // pass only; later passes return at once even though the listener stays registered.
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator is set to one fifth of the bubble width, truncated by the int
                // cast: a 333 px bubble gives 66.6, stored as 66 px.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetUpView() {
        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        int messageType = messageExtBean.getMessageType();
        final String content;
        // A detail string that starts with the four-character prefix [转发] has that prefix removed
        // before it becomes the title; a null string skips the check and is passed as is.
        if(messageExtBean.getShowDetailStr()!=null&&messageExtBean.getShowDetailStr().startsWith("[转发]")){
            content = messageExtBean.getShowDetailStr().substring(4, messageExtBean.getShowDetailStr().length());
        }else{
            content = messageExtBean.getShowDetailStr();
        }
        mTitle.setText(content);
        // The publish time comes from the extension bean's timestamp, not from the message's own
        // time, and is formatted as year-month-day hour:minute.
        String publishTime = DateUtils.getDate(messageExtBean.getTimestamp(), "yyyy-MM-dd HH:mm");
        mTvTime.setText("发布时间:"+publishTime);
        if (messageType==MessageConstant.FunctionMsg.PROJECT_PROGRESS){
            SubMsgProgress subMsgProgress = (SubMsgProgress) messageExtBean.getContent();
            // With no payload, the method logs and returns; the preview icon and the send status
            // are then left unset for this row.
            if (subMsgProgress==null){
                Log.e("subMsgProgress", "consolve error ");
                return;
            }
            tvDeadlinetime.setVisibility(VISIBLE);
            // Putting back the layout's limits undoes the backup branch's setLines(2) when the
            // same view is filled again for a progress message.
            mTvContent.setMinHeight(mContentMinHeight);
            mTvContent.setMaxLines(mContentMaxLines);
            // An empty summary is shown as "总结:无" instead of an empty value.
            if (StringUtils.checkEmpty(subMsgProgress.getSummary())){
                tvDeadlinetime.setText("总结:"+"无");
            }else {
                tvDeadlinetime.setText("总结:"+ subMsgProgress.getSummary());
            }
            String showContentStr="";
            int constructionType=subMsgProgress.getConstructionType();
            // A construction type from 0 to 3 picks a label; any other value leaves the prefix
            // empty. For example, type 1 with progress 60 gives "主体结构:60%", while type 7 gives
            // "60%".
            switch (constructionType){
                case 0:
                    showContentStr="基础工程:";
                    break;

                case 1:
                    showContentStr="主体结构:";
                    break;
                case 2:
                    showContentStr="二次结构:";
                    break;
                case 3:
                    showContentStr="装饰工程:";
                    break;
            }

            mTvContent.setText(showContentStr+subMsgProgress.getProgress()+"%");
        }else if (messageType==MessageConstant.FunctionMsg.BACK_UP){
            SubMsgBackUp subMsgBackUp = (SubMsgBackUp) messageExtBean.getContent();
            if (subMsgBackUp==null){
                Log.e("subMsgBackUp", "consolve error ");
                return;
            }
            String content1=subMsgBackUp.getDetail();
            mTvContent.setText("备注内容:"+content1);
            // setLines(2) fixes the content at exactly two lines. The deadline/summary line is
            // hidden because backup notes have no summary.
            mTvContent.setLines(2);
            tvDeadlinetime.setVisibility(GONE);
        }else {
            // Message types other than these two show a toast and return, so no icon is set and
            // handleTextMessage is not reached.
            ToastUtils.showShort("暂无该类型可解析");
            return;
        }
      
        mIvPreview.setImageResource(R.drawable.ic_project_progress_logo);
        // Runs only after a known type has filled the content, so the status views reflect a fully
        // drawn row.
        handleTextMessage();
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the adapter rather than redrawing only this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

    /**
     * For a sent message it registers the send callback and then shows the progress bar or the
     * status icon according to the message status. For a received message it acknowledges the
     * read.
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
                    // The percentage text is hidden only once sending succeeds; the other statuses
                    // leave its visibility unchanged.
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
            // Read receipts go only to one-to-one chats and only once per message, since an
            // already-acked message is skipped. A failure is printed and swallowed, so the row
            // still displays.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
