/*
 * Keeps the UI kit's process-wide state in static fields: the application context, options,
 * logged-in account, user info provider, session listener, the four message filters and the common
 * single and group customizations. init must run first, because isInitComplete and the lazily
 * built UserInfoObservable depend on the options and context it stores. The setters overwrite a
 * slot and the getters return it, null if it was never set. Every start*Session overload funnels
 * into the five-argument startChatting, which builds an XZSession and opens the single or group
 * message activity, going through MainActivity when it is on the activity stack.
 */
package cn.symedor.brivirel.msguikit.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.symedor.brivirel.msguikit.api.UIKitInitStateListener;
import cn.symedor.brivirel.msguikit.api.session.SessionCustomization;
import cn.symedor.brivirel.msguikit.api.session.SessionEventListener;
import cn.symedor.brivirel.msguikit.api.user.IUserInfoProvider;
import cn.symedor.brivirel.msguikit.api.user.UserInfoObservable;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.business.actions.activity.GroupMessageActivity;
import cn.symedor.brivirel.msguikit.business.actions.activity.SingleMessageActivity;
import cn.symedor.brivirel.msguikit.common.util.storage.StorageUtil;
import cn.symedor.brivirel.msguikit.common.util.sys.ScreenUtil;
import cn.symedor.brivirel.msguikit.impl.provider.DefaultUserInfoProvider;
import cn.symedor.brivirel.msguikit.module.MsgForwardFilter;
import cn.symedor.brivirel.msguikit.module.MsgMustArriveFilter;
import cn.symedor.brivirel.msguikit.module.MsgReplyFilter;
import cn.symedor.brivirel.msguikit.module.MsgRevokeFilter;
import cn.symedor.brivirel.msguikit.viewholder.MsgViewHolderBase;
import cn.symedor.brivirel.msguikit.viewholder.MsgViewHolderFactory;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;

/**
 * NimKit 初始化和会话列表、聊天入口接口
 */
public final class NimUIKitImpl {
    /**
     * Stays false until notifyCacheBuildComplete. Nothing here sets it back, so once true it
     * remains true for the rest of the process.
     */
    private static boolean buildCacheComplete = false;

    // context
    private static Context context;

    // login
    private static String account;

    /**
     * There is a single listener slot; a later setInitStateListener call replaces the earlier
     * listener.
     */
    private static UIKitInitStateListener initStateListener;


    // provider
    private static IUserInfoProvider userInfoProvider;

    private static SessionEventListener sessionListener;

    // customization
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionCustomization commonTeamSessionCustomization;

    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static MsgReplyFilter msgReplyFilter;
    private static MsgMustArriveFilter msgMustArriveFilter;

    private static UIKitOptions options;

    private static UserInfoObservable userInfoObservable;

