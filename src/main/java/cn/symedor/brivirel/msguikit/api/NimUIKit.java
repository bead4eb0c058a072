package cn.symedor.brivirel.msguikit.api;

import android.content.Context;

import cn.symedor.brivirel.msguikit.api.session.SessionCustomization;
import cn.symedor.brivirel.msguikit.api.session.SessionEventListener;
import cn.symedor.brivirel.msguikit.api.user.IUserInfoProvider;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.impl.NimUIKitImpl;
import cn.symedor.brivirel.msguikit.module.MsgForwardFilter;
import cn.symedor.brivirel.msguikit.module.MsgMustArriveFilter;
import cn.symedor.brivirel.msguikit.module.MsgReplyFilter;
import cn.symedor.brivirel.msguikit.module.MsgRevokeFilter;

import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;

/**
 * The message kit's API for the app: opening chats, the user info provider and the customisations; NimUIKitImpl
 * does the work.
 */
public final class NimUIKit {
    private NimUIKit() {
    }

    public static void startP2PSession(Context context, String account, XZMessage anchor) {
        NimUIKitImpl.startP2PSession(context, account, anchor);
    }

    public static void startTeamSession(Context context, String tid, XZ_MSG_BTYPE groupType, SessionCustomization customization, XZMessage anchor) {
        NimUIKitImpl.startTeamSession(context, tid, groupType, customization, anchor);
    }

    public static void startChatting(Context context, String account, XZ_MSG_BTYPE chatType, SessionCustomization customization, XZMessage anchor) {
        NimUIKitImpl.startChatting(context, account, chatType, customization, anchor);
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.setCommonP2PSessionCustomization(customization);
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.setCommonTeamSessionCustomization(customization);
    }

    public static void setSessionListener(SessionEventListener listener) {
        NimUIKitImpl.setSessionListener(listener);
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        NimUIKitImpl.setMsgForwardFilter(filter);
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        NimUIKitImpl.setMsgRevokeFilter(filter);
    }

    public static void setMsgReplyFilter(MsgReplyFilter filter) {
        NimUIKitImpl.setMsgReplyFilter(filter);
    }

    public static void setMsgMustArriveFilter(MsgMustArriveFilter filter) {
        NimUIKitImpl.setMsgMustArriveFilter(filter);
    }
}
