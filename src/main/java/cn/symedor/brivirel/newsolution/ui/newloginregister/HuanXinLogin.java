/*
 * Keeps chat login credentials in static fields and signs in to EMClient with them, reporting
 * progress through MsgConnectStateManager. skipToMainActivity records the id and password, marks
 * auto-login in settings and opens MainActivity. loginHX sets the state to logging in, reloads the
 * password from the key-value store, and falls back to the stored client id and "p_w" entry when
 * either credential is missing. Its login callback then sets the state to OK or disconnected,
 * loading groups and conversations on success. outLogin signs out and only logs the outcome.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister;

import android.app.Activity;
import android.app.ProgressDialog;

import cn.symedor.brivirel.newsolution.base.chatextension.DemoHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.HXConnectState;
import cn.symedor.brivirel.newsolution.ui.messagelist.MsgConnectStateManager;

import com.hyphenate.EMCallBack;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

/**
 * des:登录环信
 */

public class HuanXinLogin {
    /**
     * 是否自动登录
     */
    public static boolean isAutoLogin;
    /**
     * 密码
     */
    public static String currentPwd= null;
    /**
     * 用户的id
     */
    public static String currentClientID=null;

    public static void setIsAutoLogin(boolean isAutoLogin) {
        // Only sets this static field; the persisted flag written through SettingPrefUtil is a
        // separate value.
        HuanXinLogin.isAutoLogin = isAutoLogin;
    }
    public static boolean getIsAutoLogin() {
        return isAutoLogin;
    }
    /**
     * 设置自动跳转
     *
     * @param progressDialog
     * @param huanxin_id
     * @param huanxin_pwd
     * @param isAuto         是否自动
     */
    public static void skipToMainActivity(Activity activity, ProgressDialog progressDialog, String huanxin_id, String huanxin_pwd,
                                   boolean isAuto) {
        KLog.e("////////////////////////////////////+"+huanxin_id);
        // Kept in statics so a later loginHX can reuse the client id without reading it from
        // storage.
        currentPwd = huanxin_pwd;
        currentClientID = huanxin_id;



        // Persists the auto-login flag before navigating away.
        SettingPrefUtil.setIsAutoLogin(true);
        IntentUtils.showActivity(activity, MainActivity.class);

        ActivityStack.getInstance().finishWithoutActivity(MainActivity.class);
    }


    /**
     * 登出
     */
    private static void outLogin(){

        // The outcome is only logged; the connection state is left as the caller set it.
        DemoHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                XLog.i("退出环信  成功");

            }

            @Override
            public void onError(int code, String message) {
                XLog.i("退出环信  错误");
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 登录环信
     */
    public static void loginHX() {

        MsgConnectStateManager.getInstance().setConnectState(HXConnectState.HX_CONNECT_LOGGINGIN);
        // The password is re-read from the store on each call, replacing any value set by
        // skipToMainActivity; a null result leads to the fallback below.
        currentPwd = XZKVStore.getInstance().get("huanxin_Pwd");

        KLog.e("////////////////////////////////////+"+currentClientID);
        // Fallback uses the saved client id and the "p_w" entry; if either is null, the state goes
        // to disconnected and no login is attempted.
        if (currentPwd ==null||currentClientID ==null){
            String clientId = String.valueOf(SettingPrefUtil.getClientId());
            String pwd = XZKVStore.getInstance().get("p_w");
            if (clientId == null || pwd == null) {
                MsgConnectStateManager.getInstance().setConnectState(HXConnectState.HX_CONNECT_DISCONNECT);
                XLog.e("环信登录失败，登录换新的用户名或者密码为空，并且缓存也为空");
                return;
            }
            currentPwd = pwd;
            currentClientID = clientId;

        }

        KLog.e("+++++++++++++++++++" + currentClientID);
        //使用环信登陆
        try {
            // Login is asynchronous; the state stays at logging in until one of the callbacks
            // below replaces it.
            com.hyphenate.chat.EMClient.getInstance().login(currentClientID, currentPwd, new EMCallBack() {


                @Override
                public void onSuccess() {
                    XLog.i("HXLOGIN", "环信登陆成功");

                    // The state is marked OK first, then groups and conversations are loaded, and
                    // auto-login is persisted again.
                    MsgConnectStateManager.getInstance().setConnectState(HXConnectState.HX_CONNECT_OK);
                    com.hyphenate.chat.EMClient.getInstance().groupManager().loadAllGroups();
                    com.hyphenate.chat.EMClient.getInstance().chatManager().loadAllConversations();
                    //设置自动登录
                    SettingPrefUtil.setIsAutoLogin(true);

                }


                @Override
                public void onError(final int code, final String message) {
                    KLog.e("HXLOGIN", "环信登陆失败：" + code + "message：" + message);

                    MsgConnectStateManager.getInstance().setConnectState(HXConnectState.HX_CONNECT_DISCONNECT);
                    // Only code 200 triggers the sign-out through outLogin; every other code is
                    // just logged.
                    if(code==200){
                        outLogin();
                    }

                    // Code 204 logs a fixed account message alone; every other code logs the
                    // network message with the code and text appended.
                    XLog.e(code == 204 ? "该账户异常,请联系管理员" : "登录失败，请检查网络是否连接" + code + message);

                }

                @Override
                public void onProgress(final int progress, final String message) {
                    KLog.e("HXLOGIN", "环信登陆登陆中：" + progress + "message：" + message);
                }
            });
        } catch (Exception e) {
            // An exception thrown by the login call sets the state to disconnected, so it does not
            // stay at logging in.
            KLog.e("登陆环信异常" + e.getMessage());
            MsgConnectStateManager.getInstance().setConnectState(HXConnectState.HX_CONNECT_DISCONNECT);
        }

    }
}
