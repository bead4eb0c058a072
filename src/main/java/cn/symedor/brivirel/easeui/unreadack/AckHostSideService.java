package cn.symedor.brivirel.easeui.unreadack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import cn.symedor.brivirel.easeui.bean.ACKMessageBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.unreadack.entity.AckHostSendConfirmInfo;
import cn.symedor.brivirel.easeui.unreadack.entity.AckHostSideInfo;
import cn.symedor.brivirel.newsolution.ui.yunbacomunication.Content;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupChatMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.xlog.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 未读消息回执 : 回执的发送方(Host)处理服务. 我在群里发出的每条消息都有一个 AckHostSideInfo: 发给了谁, 谁读了, 谁还没读.
 *
 * 1. 发消息时 (或打开已读未读页面时) loadOrMakeAckHostSideInfo 取出或建立这条消息的记录, 未读的人是会话里除我以外的所有成员.
 * 2. 收到读者的回执 (ACK_MSG_TYPE) 时 handleAckWatchMsg 把读者记为已读, 通知正在显示这个会话的界面, 并经
 *    AckSendQueueService 回一条确认 (ACK_MSG_TYPE_RETURN) 给读者, 读者的 AckWatchSideService 就不再重发.
 * 3. 离开会话或关闭服务时, 缓存的记录写回数据库 (UnreadAckDBHelper).
 */
public class AckHostSideService implements IAckHostSideService, AckSendQueueService.AckQueueCallBack {
    private static volatile AckHostSideService instance;

    public static AckHostSideService getInstance() {
        if (instance == null) {
            synchronized (AckHostSideService.class) {
                if (instance == null) {
                    instance = new AckHostSideService();
                }
            }
        }
        return instance;
    }

    private static Logger LOG = LogConfig.ACK_LOG;

    private final AtomicBoolean hasStart = new AtomicBoolean(false);
    private final ExecutorService ackHandleThread = AckSendQueueService.ACK_HANDLE_THREAD;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LoadingCache<String, AckHostSideInfo> infoCache;
    private Context mContext;
    private volatile String currentConversionID;
    private volatile AckHostSideViewUpdate viewUpdateCallBack;

    private AckHostSideService() {
        RemovalListener<String, AckHostSideInfo> removalListener = new RemovalListener<String, AckHostSideInfo>() {
            @Override
            public void onRemoval(RemovalNotification<String, AckHostSideInfo> notification) {
                if (notification.getValue() != null && notification.getCause() != RemovalCause.EXPLICIT) {
                    UnreadAckDBHelper.getInstance().saveOneACKHostInfo(notification.getValue());
                }
            }
        };
        infoCache = CacheBuilder.newBuilder().maximumSize(500).expireAfterAccess(5, TimeUnit.MINUTES)
                .removalListener(removalListener).build(new CacheLoader<String, AckHostSideInfo>() {
                    @Override
                    public AckHostSideInfo load(@NonNull String localID) {
                        return UnreadAckDBHelper.getInstance().loadAckHostInfoFromDB(localID);
                    }
                });
    }

    @Override
    public void start(@NonNull Context applicationContext) {
        Preconditions.checkNotNull(applicationContext);
        if (!hasStart.compareAndSet(false, true)) {
            LOG.w("请不要重复启动");
            return;
        }
        mContext = applicationContext;
    }

    @Override
    public void shutdown() {
        if (!hasStart.compareAndSet(true, false)) {
            LOG.w("请不要重复关闭");
            return;
        }
        UnreadAckDBHelper.getInstance().saveListOfACKHostInfo(new ArrayList<>(infoCache.asMap().values()));
        infoCache.invalidateAll();
    }

    @Override
    public void warmUp(List<String> localIdList) {
        for (AckHostSideInfo info : UnreadAckDBHelper.getInstance().loadListAckHostInfoFromDB(localIdList)) {
            infoCache.put(info.getLocalID(), info);
        }
    }

    /** A reader's receipt of one of my messages: the reader has read it; the reader gets a confirmation. */
    @Override
    public void handleAckWatchMsg(ACKMessageBean messageBean) {
        if (messageBean == null || messageBean.Content == null
                || messageBean.MessageType != XZ_MSG_TYPE.ACK_MSG_TYPE.getValue()) {
            LOG.w("ACK_HOST: not a receipt info={}", messageBean);
            return;
        }
        final AckHostSideInfo info = loadOneAckHostSideInfoMaybeNull(messageBean.Content.localID);
        if (info == null) {
            LOG.w("ACK_HOST: receipt of an unknown message localID={}", messageBean.Content.localID);
        } else {
            info.updateMsgRead(messageBean.FromID);
            ackHandleThread.execute(new Runnable() {
                @Override
                public void run() {
                    UnreadAckDBHelper.getInstance().saveOneACKHostInfo(info);
                }
            });
            notifyView(info);
        }
        AckSendQueueService.getInstance().sendACKMsg(makeConfirm(messageBean), this);
    }

