/*
 * Connects the chat screens to NimUIKit. init registers one session event listener and four
 * message filters (forward, revoke, must-arrive, reply), then sets the common single and group
 * customizations. The start methods open a one-to-one or group chat. The listener sends avatar
 * taps to the user's own profile or to a contact page, and sends ack taps to a reminder dialog in
 * single chats or to the read/unread screen in groups. Each filter's shouldIgnore returns false
 * for a fixed set of message types and true for every other type, and the revoke filter also
 * requires the message to be the user's own and under two minutes old.
 */
package cn.symedor.brivirel.msguikit.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.symedor.brivirel.easeui.RemindDialogTools;
import cn.symedor.brivirel.easeui.bean.RemindTypeBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAty;
import cn.symedor.brivirel.easeui.ui.mustarrive.MustArriveSendManager;
import cn.symedor.brivirel.msguikit.api.NimUIKit;
import cn.symedor.brivirel.msguikit.api.session.SessionCustomization;
import cn.symedor.brivirel.msguikit.api.session.SessionEventListener;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.module.MsgForwardFilter;
import cn.symedor.brivirel.msguikit.module.MsgMustArriveFilter;
import cn.symedor.brivirel.msguikit.module.MsgReplyFilter;
import cn.symedor.brivirel.msguikit.module.MsgRevokeFilter;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mustarrive.MustArriveMessageBeanProducer;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;

/**
 * 会话窗口帮助类
 */
public class XZSessionHelper {
    public static final boolean USE_LOCAL_ANTISPAM = true;

    private static final int ACTION_HISTORY_QUERY = 0;
    private static final int ACTION_SEARCH_MESSAGE = 1;
    private static final int ACTION_CLEAR_MESSAGE = 2;

    private static SessionCustomization p2pCustomization; // 其他单聊定制
    private static SessionCustomization myP2pCustomization; // 我的单聊定制
    private static SessionCustomization normalTeamCustomization; // 普通群定制

    private static SessionCustomization advancedTeamCustomization; // 高级群定制
    private static SessionCustomization robotCustomization; // 机器人定制

    private static void registerMsgRevokeObserver() {

    }


    /**
     * *************************** 相关设置 ****************************
     */

