package cn.symedor.brivirel.easeui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRow;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowAnnouncement;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowApproval;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowBarometer;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowBusinessMessage;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowCard;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowConsLog;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowConsPlan;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowConsPlanShare;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowDeviceManage;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowGif;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowImage;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowLocation;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowMcloudSendFile;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowMcloudShareFileOrFolder;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowMemo;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowNewApproval;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowNewLogComment;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowNewLogDeleteModification;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowNewLogItem;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowNewQuality;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowProjectConstructionPlan;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowProjectProgress;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowQuality;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowReply;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowServiceNumber;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowSignIn;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowText;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowVoice;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseCustomChatRowProvider;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first, in a list that is pulled down to load older ones. Each message
 * gets the row of its kind (MessageExtBean's MessageType); a screen's EaseCustomChatRowProvider is asked first.
 */
public class EaseChatMessageList extends RelativeLayout {
    /** The kinds of default rows; a row type is (kind * 2) + 1 for a sent message, kind * 2 for a received one. */
    private enum RowKind {
        BUSINESS, ANNOUNCEMENT, APPROVAL, BAROMETER, CARD, CONS_LOG, CONS_PLAN, CONS_PLAN_SHARE, DEVICE, MCLOUD_SEND,
        MCLOUD_SHARE, MEMO, NEW_APPROVAL, NEW_LOG_COMMENT, NEW_LOG_DELETE, NEW_LOG_ITEM, NEW_QUALITY,
        PROJECT_CONSTRUCTION_PLAN, PROJECT_PROGRESS, QUALITY, REPLY, SERVICE_NUMBER, SIGN_IN, TEXT, VOICE, IMAGE,
        LOCATION, GIF
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private final List<EMMessage> messages = new ArrayList<>();
    private String toChatUsername;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The conversation to show, and the screen's own rows (may be null). */
    public void init(String toChatUsername, EaseCustomChatRowProvider customRowProvider) {
        this.toChatUsername = toChatUsername;
        this.customRowProvider = customRowProvider;
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    /** Shows the conversation's messages again (after one arrived, was sent, changed or was deleted). */
    public void refresh() {
        messages.clear();
        EMConversation conversation = toChatUsername == null ? null
                : EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    /** refresh, then the newest message in view. */
    public void refreshSelectLast() {
        refresh();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private static RowKind kindOf(EMMessage message) {
        MessageExtBean ext = MessageExtBean.fetchMsgExtBean(message);
        XZ_MSG_TYPE type = ext == null ? null : XZ_MSG_TYPE.valueOf(ext.getMessageType());
        if (type == null) {
            return RowKind.BUSINESS;
        }
        switch (type) {
            case NORMAL_TEXT:
                return RowKind.TEXT;
            case NORMAL_VOICE:
                return RowKind.VOICE;
            case NORMAL_IMAGE:
            case NORMAL_VIDEO:
                return RowKind.IMAGE;
            case NORMAL_LOCATION:
                return RowKind.LOCATION;
            case NORMAL_GIF:
                return RowKind.GIF;
            case ANNOUNCEMENT:
                return RowKind.ANNOUNCEMENT;
            case AUDIT_SEND:
            case AUDIT_CC:
            case AUDIT_REJECT:
            case AUDIT_AGREE:
            case AUDIT_TRANSFOR:
            case AUDIT_COMMENT:
                return RowKind.APPROVAL;
            case BAROMETER:
                return RowKind.BAROMETER;
            case VISITING_CARD:
                return RowKind.CARD;
            case CONSCTRUNIONLOG_POST:
            case CONSCTRUNIONLOG_COMMENT:
                return RowKind.CONS_LOG;
            case CONSTRUCTION_PLAN_POST:
            case CONSTRUCTION_PLAN_COMMENT:
            case CONSTRUCTION_PLAN_FORWARD:
                return RowKind.CONS_PLAN;
            case CONSTRUCTION_PLAN_ITEM:
                return RowKind.CONS_PLAN_SHARE;
            case DEVICEMANAGE_POST:
            case DEVICEMANAGE_COMMENT:
            case DEVICEMANAGE_REMIND:
                return RowKind.DEVICE;
            case FILE_SEND_MCLOUD:
                return RowKind.MCLOUD_SEND;
            case FILE_SHARE_MCLOUD:
                return RowKind.MCLOUD_SHARE;
            case MEMO_CREAT:
            case MEMO_SHARE:
            case MEME_ALERT:
            case MEME_SHARE_ALERT:
                return RowKind.MEMO;
            case APPROVAL_NEWSEND:
            case APPROVAL_NEWCOMMENT:
            case APPROVAL_NEW_TIMING_SEND:
            case APPROVAL_NEW_INVITE_FILL:
                return RowKind.NEW_APPROVAL;
            case CONSCTRUNIONLOG_NEW_COMMENT:
                return RowKind.NEW_LOG_COMMENT;
            case CONSCTRUNIONLOG_DELETE_MODIFICATION:
                return RowKind.NEW_LOG_DELETE;
            case CONSCTRUNIONLOG_NEW_POST:
                return RowKind.NEW_LOG_ITEM;
            case QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case QULITY_COPY_TO_RECTFY_PAPER:
            case QULITY_CHECKE_REPLY:
            case QULITY_RECTFY_TROUBLE_COMMENT:
            case QULITY_SAFETY_DAILY_REPORT:
            case SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case SAFETY_COPY_TO_RECTFY_PAPER:
            case SAFETY_CHECKE_REPLY:
            case SAFETY_RECTFY_TROUBLE_COMMENT:
            case SAFETY_SAFETY_DAILY_REPORT:
                return RowKind.NEW_QUALITY;
            case QULITY_SEND:
            case QULITY_SEND_CC:
            case QULITY_REPLY:
            case QULITY_REJECT:
            case QULITY_AGREE:
            case QULITY_AGREE_CC:
            case SAFETY_SEND:
            case SAFETY_SEND_CC:
            case SAFETY_REPLY:
            case SAFETY_REJECT:
            case SAFETY_AGREE:
            case SAFETY_AGREE_CC:
                return RowKind.QUALITY;
            case PROJECT_PROGRESS:
                return RowKind.PROJECT_PROGRESS;
            case NORMAL_REPLY:
                return RowKind.REPLY;
            case SERVICE_NUMBER_SHARE:
                return RowKind.SERVICE_NUMBER;
            case CHECKIN:
                return RowKind.SIGN_IN;
            default:
                return RowKind.BUSINESS;
        }
    }

    private EaseChatRow createRow(RowKind kind, EMMessage message, int position, int viewType) {
        Context c = getContext();
        switch (kind) {
            case TEXT:
                return new EaseChatRowText(c, message, position, adapter, viewType);
            case VOICE:
                return new EaseChatRowVoice(c, message, position, adapter, viewType);
            case IMAGE:
                return new EaseChatRowImage(c, message, position, adapter, viewType);
            case LOCATION:
                return new EaseChatRowLocation(c, message, position, adapter, viewType);
            case GIF:
                return new EaseChatRowGif(c, message, position, adapter, viewType);
            case ANNOUNCEMENT:
                return new EaseChatRowAnnouncement(c, message, position, adapter, viewType);
            case APPROVAL:
                return new EaseChatRowApproval(c, message, position, adapter, viewType);
            case BAROMETER:
                return new EaseChatRowBarometer(c, message, position, adapter, viewType);
            case CARD:
                return new EaseChatRowCard(c, message, position, adapter, viewType);
            case CONS_LOG:
                return new EaseChatRowConsLog(c, message, position, adapter, viewType);
            case CONS_PLAN:
                return new EaseChatRowConsPlan(c, message, position, adapter, viewType);
            case CONS_PLAN_SHARE:
                return new EaseChatRowConsPlanShare(c, message, position, adapter, viewType);
            case DEVICE:
                return new EaseChatRowDeviceManage(c, message, position, adapter, viewType);
            case MCLOUD_SEND:
                return new EaseChatRowMcloudSendFile(c, message, position, adapter, viewType);
            case MCLOUD_SHARE:
                return new EaseChatRowMcloudShareFileOrFolder(c, message, position, adapter, viewType);
            case MEMO:
                return new EaseChatRowMemo(c, message, position, adapter, viewType);
            case NEW_APPROVAL:
                return new EaseChatRowNewApproval(c, message, position, adapter, viewType);
            case NEW_LOG_COMMENT:
                return new EaseChatRowNewLogComment(c, message, position, adapter, viewType);
            case NEW_LOG_DELETE:
                return new EaseChatRowNewLogDeleteModification(c, message, position, adapter, viewType);
            case NEW_LOG_ITEM:
                return new EaseChatRowNewLogItem(c, message, position, adapter, viewType);
            case NEW_QUALITY:
                return new EaseChatRowNewQuality(c, message, position, adapter, viewType);
            case PROJECT_CONSTRUCTION_PLAN:
                return new EaseChatRowProjectConstructionPlan(c, message, position, adapter, viewType);
            case PROJECT_PROGRESS:
                return new EaseChatRowProjectProgress(c, message, position, adapter, viewType);
            case QUALITY:
                return new EaseChatRowQuality(c, message, position, adapter, viewType);
            case REPLY:
                return new EaseChatRowReply(c, message, position, adapter, viewType);
            case SERVICE_NUMBER:
                return new EaseChatRowServiceNumber(c, message, position, adapter, viewType);
            case SIGN_IN:
                return new EaseChatRowSignIn(c, message, position, adapter, viewType);
            default:
                return new EaseChatRowBusinessMessage(c, message, position, adapter, viewType);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        private int customTypeCount() {
            return customRowProvider == null ? 0 : customRowProvider.getCustomChatRowTypeCount();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return position >= 0 && position < messages.size() ? messages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return RowKind.values().length * 2 + customTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            if (customRowProvider != null) {
                int custom = customRowProvider.getCustomChatRowType(message);
                if (custom > 0) {
                    return RowKind.values().length * 2 + custom;
                }
            }
            return kindOf(message).ordinal() * 2 + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null) {
                int viewType = getItemViewType(position);
                if (viewType >= RowKind.values().length * 2) {
                    row = customRowProvider.getCustomChatRow(message, position, this);
                } else {
                    row = createRow(RowKind.values()[viewType / 2], message, position, viewType);
                }
            }
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    }

    /** What happens on the rows: taps and long presses on bubbles and avatars, the resend of a failed message. */
    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        /** True when the tap is handled; false leaves it to the row. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }
}