    private AckHostSendConfirmInfo makeConfirm(ACKMessageBean receipt) {
        ACKMessageBean confirm = new ACKMessageBean();
        confirm.BusinessType = XZ_MSG_BTYPE.System.getValue();
        confirm.MessageType = XZ_MSG_TYPE.ACK_MSG_TYPE_RETURN.getValue();
        confirm.Conversation = receipt.Conversation;
        confirm.FromID = ConstantManager.getInstance().getCurrentID();
        confirm.FromName = ConstantManager.getInstance().getCurrentUserName();
        confirm.ToID = receipt.FromID;
        confirm.MessageID = receipt.MessageID;
        confirm.LocalID = receipt.LocalID;
        confirm.Timestamp = System.currentTimeMillis();
        Content content = new Content();
        content.localID = receipt.Content.localID;
        content.messageID = receipt.Content.messageID;
        content.conversationID = receipt.Content.conversationID;
        content.timestamp = receipt.Content.timestamp;
        content.readID = receipt.FromID;
        confirm.Content = content;
        return AckHostSendConfirmInfo.builder()
                .localID(content.localID)
                .conversationID(receipt.Conversation)
                .toID(receipt.FromID)
                .messageBody(GsonUtils.toJson(confirm))
                .status(ACK_SEND_STATUS.NOTSEND)
                .sendTime(confirm.Timestamp)
                .retryCount(0)
                .build();
    }

    private void notifyView(final AckHostSideInfo info) {
        final AckHostSideViewUpdate callBack = viewUpdateCallBack;
        if (callBack == null || info.getConversationID() == null || !info.getConversationID().equals(currentConversionID)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.updateAckMsgView(info.getConversationID(), info.getMessageID());
            }
        });
    }

    /** A confirmation that could not be sent waits in the database until the next start sends it again. */
    @Override
    public void sendAckMsgResult(boolean isSuc, IAckSendPojo ackSendPojo) {
        if (!isSuc && ackSendPojo instanceof AckHostSendConfirmInfo) {
            UnreadAckDBHelper.getInstance().saveOneHostSendConfirmInfo((AckHostSendConfirmInfo) ackSendPojo);
        }
    }

    /** Writes the records of that conversation back to the database; they stay cached. */
    @Override
    public void willLeaveConversion(String conversionID) {
        final List<AckHostSideInfo> saveList = new ArrayList<>();
        for (AckHostSideInfo info : infoCache.asMap().values()) {
            if (conversionID != null && conversionID.equals(info.getConversationID())) {
                saveList.add(info);
            }
        }
        if (!saveList.isEmpty()) {
            ackHandleThread.execute(new Runnable() {
                @Override
                public void run() {
                    UnreadAckDBHelper.getInstance().saveListOfACKHostInfo(saveList);
                }
            });
        }
    }

    /** The record of a message I sent; a new one counts every other member of the conversation as unread. */
    @Override
    public AckHostSideInfo loadOrMakeAckHostSideInfo(MessageExtBean messageExtBean) {
        AckHostSideInfo info = loadOneAckHostSideInfoMaybeNull(messageExtBean.getLocalID());
        if (info != null) {
            return info;
        }
        String me = ConstantManager.getInstance().getCurrentID();
        List<String> members = new ArrayList<>();
        // The send path runs on the main thread: the members come from the cache the chat screen filled, no request.
        GroupChatMemberList cached = XZSystemCache.getInstance().getSyncAllGroupChatMemberCacheMaybeNull(messageExtBean.getConversation());
        for (OrgStrMemberItem member : cached == null || cached.getMemberList() == null ? new ArrayList<OrgStrMemberItem>() : cached.getMemberList()) {
            if (member.getClientID() != null && !member.getClientID().equals(me) && !members.contains(member.getClientID())) {
                members.add(member.getClientID());
            }
        }
        info = AckHostSideInfo.builder()
                .localID(messageExtBean.getLocalID())
                .messageID(messageExtBean.getMessageID())
                .conversationID(messageExtBean.getConversation())
                .allClientList(members)
                .unreadList(new ArrayList<>(members))
                .readList(new ArrayList<String>())
                .unreadNum(members.size())
                .build();
        infoCache.put(info.getLocalID(), info);
        return info;
    }

    @Override
    public AckHostSideInfo loadOneAckHostSideInfoMaybeNull(String localID) {
        if (localID == null) {
            return null;
        }
        try {
            return infoCache.getUnchecked(localID);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The conversation that a chat screen shows now (null when none does). */
    public void setCurrentConversionID(String conversionID) {
        currentConversionID = conversionID;
    }

    public void setAckHostSideViewUpdateCallBack(AckHostSideViewUpdate callBack) {
        viewUpdateCallBack = callBack;
    }

    public interface AckHostSideViewUpdate {
        void updateAckMsgView(String conversationId, String messageId);
    }
}
