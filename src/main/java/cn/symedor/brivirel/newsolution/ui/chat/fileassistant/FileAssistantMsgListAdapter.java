/*
 * Supplies the file assistant chat list with one row per MessageExtBean, keeping the list sorted
 * oldest first. Adds and deletes change the list and then queue a refresh on a Handler, which
 * calls notifyDataSetChanged and can also move the list's selection. getView builds a new row
 * object on every call, choosing its class by message type, and binds it with the click listener
 * set at that moment. The Handler is tied to the thread that creates the adapter, so the list
 * changes on that thread.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantBaseChatRow;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantLocation;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantRowCard;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantRowGif;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantRowImage;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantRowMcloudSendFile;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantRowText;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantRowVoice;

import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 显示所有聊天记录的adapter
 */
public class FileAssistantMsgListAdapter extends BaseAdapter {
    private static final String TAG = "msg";
    /**
     * These message codes on the handler stand for refresh, select the last item, and seek to the
     * position in arg1.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * These view-type codes from getItemViewType form sent and received pairs, numbered 0 to 11.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    private static final int MESSAGE_TYPE_SENT_VOICE = 6;
    private static final int MESSAGE_TYPE_RECV_VOICE = 7;
    private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
    private static final int MESSAGE_TYPE_SENT_FILE = 10;
    private static final int MESSAGE_TYPE_RECV_FILE = 11;

    /**
     * Created once and never reassigned. getDataSet returns this same list, so changes made
     * through it also change what the adapter shows.
     */
    private ArrayList<MessageExtBean> messageExtBeanList = new ArrayList<>();
    private ListView listView;
    private String currentClientId;
    private Context context;
    private FileAssistantFrt.FileAssistantMessageListItemClickListener itemClickListener;
    private boolean showUserNick;
    private boolean showAvatar;
    private Drawable myBubbleBg;
    private Drawable otherBuddleBg;
    public int itemTypeCount;

    public FileAssistantMsgListAdapter(Context context, String currentClientId, ListView listView) {
        this.context = context;
        this.listView = listView;
        this.currentClientId = currentClientId;
    }


    public void refresh() {
        // Refreshes are merged: if one is already queued, this call adds nothing, so five quick
        // adds lead to a single notifyDataSetChanged.
        if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessage(msg);
    }

