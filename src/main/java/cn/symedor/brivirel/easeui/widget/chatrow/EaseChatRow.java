package cn.symedor.brivirel.easeui.widget.chatrow;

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
import cn.symedor.brivirel.easeui.utils.EaseUserUtils;
import cn.symedor.brivirel.easeui.widget.EaseChatMessageList;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
 * 聊天消息行的基类: 每种消息的行加载自己的布局 (onInflateView), 查找自己的控件 (onFindViewById), 显示消息
 * (onSetUpView), 在发送状态变化时刷新 (onUpdateView), 处理气泡的点击 (onBubbleClick). 时间、头像、昵称、发送状态和
 * 已读回执这些所有行都有的部分在这里处理.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected Activity activity;
    protected EMMessage message;
    protected int position;
    protected int viewType;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected TextView percentageView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected TextView deliveredView;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private EMCallBack messageSendCallback;

    /**
     * Runs onInflateView and onFindViewById from here, so a row's own fields are not set yet when they run; the
     * context must be an Activity (the send status is updated on its UI thread).
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        onInflateView();
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        ackedView = (TextView) findViewById(R.id.tv_ack);
        deliveredView = (TextView) findViewById(R.id.tv_delivered);
        onFindViewById();
    }

    /** Shows the message at that place of the list. */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    /** The signed-in user's client id. */
    protected int getCurrentClientId() {
        return UserInstance.getInstance().getNowLoginClientID();
    }

    private void setUpBaseView() {
        if (timeStampView != null) {
            EMMessage previous = position > 0 ? (EMMessage) adapter.getItem(position - 1) : null;
            if (previous != null && DateUtils.isCloseEnough(message.getMsgTime(), previous.getMsgTime())) {
                timeStampView.setVisibility(GONE);
            } else {
                timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timeStampView.setVisibility(VISIBLE);
            }
        }
        if (userAvatarView != null) {
            EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
        }
        if (usernickView != null) {
            EaseUserUtils.setUserNick(message.getFrom(), usernickView);
        }
        if (ackedView != null) {
            boolean readByOther = message.direct() == EMMessage.Direct.SEND
                    && message.getChatType() == EMMessage.ChatType.Chat && message.isAcked();
            ackedView.setVisibility(readByOther ? VISIBLE : GONE);
        }
        if (deliveredView != null) {
            deliveredView.setVisibility(GONE);
        }
    }

    /** Follows the sending of the message: progress, then the row is redrawn when it is sent or has failed. */
    protected void setMessageSendCallback() {
        if (messageSendCallback == null) {
            messageSendCallback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    updateView();
                }

                @Override
                public void onProgress(final int progress, String status) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (percentageView != null) {
                                percentageView.setText(progress + "%");
                            }
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    updateView();
                }
            };
        }
        message.setMessageStatusCallback(messageSendCallback);
    }

    protected void updateView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUpdateView();
            }
        });
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                        onBubbleClick();
                    }
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    return true;
                }
            });
        }
        if (statusView != null) {
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResendClick(message);
                    }
                }
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
            userAvatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
        }
    }

    /** Inflates the row's layout into this view. */
    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    /** The message's send status changed. */
    protected abstract void onUpdateView();

    /** The bubble was tapped and the list's listener left it to the row. */
    protected abstract void onBubbleClick();
}