    public static void init(Context context) {
        NimUIKitImpl.init(context, new UIKitOptions(), null);
    }

    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options, null);
    }

    public static void init(Context context, IUserInfoProvider infoProvider) {
        NimUIKitImpl.init(context, new UIKitOptions(), infoProvider);
    }

    public static void init(Context context, UIKitOptions options, IUserInfoProvider infoProvider) {
        // context
        NimUIKitImpl.context = context.getApplicationContext();
        NimUIKitImpl.options = options;

        // cache path
        StorageUtil.init(context, options.appCacheDir);
        ScreenUtil.init(context);

        // With independentChatRoom set, no provider is installed, so getUserInfoProvider keeps
        // returning whatever was there before, which is null on a first init.
        if (!options.independentChatRoom) {
            initUserInfoProvider(infoProvider);

        }
    }

    public static boolean isInitComplete() {
        // Returns true when loading is synchronous, when no account is set (null or empty), or
        // once the cache is built. For example, with initAsync true, account "a1" and the cache
        // not built, it returns false until notifyCacheBuildComplete. Calling it before init
        // throws a NullPointerException because options is null.
        return !options.initAsync || TextUtils.isEmpty(account) || buildCacheComplete;
    }

    public static void setInitStateListener(UIKitInitStateListener listener) {
        initStateListener = listener;
    }

    // 缓存构建完成后调用，通知初始化状态监听
    public static void notifyCacheBuildComplete() {
        // The flag is set before the callback, so a listener that calls isInitComplete already
        // sees true. A listener registered after this point is never called.
        buildCacheComplete = true;
        if (initStateListener != null) {
            initStateListener.onFinish();
        }
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    /**
     * 初始化用户资料提供者
     *
     * @param provider 用户资料提供者。如果传null，使用默认的提供者。
     */
    private static void initUserInfoProvider(IUserInfoProvider provider) {
        // A null provider falls back to DefaultUserInfoProvider, so after any init without
        // independentChatRoom the provider is non-null.
        userInfoProvider = provider;
        if (userInfoProvider == null) {
            userInfoProvider = new DefaultUserInfoProvider();
        }
    }

    /**
     * ***********************************启动聊天界面*****************************************
     */

    /**
     * 启动聊天界面（P2P），单聊时调用
     *
     * @param context ：调用上下文
     */
    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, XZMessage anchor) {
        // Uses whatever setCommonP2PSessionCustomization last stored, or null if it was never
        // called.
        startChatting(context, account, XZ_MSG_BTYPE.Single, commonP2PSessionCustomization, anchor);
    }


    public static void startTeamSession(Context context, String tid) {
        startTeamSession(context, tid, null);
    }


    public static void startTeamSession(Context context, String tid, XZMessage anchor) {
        startChatting(context, tid, XZ_MSG_BTYPE.Group, commonTeamSessionCustomization, anchor);
    }

    public static void startTeamSession(Context context, String tid, XZ_MSG_BTYPE groupType, SessionCustomization sessionCustomization, XZMessage anchor) {
        startChatting(context, tid, groupType, sessionCustomization, anchor);
    }

    public static void startChatting(Context context, String account, XZ_MSG_BTYPE chatType, SessionCustomization customization, XZMessage anchor) {
        XZSession xzSession = new XZSession(account, chatType);

        // 先回到 MainActivity，再由其启动聊天界面
        // Without MainActivity on the stack (e.g. after a launch from a notification) the caller starts it.
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        // starter stays the caller's context unless MainActivity is found. In that case
        // MainActivity is first asked to return to itself and then starts the chat activity.
        Context starter = context;
        if (mainActivity != null) {
            mainActivity.onKeyBack2MainActivity(null);
            starter = mainActivity;
        }

        // Single opens SingleMessageActivity, while Group and SubGroup open GroupMessageActivity.
        // Any other chat type opens nothing, although MainActivity may already have been brought
        // back.
        if (chatType == XZ_MSG_BTYPE.Single) {
            SingleMessageActivity.start(starter, xzSession);
        } else if (chatType == XZ_MSG_BTYPE.Group || chatType == XZ_MSG_BTYPE.SubGroup) {
            GroupMessageActivity.start(starter, xzSession);
        }
    }

    /**
     * 启动聊天界面（仅处理群聊）
     * *
     *
     * @param context            ：调用上下文
     * @param account            ：若单聊则为帐号，若群聊则为tid
     * @param sessionTypeEnum    ：会话类型，仅 Group 时启动
     * @param customization      ：聊天界面定制化参数，包括 定制消息列表更多页面Actions和Activity title显示的用户名
     * @param sessionActivityCls : 打开聊天窗口的类，定制自己的聊天activity通过startActivity打开
     */
    public static void startChatting(Context context, String account, XZ_MSG_BTYPE sessionTypeEnum, SessionCustomization customization, Class<? extends Activity> sessionActivityCls, XZMessage anchor) {
        if (sessionTypeEnum == XZ_MSG_BTYPE.Group) {
            // Unlike the five-argument form, this passes customization, the activity class and
            // anchor on to GroupMessageActivity and does not go through MainActivity. Single and
            // SubGroup sessions open nothing here.
            GroupMessageActivity.start(context, account, customization, sessionActivityCls, anchor);
        }
    }


    /**
     * ***********************************联系人和群信息提供接口*****************************************
     */
    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        // Built on the first call with the stored application context and reused afterwards, so
        // request it only after init has set the context.
        if (userInfoObservable == null) {
            userInfoObservable = new UserInfoObservable(NimUIKitImpl.getContext());
        }
        return userInfoObservable;
    }


    /**
     * ***********************************定制化会话界面*****************************************
     */

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        commonTeamSessionCustomization = customization;
    }

    /**
     * ************************* 自定义消息ITEM展示 ****************************************
     */

    /**
     * 定制化消息展示ViewHolder，若消息type一致，原消息展示会被覆盖
     * 需要继承MsgViewHolderBase
     *
     * @param type           自定义消息Type
     * @param viewHolderClas 自定义消息ViewHolder 需要继承 MsgViewHolderBase
     */
    public static void registerMsgItemViewHolder(String type, Class<? extends MsgViewHolderBase> viewHolderClas) {
        MsgViewHolderFactory.register(type, viewHolderClas);
    }

    /**
     * 定制化消息展示Tip消息的ViewHolder
     * 需要继承MsgViewHolderBase
     *
     * @param viewHolderClas 自定义Tip消息ViewHolder 需要继承 MsgViewHolderBase
     */
    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolderClas) {
        MsgViewHolderFactory.registerTipMsgViewHolder(viewHolderClas);
    }


    /**
     * 设置当前成功登录的acc
     */
    public static void setAccount(String account) {
        // The account also affects isInitComplete: a null or empty account counts as complete even
        // while an async cache build is pending.
        NimUIKitImpl.account = account;
    }

    /**
     * 获取会话窗口事件监听
     */
    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    /**
     * 设置会话窗口事件监听
     */
    public static void setSessionListener(SessionEventListener listener) {
        NimUIKitImpl.sessionListener = listener;
    }

    /**
     * 设置消息转发模块
     */
    public static void setMsgForwardFilter(MsgForwardFilter msgForwardFilter) {
        NimUIKitImpl.msgForwardFilter = msgForwardFilter;
    }

    public static MsgForwardFilter getMsgForwardFilter() {
        return msgForwardFilter;
    }

    /**
     * 设置消息撤回模块
     */
    public static void setMsgRevokeFilter(MsgRevokeFilter msgRevokeFilter) {
        NimUIKitImpl.msgRevokeFilter = msgRevokeFilter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }


    /**
     * 消息喊醒模块
     */
    public static MsgMustArriveFilter getMsgMustArriveFilter() {
        return msgMustArriveFilter;
    }

    public static void setMsgMustArriveFilter(MsgMustArriveFilter msgMustArriveFilter) {
        NimUIKitImpl.msgMustArriveFilter = msgMustArriveFilter;
    }

    /**
     * 消息回复模块
     */
    public static MsgReplyFilter getMsgReplyFilter() {
        return msgReplyFilter;
    }

    public static void setMsgReplyFilter(MsgReplyFilter msgReplyFilter) {
        NimUIKitImpl.msgReplyFilter = msgReplyFilter;
    }

    /**
     * ***************************************** 基础 ********************************************
     */

    public static Context getContext() {
        // Null until init runs; afterwards it holds the application context, not the caller's
        // context.
        return context;
    }

    public static String getAccount() {
        return account;
    }
}
