package cn.symedor.brivirel.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.easeui.aitmanage.AitManager;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.easeui.widget.EaseChatExtendMenu;
import cn.symedor.brivirel.easeui.widget.EaseChatInputMenu;
import cn.symedor.brivirel.easeui.widget.EaseChatMessageList;
import cn.symedor.brivirel.easeui.widget.EaseVoiceRecorderView;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseCustomChatRowProvider;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面的基类 (单聊、工作群、选人聊、文件小助手): 消息列表、输入菜单、语音录制和听筒/扬声器提示. 打开它的 Activity 把
 * Intent 的参数交给它 (conversation_id 或 userId: 会话; chatType: 0 单聊, 1 群聊; current_id: 当前用户). 子类在
 * setUpView 里设置自己的监听 (setChatFragmentListener / setForwardPrepareListener), 在 registerExtendMenuItem 里注册
 * "更多"菜单, 并决定文件、语音、回复怎样上传和发送.
 */
public abstract class EaseChatFragment extends Fragment implements SensorEventListener, OnMsgSentCallback {
    /** 0 单聊, 1 群聊, 3 只读的会话 (不能发消息). */
    public static int busnissType;
    public static String currentTochatID;
    public static String groupName;

    protected static final int CHATTYPE_GROUP = 1;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected String currentConversationID;
    protected String mCurrentClientId;
    protected EMConversation conversation;

    protected EaseChatMessageList messageList;
    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected RelativeLayout rlErrorBar;
    protected RelativeLayout rlSpeaker;
    protected RelativeLayout rlEarPiece;
    protected RelativeLayout rlUnreadShow;

    protected InputMethodManager inputManager;
    protected ClipboardManager clipboard;
    protected SensorManager sensorManager;
    protected Sensor mProximiny;
    protected float f_proximiny;

    protected AitManager aitManager;
    protected EMMessage contextMenuMessage;
    protected MyItemClickListener extendMenuItemClickListener;
    protected int pagesize = 20;
    protected boolean haveMoreData = true;

    protected EaseChatFragmentHelper chatFragmentHelper;
    protected onForwardPrepareListener forwardPrepareListener;