    public void refreshSelectLast() {
        // Pending refreshes and selections are dropped, then one of each is queued for 100 ms
        // later. Both have the same delay and the refresh is queued first, so it runs first. Three
        // calls within 100 ms end in one refresh and one selection.
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    public void refreshSeekTo(int position) {
        // This refresh is not merged. It is queued before the seek, so setSelection runs after the
        // list has been updated.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    /**
     * Handler() binds to the looper of the creating thread, so the adapter must be created on a
     * thread that has one.
     */
    Handler handler = new Handler() {

        private void refreshList() {
            notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // An empty list is skipped; with 5 messages, position 4 is selected.
                    if (messageExtBeanList.size() > 0) {
                        listView.setSelection(messageExtBeanList.size() - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    int position = message.arg1;
                    listView.setSelection(position);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public MessageExtBean getItem(int position) {
        // A position at or beyond the size gives null, while a negative one throws from
        // ArrayList.get.
        return messageExtBeanList != null && position < messageExtBeanList.size()
                ? messageExtBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        // Fixed at 14 rather than worked out from the type constants, so it stays above the twelve
        // codes 0 to 11.
        return 14;
    }

    public void addMessages(MessageExtBean messageExtBean) {
        messageExtBeanList.add(messageExtBean);
        // The whole list is sorted again on every add, so a message can land anywhere, not only at
        // the end.
        sortByTime(messageExtBeanList);
        refresh();
    }

    public void addListMessages(ArrayList<MessageExtBean> messageExtBeanArrayList) {
        messageExtBeanList.addAll(messageExtBeanArrayList);
        sortByTime(messageExtBeanList);
        refresh();
    }

    /**
     * Sorts oldest first. Equal timestamps compare as equal, so their existing order is kept.
     */
    private void sortByTime(ArrayList<MessageExtBean> messageList) {
        Collections.sort(messageList, new Comparator<MessageExtBean>() {
            @Override
            public int compare(MessageExtBean lhs, MessageExtBean rhs) {
                // The long difference is turned into -1, 0 or 1 instead of being cast to int. A
                // difference of 5,000,000,000 ms returns 1 here, where a cast would give a wrong
                // sign.
                long difference = lhs.getTimestamp() - rhs.getTimestamp();
                if (difference > 0) {
                    return 1;
                } else if (difference < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    public void deleteMessages(MessageExtBean messageExtBean) {
        // The loop stops at the first bean with a matching ID, and removeAll then removes every
        // element equal to that bean. When nothing matches, the list stays the same, but a refresh
        // is still queued.
        List<MessageExtBean> newMessageExtBeanList = new ArrayList<>();
        String messageID = messageExtBean.getMessageID();
        for (MessageExtBean bean : messageExtBeanList) {
            if (bean.getMessageID().equals(messageID)) {
                newMessageExtBeanList.add(bean);
                break;
            }
        }
        messageExtBeanList.removeAll(newMessageExtBeanList);
        refresh();
    }

    public ArrayList<MessageExtBean> getDataSet() {
        return messageExtBeanList;
    }

    @Override
    public int getCount() {
        return messageExtBeanList == null ? 0 : messageExtBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {

        MessageExtBean messageExtBean = getItem(position);
        if (messageExtBean == null) {
            return -1;
        }

        if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.TXT) {
            // Each branch chooses one of its pair by whether fromID equals currentClientId. For
            // example, a TXT message from currentClientId gives 0, and one from anyone else gives
            // 1.
            return messageExtBean.getFromID().equals(currentClientId)
                    ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;

        } else if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.PIC) {
            return messageExtBean.getFromID().equals(currentClientId)
                    ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;

        } else if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.LOCATION) {
            return messageExtBean.getFromID().equals(currentClientId)
                    ? MESSAGE_TYPE_RECV_LOCATION : MESSAGE_TYPE_SENT_LOCATION;

        } else if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.VOICE) {
            return messageExtBean.getFromID().equals(currentClientId)
                    ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;

        } else if (messageExtBean.getMessageType() == MessageConstant.FunctionMsg.BUSINESS_CARD) {
            return messageExtBean.getFromID().equals(currentClientId)
                    ? MESSAGE_TYPE_RECV_VIDEO : MESSAGE_TYPE_SENT_VIDEO;
        } else if (messageExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE) {
            return messageExtBean.getFromID().equals(currentClientId)
                    ? MESSAGE_TYPE_RECV_FILE : MESSAGE_TYPE_SENT_FILE;
        } else {
            return -1;// invalid
        }
    }

    /**
     * create FileAssistantBaseChatRow
     */
    protected FileAssistantBaseChatRow createChatRow(Context context, MessageExtBean messageExtBean, int position) {
        FileAssistantBaseChatRow mmChatRow = null;
        if (messageExtBean == null) {
            // A null from getItem, such as a position past the end, ends up here and throws.
            throw new IllegalArgumentException("messageExtBean is null");
        }
        mmChatRow = extMessage(messageExtBean, position);

        return mmChatRow;
    }

    private FileAssistantBaseChatRow extMessage(MessageExtBean messageExtBean, int position) {

        // Each supported type maps to its own row class. Any other type throws, so getView fails
        // for that position.
        switch (messageExtBean.getMessageType()) {
            case MessageConstant.BasicMSG.TXT:    //文本
                return new FileAssistantRowText(context, messageExtBean, position, this, currentClientId);
            case MessageConstant.BasicMSG.VOICE:    //语音
                return new FileAssistantRowVoice(context, messageExtBean, position, this, currentClientId);
            case MessageConstant.BasicMSG.PIC:    //图片
                return new FileAssistantRowImage(context, messageExtBean, position, this, currentClientId);
            case MessageConstant.FunctionMsg.BUSINESS_CARD:    //名片
                return new FileAssistantRowCard(context, messageExtBean, position, this, currentClientId);
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE:    //云文件
                return new FileAssistantRowMcloudSendFile(context, messageExtBean, position, this, currentClientId);
            case MessageConstant.BasicMSG.LOCATION:    //位置
                return new FileAssistantLocation(context, messageExtBean, position, this, currentClientId);
            case MessageConstant.BasicMSG.GIFPIC:    //GIF
                return new FileAssistantRowGif(context, messageExtBean, position, this, currentClientId);
            default:
                throw new UnsupportedOperationException("未知操作:" + messageExtBean.getMessageType());
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageExtBean messageExtBean = getItem(position);

        XLog.i("position:" + position);
        // convertView is ignored, and a new row object is created for every call.
        FileAssistantBaseChatRow chatRow = createChatRow(context, messageExtBean, position);
        FileAssistantBaseChatRow chatRowAdapter = chatRow;
        // The listener held right now is bound, so a listener set later only reaches rows built
        // after that.
        chatRowAdapter.setUpView(messageExtBean, position, itemClickListener);
        return chatRow;
    }

    /**
     * Stored for rows built from now on; rows already created keep the listener they were given.
     */
    public void setItemClickListener(FileAssistantFrt.FileAssistantMessageListItemClickListener listener) {
        itemClickListener = listener;
    }
}