    public static void init() {
        // init registers the listener first, then the forward, revoke, must-arrive and reply
        // filters, then the two common customizations. Each NimUIKit setter replaces the previous
        // registration, so calling init again installs fresh filter and listener instances in the
        // same slots.
        setSessionListener();
        registerMsgForwardFilter();
        registerMsgRevokeFilter();
        //喊醒
        registerMsgMustArriveFilter();
        //回复
        registerMsgReplyFilter();
        registerMsgRevokeObserver();
        // This is stored as the common P2P customization. startSingleSession passes a
        // customization explicitly only in the self-chat case, where it uses myP2pCustomization.
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        // getTeamCustomization ignores its argument, so null here yields the same normal-group
        // customization that startGroupSession passes for each chat.
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization(null));
    }

    public static void startSingleSession(final Context context, final String targetId) {
        startSingleSession(context, targetId, null);
    }

    public static void startSingleSession(final Context context, final String targetId, XZMessage anchor) {
        // Compares the logged-in client ID, converted with String.valueOf, against targetId. For
        // client ID 1001, a targetId of "1001" opens the chat with oneself using
        // myP2pCustomization, while "2002" or a null targetId takes the ordinary P2P path.
        if(!String.valueOf(UserInstance.getInstance().getNowLoginClientID()).equals(targetId)){
            NimUIKit.startP2PSession(context, targetId, anchor);
        }else{
            NimUIKit.startChatting(context, targetId, XZ_MSG_BTYPE.Single, getMyP2pCustomization(), anchor);
        }
    }

    public static void startGroupSession(final Context context, final String targetId, XZ_MSG_BTYPE msgBtype) {
        startGroupSession(context, targetId, msgBtype, null);
    }

    public static void startGroupSession(final Context context, final String targetId, XZ_MSG_BTYPE msgBtype, XZMessage anchor) {
        // msgBtype is passed through unchanged, so the caller chooses Group or SubGroup. anchor
        // may be null, as it is in the three-argument overload.
        NimUIKit.startTeamSession(context, targetId, msgBtype, getTeamCustomization(targetId), anchor);
    }

    /**
     * ************************************ 帮助函数 *************************************
     */

    /**
     * 定制化单聊界面。如果使用默认界面，返回null即可。
     */
    private static SessionCustomization getP2pCustomization() {
        return p2pCustomization;
    }

    /**
     * 定制化单聊界面。如果使用默认界面，返回null即可。
     */
    private static SessionCustomization getMyP2pCustomization() {
        return myP2pCustomization;
    }

    /**
     * 定制化群聊界面。如果使用默认界面，返回null即可。
     */
    private static SessionCustomization getTeamCustomization(String teamId) {
        // teamId is not consulted: every group, including the null passed from init, gets
        // normalTeamCustomization.
        return normalTeamCustomization;

    }

    /**
     * 设置会话界面点击事件响应
     */
    private static void setSessionListener() {
        SessionEventListener listener = new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, XZMessage message) {
                String myClientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                Bundle bundle = new Bundle();
                Class toclass;
                // The user's own messages open CompleteInfoActivity with only the title 个人资料.
                // Other messages open NewContactDetailAty with the sender ID from the em message
                // and the logged-in client ID, for example friendID "2002" and clientID "1001".
                if (message.isSender()) {
                    bundle.putString("TITLE_TYPE", "个人资料");
                    toclass = CompleteInfoActivity.class;
                } else {
                    bundle.putString("friendID", message.getEmMsgBean().getFrom());
                    bundle.putString("clientID", myClientId);
                    toclass = NewContactDetailAty.class;
                }
                IntentUtils.showActivity(context, toclass, bundle);
            }

            @Override
            public void onAvatarLongClicked(Context context, XZMessage message) {
                message.getSessionType();
            }

            @Override
            public void onAckMsgClicked(Context context, XZMessage message) {
                //查看已读未读状态
                if (message.getSessionType() == XZ_MSG_BTYPE.Single) {
                    // In a single chat, nothing happens unless MustArriveSendManager reports that
                    // this message was sent as must-arrive.
                    if (!MustArriveSendManager.getInstance().isSendMustArriveWithMessageModel(message.getXzMsgBean())) {
                        return;
                    }
                    //当前会话ID为单聊ID
                    ArrayList<String> datas = new ArrayList<>();
                    // The recipient list holds only the peer, taken from the message's ToID.
                    datas.add(message.getXzMsgBean().getToID());
                    // The key uses the server message ID and falls back to the local ID while the
                    // message has none. For example, messageID "" with localID "L7" gives the key
                    // "fastMustArriveTimeL7".
                    String fastMustArriveTimeStr = "fastMustArriveTime" + (TextUtils.isEmpty(message.getXzMsgBean().getMessageID())?message.getXzMsgBean().getLocalID():message.getXzMsgBean().getMessageID());
                    String fastMustArriveTimeCur = XZKVStore.getInstance().get(fastMustArriveTimeStr);
                    ArrayList<RemindTypeBean> remindTypes = new ArrayList<>();

                    // The in-app reminder is offered only when no value is stored under that key.
                    // SMS and phone reminders are always added, so the dialog gets either three
                    // options or two.
                    if (TextUtils.isEmpty(fastMustArriveTimeCur)) {
                        remindTypes.add(new RemindTypeBean(MustArriveMessageBeanProducer.MustArriveSendType.APP, "应用内提醒"));
                    }

                    remindTypes.add(new RemindTypeBean(MustArriveMessageBeanProducer.MustArriveSendType.SMS, "短信提醒"));
                    remindTypes.add(new RemindTypeBean(MustArriveMessageBeanProducer.MustArriveSendType.PHONE, "电话提醒"));

                    RemindDialogTools.initDialog(context, message.getXzMsgBean(), message.getEmMsgBean(), datas, remindTypes);
                } else {
                    //群聊
                    Intent readorunread = new Intent();
                    // For groups, the XZ bean travels as JSON and the em message goes as a
                    // separate extra to ReadorUnreadShowAty, which is started from the callback's
                    // context.
                    readorunread.putExtra("message", GsonUtils.toJson(message.getXzMsgBean()));
                    readorunread.putExtra("emMessage", message.getEmMsgBean());
                    readorunread.setClass(context, ReadorUnreadShowAty.class);
                    context.startActivity(readorunread);
                }
            }
        };
        NimUIKit.setSessionListener(listener);
    }


    /**
     * 消息转发过滤器
     */
    private static void registerMsgForwardFilter() {
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(XZMessage message) {
                // Returns false (not ignored) for exactly these seven types and true for any other
                // type.
                XZ_MSG_TYPE msgType = XZ_MSG_TYPE.valueOf(message.getXzMsgBean().getMessageType());
                switch (msgType) {
                    case NORMAL_VOICE:
                    case VISITING_CARD:
                    case GROUP_INVITE_JOIN:
                    case USER_LEVEL:
                    case RED_PACKETS_SHARE:
                    case RED_PACKETS_NOTICE_MSG:
                    case GROUP_INVITE_JOIN_BONUS:
                        return false;
                    default:
                        return true;
                }
            }
        });
    }

    /**
     * 消息撤回过滤器
     */
    private static void registerMsgRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(XZMessage message) {
                // A message that fails the sender and two-minute check is always ignored here;
                // the type list applies only to messages that can still be recalled.
                if (judgeMsgIsRecallWithModel(message)) {
                    //true 能被撤回
                    XZ_MSG_TYPE msgType = XZ_MSG_TYPE.valueOf(message.getXzMsgBean().getMessageType());
                    switch (msgType) {
                        case NORMAL_VOICE:
                        case VISITING_CARD:
                        case GROUP_INVITE_JOIN:
                        case USER_LEVEL:
                        case RED_PACKETS_SHARE:
                        case RED_PACKETS_NOTICE_MSG:
                        case GROUP_INVITE_JOIN_BONUS:
                        case SERVICE_NUMBER_SHARE:
                        case NORMAL_LOCATION:
                        case FILE_SEND_MCLOUD:
                            return false;
                        default:
                            return true;
                    }
                } else {
                    return true;
                }
            }
        });
    }

    /**
     * 是否需要喊醒：
     */
    private static void registerMsgMustArriveFilter() {
        NimUIKit.setMsgMustArriveFilter(new MsgMustArriveFilter() {
            @Override
            public boolean shouldIgnore(XZMessage message) {
                // Must-arrive accepts the seven forward types plus service-number share, location,
                // video and GIF, eleven types in all.
                XZ_MSG_TYPE msgType = XZ_MSG_TYPE.valueOf(message.getXzMsgBean().getMessageType());
                switch (msgType) {
                    case NORMAL_VOICE:
                    case VISITING_CARD:
                    case GROUP_INVITE_JOIN:
                    case USER_LEVEL:
                    case RED_PACKETS_SHARE:
                    case RED_PACKETS_NOTICE_MSG:
                    case GROUP_INVITE_JOIN_BONUS:
                    case SERVICE_NUMBER_SHARE:
                    case NORMAL_LOCATION:
                    case NORMAL_VIDEO:
                    case NORMAL_GIF:
                        return false;
                    default:
                        return true;
                }
            }
        });
    }

    /**
     * 是否需要引用回复
     */
    private static void registerMsgReplyFilter() {
        NimUIKit.setMsgReplyFilter(new MsgReplyFilter() {
            @Override
            public boolean shouldIgnore(XZMessage message) {
                // Reply accepts the seven forward types plus location and video, nine types in
                // all. Unlike the must-arrive filter, it ignores service-number share and GIF.
                XZ_MSG_TYPE msgType = XZ_MSG_TYPE.valueOf(message.getXzMsgBean().getMessageType());
                switch (msgType) {
                    case NORMAL_VOICE:
                    case VISITING_CARD:
                    case GROUP_INVITE_JOIN:
                    case USER_LEVEL:
                    case RED_PACKETS_SHARE:
                    case RED_PACKETS_NOTICE_MSG:
                    case GROUP_INVITE_JOIN_BONUS:
                    case NORMAL_LOCATION:
                    case NORMAL_VIDEO:
                        return false;
                    default:
                        return true;
                }
            }
        });
    }

    /**
     * 判断当前消息是否可以撤回：自己发送且在两分钟内
     */
    private static boolean judgeMsgIsRecallWithModel(XZMessage xzMessage) {
        // The sender test runs first, so a message from someone else fails whatever its age. The
        // window is 2*60*1000 = 120000 and the comparison is strict: for a message timed at t, a
        // check at t+119999 passes and a check at t+120000 fails. getFromID() is dereferenced, so
        // it must be non-null.
        long now = DateUtils.getTimeInMillis();
        String myCleintId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        if (xzMessage.getXzMsgBean().getFromID().equals(myCleintId)
                && now - xzMessage.getMessageTime() < 2*60*1000) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean checkLocalAntiSpam(XZMessage message) {
        return true;
    }
}