    private String clientIDStr = "";
    private int fromType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        rlErrorBar = bar(context, "当前为扬声器播放");
        rlSpeaker = bar(context, "已切换为扬声器播放");
        rlEarPiece = bar(context, "已切换为听筒播放");
        rlUnreadShow = bar(context, "以下为新消息");
        messageList = new EaseChatMessageList(context);
        inputMenu = new EaseChatInputMenu(context);
        column.addView(rlErrorBar);
        column.addView(rlSpeaker);
        column.addView(rlEarPiece);
        column.addView(rlUnreadShow);
        column.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(inputMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        voiceRecorderView = new EaseVoiceRecorderView(context);
        root.addView(voiceRecorderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private static RelativeLayout bar(Context context, String text) {
        RelativeLayout bar = new RelativeLayout(context);
        TextView label = new TextView(context);
        label.setText(text);
        label.setPadding(16, 8, 16, 8);
        bar.addView(label);
        bar.setVisibility(View.GONE);
        return bar;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments() == null ? new Bundle() : getArguments();
        chatType = fragmentArgs.getInt("chatType", 0);
        toChatUsername = fragmentArgs.getString("conversation_id", fragmentArgs.getString("userId"));
        currentConversationID = toChatUsername;
        mCurrentClientId = fragmentArgs.getString("current_id");
        Activity activity = getActivity();
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mProximiny = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        setUpView();
    }

    /** The list and refresh views and the input menu's wiring; every chat screen has them, whatever its setUpView shows. */
    protected void initView() {
        listView = messageList.getListView();
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        extendMenuItemClickListener = new MyItemClickListener();
        registerExtendMenuItem();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                if (busnissType != 3) {
                    sendGifPic(emojicon);
                }
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                inputMenu.setRecording(true);
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        inputMenu.setRecording(false);
                        if (busnissType != 3) {
                            upLoadVoiceFile(voiceFilePath, voiceTimeLength);
                        }
                    }
                });
            }
        });
    }

    /** Shows the conversation; subclasses set their listeners first, then call this. */
    protected void setUpView() {
        if (toChatUsername != null) {
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
        }
        messageList.init(toChatUsername, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        setListItemClickListener();
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });

        // Group and topic chats (a topic chat opened from its list has no chat type, only its "groupID") open the @
        // picker themselves, so their manager gets no group id, which would open a second one; it follows the text.
        if ((chatType == CHATTYPE_GROUP || fragmentArgs.containsKey("groupID")) && toChatUsername != null) {
            aitManager = new AitManager(getContext(), null, true);
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(aitManager);
            aitManager.setTextChangeListener(inputMenu);
        }
        setRefreshLayoutListener();
    }

    /** Subclasses register the items of the "more" panel here (with extendMenuItemClickListener). */
    protected void registerExtendMenuItem() {
    }

    /** Pulling the list down loads a page of older messages. */
    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOlderMessages();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadOlderMessages() {
        if (conversation == null || !haveMoreData || listView.getFirstVisiblePosition() != 0) {
            return;
        }
        List<EMMessage> all = conversation.getAllMessages();
        String firstId = all.isEmpty() ? "" : all.get(0).getMsgId();
        List<EMMessage> older = conversation.loadMoreMsgFromDB(firstId, pagesize);
        if (older.size() < pagesize) {
            haveMoreData = false;
        }
        messageList.refresh();
        listView.setSelection(Math.max(0, older.size() - 1));
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onResendClick(EMMessage message) {
                resendMessage(message);
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
    }

    // ---- sending ----

    protected void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (busnissType == 3) {
            sendFileAssistantMessage(content, 0, 1001);
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (aitManager != null && !aitManager.getAitTeamMember().isEmpty() && chatFragmentHelper != null) {
            // An @ text has a plain text's attributes (its Title and ShowDetailStr) with the @ content (atList, atType).
            chatFragmentHelper.onSetATMessageAttributes(message, getClientIDStr());
            setClientIDStr("");
            Object atContent = MessageExtBean.fetchMsgExtBean(message).getContent();
            chatFragmentHelper.onSetMessageAttributes(message);
            MessageExtBean attributes = MessageExtBean.fetchMsgExtBean(message);
            attributes.setContent(atContent);
            message.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(attributes)));
            send(message);
            return;
        }
        setClientIDStr("");
        sendMessage(message);
    }

    public void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    public void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    public void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    /** Gives the message its chat type and the screen's attributes (the app's extension), then sends it. */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        send(message);
    }

    /** Sends a message that has its attributes. */
    private void send(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        if (conversation == null && toChatUsername != null) {
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        }
        messageList.refreshSelectLast();
    }

    public void resendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().resendMessage(message);
        messageList.refresh();
    }

    /** A recorded voice message: uploaded and sent by the subclass; by default sent as it is. */
    protected void upLoadVoiceFile(String voiceFilePath, int voiceTimeLength) {
        sendVoiceMessage(voiceFilePath, voiceTimeLength);
    }

    /** Chosen pictures and videos: uploaded and sent by the subclass; by default the pictures are sent. */
    protected void upLoadPicFile(ArrayList<AlbumItemBean> picList) {
        for (AlbumItemBean item : picList) {
            if (item.getType() == 1) {
                sendImageMessage(item.getResLocalPath());
            }
        }
    }

    /** The text typed as a reply to the message the user chose. */
    protected void sendReplyMsg(String replyText) {
        sendTextMessage(replyText);
    }

    /** An expression of the GIF packages was picked. */
    public abstract void sendGifPic(EaseEmojicon emojicon);

    /** A file assistant message (subMsgBeanJson of type msgType) is to be sent; only the file assistant sends them. */
    public void sendFileAssistantMessage(String subMsgBeanJson, int msgType, int sendMsgType) {
    }

    /** A message of this screen has been sent and acknowledged by the server. */
    @Override
    public void onMsgSendFinished(MessageExtBean messageExtBean) {
    }

    // ---- @-mentions and input ----

    /** Puts "@name " into the input (autoAddAtSymbol false: the "@" has been typed already). */
    public void inputAtUsername(String userId, String name, boolean autoAddAtSymbol) {
        if (aitManager != null) {
            if (autoAddAtSymbol) {
                aitManager.onAvatarLongClicked(userId, name);
            } else {
                aitManager.handleReplyMessageAitInfo(userId, name);
            }
        } else {
            inputMenu.insertText((autoAddAtSymbol ? "@" : "") + name + " ");
        }
        setClientIDStr(TextUtils.isEmpty(clientIDStr) ? userId : clientIDStr + "," + userId);
    }

    /** The ids of the members mentioned in the text being typed, comma separated. */
    public String getClientIDStr() {
        return clientIDStr;
    }

    public void setClientIDStr(String clientIDStr) {
        this.clientIDStr = clientIDStr == null ? "" : clientIDStr;
    }

    /** The kind of @-mention of the text being typed (XZ_MSG_AT_TYPE value). */
    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null && activity.getCurrentFocus() != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Hides the earpiece/speaker bars. */
    public void hideStateBar() {
        rlErrorBar.setVisibility(View.GONE);
        rlSpeaker.setVisibility(View.GONE);
        rlEarPiece.setVisibility(View.GONE);
    }

    /** A voice message starts playing: the proximity sensor decides between speaker and earpiece. */
    public void startPlayRLUI() {
        if (mProximiny != null) {
            sensorManager.registerListener(this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
        }
        rlErrorBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        f_proximiny = event.values[0];
        boolean far = mProximiny == null || f_proximiny >= mProximiny.getMaximumRange();
        rlSpeaker.setVisibility(far ? View.VISIBLE : View.GONE);
        rlEarPiece.setVisibility(far ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** The back key: closes the input menu's panels first, then the screen. */
    public void onBackPressed() {
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    /** A message of this chat that arrives while the chat is in front shows at once. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (message.conversationId().equals(toChatUsername) && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageList.refreshSelectLast();
                        }
                    });
                    return;
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (messageList != null) {
            messageList.refresh();
        }
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /** The static fields describe the open chat; they are cleared when it closes. */
    protected void clearStaticFileds() {
        busnissType = 0;
        currentTochatID = null;
        groupName = null;
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void setForwardPrepareListener(onForwardPrepareListener forwardPrepareListener) {
        this.forwardPrepareListener = forwardPrepareListener;
    }

    /** The items of the "more" panel: the screen decides what each does. */
    protected class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onExtendMenuItemClick(itemId, view);
            }
        }
    }

    /** What a chat screen decides about its messages and menus. */
    public interface EaseChatFragmentHelper {
        /** Gives a message the screen's attributes (the app's extension) before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        /** Gives a message the @-mention attributes of the members in clientIds. */
        void onSetATMessageAttributes(EMMessage message, String clientIds);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when the tap is handled here. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        void onMessageBubbleReplyClick(EMMessage message);

        void onMustArriveMessageBubbleMustArriveLongClick(EMMessage message);

        /** True when the tap is handled here. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /** The "read by" mark of a single chat message was tapped. */
        void onClickSingleUnreadListener(MessageExtBean messageExtBean, EMMessage message);

        /** The link of a card message was tapped. */
        void onJumpTo(MessageExtBean messageExtBean);
    }

    /** Called before a message is forwarded (to a chat type and receiver). */
    public interface onForwardPrepareListener {
        void onForwardBefore(EMMessage message, int type, String to);
    }
}
