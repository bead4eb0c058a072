/*
 * Abstract chat row for the file assistant list. The constructor inflates the subclass layout and
 * looks up the shared child views, and the adapter then calls setUpView on each bind. Binding runs
 * in a fixed order: the shared timestamp and avatar first, then the subclass content through
 * onSetUpView, then the click listeners. Subclasses supply the layout, their own view lookups and
 * the content. Any shared view may be missing from a layout, so each use of one is null-checked.
 * Clicks are forwarded to the fragment's item click listener, and onBubbleClick is the row's own
 * fallback.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRow;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantFrt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
    * 功能描述     : 文件小助手聊天消息行的基类（继承于相应的ViewGroup）
 */
public abstract class FileAssistantBaseChatRow extends LinearLayout {
    protected static final String TAG = EaseChatRow.class.getSimpleName();

    /**
     * 所有的Row都需要的
     */
    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected Activity activity;

    /**
     * 消息已读的文本框
     */
    public TextView ackedView;
    /**
     * 消息已送达的文本框
     */
    protected TextView deliveredView;
    /**
     * 消息的时间戳（人类可读格式的）
     */
    protected TextView timeStampView;
    /**
     * 头像的ImageView
     */
    protected ImageView userAvatarView;
    /**
     * 用户名的文本框
     */
    protected TextView usernickView;

    protected ImageView statusView;
    protected ProgressBar progressBar;
    protected TextView tvJumpTo;

    /**
     * 当前消息在ListView中的位置属性
     */
    protected int position;
    /**
     * 消息对象
     */
    protected MessageExtBean message;
    /**
     * Kept only to be handed back through getCurrentClientId; nothing in this class reads it.
     */
    private String mCurrentClientId;

    /**
     * 消息气泡
     */
    protected View bubbleLayout;
    /**
     * Replaced on every setUpView call; while it is null, every forwarded click below does
     * nothing.
     */
    protected FileAssistantFrt.FileAssistantMessageListItemClickListener itemClickListener;

    /**
     * Runs initView before returning, so subclass constructors already see the shared views looked
     * up. Casting context to Activity means the row must be built with an Activity context.
     */
    public FileAssistantBaseChatRow(Context context, MessageExtBean message, int position, BaseAdapter adapter, String currentClientId) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        this.mCurrentClientId = currentClientId;

        // Must stay last: onInflateView is called from here, before subclass field initializers
        // and constructor bodies run, so subclasses may only use base fields such as inflater
        // there.
        initView();
    }

    private void initView() {
        //各Row加载自己的布局
        View view = onInflateView();
        // A layout lacking any of these ids leaves the field null; later steps check for that.
        timeStampView = (TextView) view.findViewById(R.id.timestamp);
        userAvatarView = (ImageView) view.findViewById(R.id.iv_userhead);
        bubbleLayout = view.findViewById(R.id.bubble);
        usernickView = (TextView) view.findViewById(R.id.tv_userid);

        //跳转到对应消息的控件
        tvJumpTo = (TextView) view.findViewById(R.id.tv_jump);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        statusView = (ImageView) view.findViewById(R.id.msg_status);

        ackedView = (TextView) view.findViewById(R.id.tv_ack);
        deliveredView = (TextView) view.findViewById(R.id.tv_delivered);

        //各Row需要查找的控件
        onFindViewById();
    }

    /**
     * 设置Row的UI以及聊天消息的内容
     */
    public void setUpView(MessageExtBean message, int position, FileAssistantFrt.FileAssistantMessageListItemClickListener itemClickListener) {
        // The same row can be rebound to another message and position, so both fields are
        // overwritten before anything is drawn.
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        // Order matters: base views first, then subclass content, then listeners that capture the
        // newly set message.
        this.setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    protected abstract void onFindViewById();

    protected abstract View onInflateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();

    protected abstract void onUpdateView();

    /*------------------------------------------------------------------------------------------------------------------------*/

    private void setUpBaseView() {
        if (timeStampView != null) {
            // The first item always shows its time because there is no earlier message to compare
            // with.
            if (position == 0) {
                timeStampView.setText(DateUtils.getTimestampString(new Date(message.getTimestamp())));
                timeStampView.setVisibility(View.VISIBLE);
            } else {
                //前面一条与这一条的时间判断
                MessageExtBean prevMessage = (MessageExtBean) adapter.getItem(position - 1);
                // If DateUtils judges the two timestamps close enough, the header is hidden, so a
                // run of messages sent close together shares one time label.
                if (prevMessage != null && DateUtils.isCloseEnough(message.getTimestamp(), prevMessage.getTimestamp())) {
                    timeStampView.setVisibility(View.GONE);
                } else {
                    timeStampView.setText(DateUtils.getTimestampString(new Date(message.getTimestamp())));
                    timeStampView.setVisibility(View.VISIBLE);
                }
            }
        }

        //头像使用当前登录用户的头像
        String url = InstanceManager.getInstance().getUser().getImg();
        // Binding Glide to the application context ties the request's lifecycle to the application
        // rather than to this row's activity.
        Glide.with(UnionApplication.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar).centerCrop())
                .into(userAvatarView);
    }

    public String getCurrentClientId() {
        return mCurrentClientId;
    }

    private void setClickListener() {
        //点击小三角，跳转到对应的消息
        if (tvJumpTo != null) {
            tvJumpTo.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes whatever object is stored as the tag of the clicked view; nothing
                        // in this class sets that tag.
                        itemClickListener.onJumpTo((MessageExtBean) v.getTag());
                    }
                }
            });
        }

        //点击气泡
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    // The listener gets the first chance: the row's own onBubbleClick runs only
                    // when a listener exists and returns false, so with no listener nothing
                    // happens.
                    if (itemClickListener != null && !itemClickListener.onBubbleClick(message)) {
                        //点击事件的逻辑
                        onBubbleClick();
                    }
                }
            });

            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });
        }

        if (statusView != null) {
            statusView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The status icon acts as a retry button for this message.
                        itemClickListener.onResendClick(message);
                    }
                }
            });
        }

        if (userAvatarView != null) {
            // Both avatar handlers are empty. The click handler still makes the avatar clickable
            // and absorbs taps, while the long-click handler returns false and leaves the press
            // unconsumed.
            userAvatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            userAvatarView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        }
    }

}
