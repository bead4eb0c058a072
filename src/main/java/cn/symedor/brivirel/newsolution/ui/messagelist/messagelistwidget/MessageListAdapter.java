package cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.msguikit.impl.provider.DefaultUserInfoProvider;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.intl.IConversionListCallBack;

import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The message list: one row per conversation with avatar, title, last message, time, unread count
 * and mute mark; pinned rows have a grey background. Bound to ConversionManage, which hands it the
 * list on the main thread; the list with a new or changed conversation is kept there as well.
 */
public class MessageListAdapter extends MessageBaseListAdapter<ConversationItem> implements IConversionListCallBack {

    /**
     * The holder last bound for each conversation ID.
     */
    public static HashMap<String, MessageListViewHolder> viewHolderHashMap = new HashMap<>();

    private Context mContext;
    private OnUnreadNumberListener mUnreadNumberListener;

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View inflateView(int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_list, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void showDataFromDataList(MessageListViewHolder mHolder, int position) {
        ConversationItem item = getDataList().get(position);
        viewHolderHashMap.put(item.getConversationID(), mHolder);
        String iconImg = item.getMsgModel() == null ? "" : item.getMsgModel().getIconImg();
        // A private row takes the contact's cached avatar, as DefaultUserInfoProvider gives it to the chats.
        UserDetailItem contact = item.getBusinessType() == 0
                ? XZSystemCache.getInstance().getSyncUserCacheMaybeNull(item.getConversationID()) : null;
        if (contact != null) {
            iconImg = contact.getImg();
        }
        mHolder.setImg(R.id.iv_message_avatar, iconImg, R.drawable.ic_user_default_avatar);
        mHolder.setText(R.id.tv_message_title, getShowTitle(item));
        mHolder.setText(R.id.tv_message_content, item.getLastestMessage() == null ? "" : item.getLastestMessage());
        mHolder.setText(R.id.tv_message_time, item.getTimestamp() <= 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getTimestamp())));
        int unRead = item.getUnReadNumber();
        mHolder.setViewVisibilityMaybeGone(R.id.tv_message_unread, unRead > 0);
        mHolder.setText(R.id.tv_message_unread, unRead > 99 ? "99+" : String.valueOf(unRead));
        mHolder.setViewVisibilityMaybeGone(R.id.iv_message_mute, item.getIsMute() == 1);
        mHolder.setBackGround(item.getIsTop() == 1 ? R.color.light_gray : R.color.white);
    }

    /**
     * The name a row shows, and the long-press menu's title: a private row takes the contact's cached
     * remark, else user name, as DefaultUserInfoProvider gives it to the chats; a whole-group (type 1) or
     * topic (type 2) row takes the cached group chat's name, as GroupMessageActivity shows it. With no
     * cache entry, the row's own title.
     */
    public String getShowTitle(ConversationItem item) {
        String title = item.getTitle();
        switch (item.getBusinessType()) {
            case 0:
                UserDetailItem contact = XZSystemCache.getInstance().getSyncUserCacheMaybeNull(item.getConversationID());
                if (contact != null) {
                    title = DefaultUserInfoProvider.getShowName(contact);
                }
                break;
            case 1:
                AllGroupChatItem allGroupChat = XZSystemCache.getInstance().getSyncAllGroupChatCacheMaybeNull(item.getConversationID());
                if (allGroupChat != null) {
                    title = allGroupChat.getGroupChatName();
                }
                break;
            case 2:
                SubGroupChatItem subGroupChat = XZSystemCache.getInstance().getSyncSubGroupCacheMaybeNull(item.getConversationID());
                if (subGroupChat != null) {
                    title = subGroupChat.getGroupChatName();
                }
                break;
        }
        return title == null ? "" : title;
    }

    public void setOnUnreadNumberListener(OnUnreadNumberListener listener) {
        mUnreadNumberListener = listener;
    }

    private void showList(List<ConversationItem> itemList) {
        setDataList(new ArrayList<>(itemList));
        notifyDataSetChanged();
        int unRead = 0;
        for (ConversationItem item : getDataList()) {
            if (item.getIsMute() != 1) {
                unRead += item.getUnReadNumber();
            }
        }
        updateAllUnreadNumber(unRead);
    }

    @Override
    public void reloadConversionListWith(List<ConversationItem> itemList, boolean isRefresh) {
        showList(itemList);
    }

    @Override
    public void deleteItemWithConversationID(String conversationID, boolean isRefresh) {
        ArrayList<ConversationItem> list = new ArrayList<>(getDataList());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getConversationID().equals(conversationID)) {
                list.remove(i);
                break;
            }
        }
        showList(list);
    }

    @Override
    public void addConversionAtIndex(int index, List<ConversationItem> itemList, ConversationItem item) {
        ConversionManage.getInstance().setmConversionList(new ArrayList<>(itemList));
        showList(itemList);
    }

    @Override
    public void updateConversionAtIndex(int index, ConversationItem item, List<ConversationItem> itemList) {
        ConversionManage.getInstance().setmConversionList(new ArrayList<>(itemList));
        showList(itemList);
    }

    @Override
    public void updateAllUnreadNumber(Integer unreadNum) {
        if (mUnreadNumberListener != null) {
            mUnreadNumberListener.onUnreadNumber(unreadNum);
        }
    }

    public interface OnUnreadNumberListener {
        void onUnreadNumber(int unreadNum);
    }
}
