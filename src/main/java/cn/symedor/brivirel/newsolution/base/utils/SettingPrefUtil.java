/*
 * Keeps app settings and session values in one private SharedPreferences file named "config",
 * through static getters and setters that share a single handle. registerSharedPre must run before
 * any other method, because until then mSharedPreferences is null and every call throws
 * NullPointerException. Most values sit under fixed keys and come back with a default when absent,
 * while some methods take the key from the caller and write into the same file. Setters write with
 * apply, which is asynchronous, and only clear uses commit. Avatar caches are stored as JSON, one
 * key per client id.
 */
package cn.symedor.brivirel.newsolution.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.symedor.brivirel.XLogInitUtil;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.Serializable;

public class SettingPrefUtil {
    /**
     * 数据保存的文件名
     */
    private static final String CONFIG_FILE = "config";
    /**
     * Shared by every method here; it stays null until registerSharedPre is called.
     */
    private static SharedPreferences mSharedPreferences;

    private SettingPrefUtil() {
    }

    /**
     * Calling this again just replaces the handle with one for the same file. MODE_PRIVATE keeps
     * the file readable only by this app.
     */
    public static void registerSharedPre(Context context) {
        mSharedPreferences = context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    public static void clear() {
        // commit blocks until the file is written and removes every key, including caller-keyed
        // entries such as h5 data, invite times and avatar caches.
        mSharedPreferences.edit().clear().commit();
    }

    // 推送注册的id
    public static String getRegistrationID() {
        // An empty string means no id has been saved yet; callers can't tell that apart from an
        // empty id that was saved.
        return mSharedPreferences.getString("registrationID", "");
    }

    public static void setRegistrationID(String id) {
        mSharedPreferences.edit().putString("registrationID", id).apply();
    }


    //我的抄送

    public static void setCarbonCopyApplyId(String id) {
        mSharedPreferences.edit().putString("carbonCopyApplyId", id).apply();
    }

    public static String getCarbonCopyApplyId() {
        return mSharedPreferences.getString("carbonCopyApplyId", "");
    }

    //我的申请

    public static void setMyRequestApplyId(String id) {
        mSharedPreferences.edit().putString("myRequestApplyId", id).apply();
    }

    public static String getMyRequestApplyId() {
        return mSharedPreferences.getString("myRequestApplyId", "");
    }

    //我的待审

    public static void setWaitApprovalApplyId(String id) {
        mSharedPreferences.edit().putString("waitApprovalApplyId", id).apply();
    }

    public static String getWaitApprovalApplyId() {
        return mSharedPreferences.getString("waitApprovalApplyId", "");
    }

    /**
     * 保存免打扰状态的开关
     */
    public static void setNotDisturbStatus(boolean isShow) {
        // The key is the bare "status", so any caller-supplied key of that name would overwrite
        // this flag.
        mSharedPreferences.edit().putBoolean("status", isShow).apply();
    }

    public static boolean getNotDisturbStatus() {
        return mSharedPreferences.getBoolean("status", false);
    }


    /**
     * 保存免打扰状态的开始时间
     */
    public static void setStartTimeStr(String isShow) {
        // Despite the parameter name, this holds a time string, stored exactly as given with no
        // format check; getStartTimeStr returns "" when unset.
        mSharedPreferences.edit().putString("startTimeStr", isShow).apply();
    }

    public static String getStartTimeStr() {
        return mSharedPreferences.getString("startTimeStr", "");
    }

    /**
     * 保存免打扰状态的结束时间
     */
    public static void setEndTimeStr(String isShow) {
        // Stored as given, like the start time, and nothing here checks that the end time follows
        // the start time.
        mSharedPreferences.edit().putString("endTimeStr", isShow).apply();
    }

    public static String getEndTimeStr() {
        return mSharedPreferences.getString("endTimeStr", "");
    }

    /**
     * 保存版本更新的开关
     */
    public static void setVersionUpdateStatus(boolean version) {
        mSharedPreferences.edit().putBoolean("updateStatus", version).apply();
    }

    public static boolean getVersionUpdateStatus() {
        return mSharedPreferences.getBoolean("updateStatus", false);
    }

    /**
     * 密码
     */
    public static String getPassword() {
        return mSharedPreferences.getString("password", "");
    }

    /**
     * 保存密码
     *
     * @param password
     */
    public static void setPassword(String password) {
        mSharedPreferences.edit().putString("password", password).apply();
    }


    /**
     * 最后一次登录的账号
     */
    public static String getLastLoginName() {
        return mSharedPreferences.getString("lastLoginName", "");
    }

    /**
     * 保存最后一次登录的账号
     *
     * @param lastLoginName
     */
    public static void setLastLoginName(String lastLoginName) {
        mSharedPreferences.edit().putString("lastLoginName", lastLoginName).apply();
    }

    /**
     * xlog日志等级
     */
    public static int getXLogLevel() {
        // When nothing has been saved the level is 2; the value is the raw int passed to
        // setXLogLevel, not the converted XLog level.
        return mSharedPreferences.getInt("XLogLevel", 2);
    }

    /**
     * 保存xlog日志等级并立即生效
     *
     * @param XLogLevel
     */
    public static void setXLogLevel(int XLogLevel) {
        mSharedPreferences.edit().putInt("XLogLevel", XLogLevel).apply();
        // The level is converted by XLogInitUtil.initXLogLevel and applied to XLog right away, so
        // it takes effect without a restart, even before the asynchronous apply reaches disk.
        XLog.logLevel(XLogInitUtil.initXLogLevel(XLogLevel));
    }

    /**
     * 最后一次登录的clientId
     */
    public static int getClientId() {
        // -1 stands for no client saved yet.
        return mSharedPreferences.getInt("clientId", -1);
    }

    /**
     * 保存最后一次登录的clientId
     *
     * @param clientId
     */
    public static void setClientId(int clientId) {
        mSharedPreferences.edit().putInt("clientId", clientId).apply();
    }


    /**
     * 获取最后一次通讯录邀请时间
     */
    public static long getPhoneContactInviteTime(String timeKey) {
        // The caller chooses the key, so several invite times can live side by side; a key that
        // was never set reads as 0.
        return mSharedPreferences.getLong(timeKey, 0);
    }

    /**
     * 设置最后一次通讯录邀请时间
     *
     * @param date
     */
    public static void setPhoneContactInviteTime(String timeKey, long date) {
        // Shares the file with the fixed keys, so a timeKey equal to one of them would change that
        // entry's type and make its getInt or getString call fail.
        mSharedPreferences.edit().putLong(timeKey, date).apply();
    }


    // 获取h5的存储内容

    public static String getH5Data(String keyH5) {
        return mSharedPreferences.getString(keyH5, "");
    }

    // 设置h5的存储内容

    public static void setH5Data(String keyH5, String string) {
        // keyH5 is the full preference key, with no prefix, so it shares the namespace with every
        // other entry in this file.
        mSharedPreferences.edit().putString(keyH5, string).apply();
    }

    /**
     * 设置迈门的token信息
     */
    public static void setBriviRelToken(String token) {
        mSharedPreferences.edit().putString("briviRelToken", token).apply();
    }

    public static String getBriviRelToken() {
        return mSharedPreferences.getString("briviRelToken", "");
    }

    /**
     * 沟聊sign信息
     */
    public static void setSymeDorSign(String sign) {
        // The value goes under "loginSign" and is only written here.
        mSharedPreferences.edit().putString("loginSign", sign).apply();
    }

    /**
     * 是否进行版本更新
     */
    public static void setIsVersionUpdate(boolean aBoolean) {
        mSharedPreferences.edit().putBoolean("isVersionUpdate", aBoolean).apply();
    }

    public static boolean getIsVersionUpdate() {
        // Unlike the other flags here, this one defaults to true, so a fresh install reads as "do
        // update".
        return mSharedPreferences.getBoolean("isVersionUpdate", true);
    }

    public static void setMessageTip(int status) {
        mSharedPreferences.edit().putInt("messageTip", status).apply();
    }

    public static int getMessageTip() {
        // 0 is returned when no status has been stored.
        return mSharedPreferences.getInt("messageTip", 0);
    }

    public static void setContactPhone(String contactPhone) {
        mSharedPreferences.edit().putString("contactPhone", contactPhone).apply();
    }


    public static String getContactPhone() {
        return mSharedPreferences.getString("contactPhone", "");
    }

    public static void setUploadImageToken(String uploadImageToken) {
        mSharedPreferences.edit().putString("uploadImageToken", uploadImageToken).apply();
    }


    public static String getUploadImageToken() {
        return mSharedPreferences.getString("uploadImageToken", "");
    }

    /**
     * 设置Mine里边的tip标志
     */
    public static void setMineTipRecord(String record) {
        mSharedPreferences.edit().putString("mineTipRecord", record).apply();
    }

    public static String getMineTipRecord() {
        return mSharedPreferences.getString("mineTipRecord", "");
    }

    /**
     * 登录
     */
    public static void setLoginStatus(boolean status) {
        mSharedPreferences.edit().putBoolean("loginStatus", status).apply();
    }

    public static boolean getLoginStatus() {
        return mSharedPreferences.getBoolean("loginStatus", false);
    }

    /**
     * 设置当前所在的活动的类名
     */
    public static void setCurrentActivity(String currentActivity) {
        mSharedPreferences.edit().putString("currentActivity", currentActivity).apply();
    }

    public static String getCurrentActivity() {
        return mSharedPreferences.getString("currentActivity", "");
    }


    /**
     * 设置当前所在的Fragment的类名
     */
    public static void setCurrentFragment(String currentFragment) {
        mSharedPreferences.edit().putString("currentFragment", currentFragment).apply();
    }

    public static String getCurrentFragment() {
        return mSharedPreferences.getString("currentFragment", "");
    }

    /**
     * 是否自动登录
     *
     * @param aBoolean
     */
    public static void setIsAutoLogin(boolean aBoolean) {
        mSharedPreferences.edit().putBoolean("isAutoLogin", aBoolean).apply();
    }

    public static boolean getIsAutoLogin() {
        return mSharedPreferences.getBoolean("isAutoLogin", false);
    }

    /**
     * 是否自动登录成功
     *
     * @param aBoolean
     */
    public static void setIsAutoLoginSuccess(boolean aBoolean) {
        mSharedPreferences.edit().putBoolean("isAutoLoginSuccess", aBoolean).apply();
    }

    public static boolean getIsAutoLoginSuccess() {
        return mSharedPreferences.getBoolean("isAutoLoginSuccess", false);
    }

    /**
     * 当前选中的聊天工作组
     */
    public static void setWorkGroupSelected(String nowSid) {
        mSharedPreferences.edit().putString("workGroupSelected", nowSid).apply();
    }

    public static String getWorkGroupSelected() {
        return mSharedPreferences.getString("workGroupSelected", "");
    }


    /**
     * 保存红包免打扰状态的开关
     */
    public static void setRedPacketsNotification(boolean isShowRed) {
        final String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
        // The key is the current client id string followed by the suffix, so each account has its
        // own flag. For example, client "1024" writes "1024redPacketsNotification".
        mSharedPreferences.edit().putBoolean(nowLoginClientIDStr + "redPacketsNotification", isShowRed).apply();
    }

    public static boolean getRedPacketsNotification() {
        final String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
        // The key is rebuilt from whoever is logged in now, so after a switch of account this
        // reads another key and returns false until that account sets it.
        return mSharedPreferences.getBoolean(nowLoginClientIDStr + "redPacketsNotification", false);
    }

    /**
     * 用户是否进入引导页展示过一次
     *
     * @param aBoolean
     */
    public static void setIsEnterGuide(boolean aBoolean) {
        mSharedPreferences.edit().putBoolean("isEnterGuide", aBoolean).apply();
    }

    public static boolean getIsEnterGuide() {
        return mSharedPreferences.getBoolean("isEnterGuide", false);
    }


    /**
     * 设置工作组配置
     */
    public static void setWorkGroupApply(String applyStr, String content) {
        // Like setH5Data, applyStr is used as the whole key.
        mSharedPreferences.edit().putString(applyStr, content).apply();
    }

    public static String getWorkGroupApply(String applyStr) {
        return mSharedPreferences.getString(applyStr, "");
    }


    /**
     * 设置与客服聊天接口所需参数
     */
    public static void setCustomerServicePhone(String customerServicePhone) {
        mSharedPreferences.edit().putString("customerServicePhone", customerServicePhone).apply();
    }

    /**
     * 获取与客服聊天接口所需参数
     *
     * @return
     */
    public static String getCustomerServicePhone() {
        return mSharedPreferences.getString("customerServicePhone", "");
    }

    /**
     * 用户是否登录的
     *
     * @param aBoolean
     */
    public static void setIsLogin(boolean aBoolean) {
        mSharedPreferences.edit().putBoolean("isLogin", aBoolean).apply();
    }

    public static boolean getIsLogin() {
        return mSharedPreferences.getBoolean("isLogin", false);
    }

    /**
     * Written as JSON by setUserAvatar and read back by getAvatarCache. The client id is a String
     * here, while the lookup takes an int.
     */
    public static class UserAvatarCache implements Serializable {

        /**
         * A fixed serialVersionUID keeps Java serialization of this class stable across compatible
         * field changes.
         */
        private static final long serialVersionUID = 61322248434253L;

        private String mClientId;
        private String mAvatarPath;

        public String getClientId() {
            return mClientId;
        }

        public void setClientId(String clientId) {
            mClientId = clientId;
        }

        public String getAvatarPath() {
            return mAvatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            mAvatarPath = avatarPath;
        }
    }

    /**
     * 根据clientID 获取用户的头像缓存文件
     *
     * @param clientId
     * @return
     */
    public static UserAvatarCache getAvatarCache(int clientId) {

        // The key is "userAvatarCache_" plus the decimal id, e.g. 42 gives "userAvatarCache_42".
        // An entry saved with the id string "042" would never match the int 42.
        String json = mSharedPreferences.getString("userAvatarCache_" + String.valueOf(clientId), "");
        // Returns null when nothing is cached for this client, so callers must check for null
        // before use.
        if (StringUtils.checkEmpty(json)) {
            return null;
        }

        UserAvatarCache userAvatarCache = GsonUtils.parseJson(json, UserAvatarCache.class);
        return userAvatarCache;
    }

    /**
     * 保存用户的头像文件地址
     *
     * @param avatarCache
     */
    public static void setUserAvatar(UserAvatarCache avatarCache) {
        // avatarCache must not be null, because getClientId is called on it for the key. A null
        // clientId gives the key "userAvatarCache_null".
        String json = GsonUtils.toJson(avatarCache);

        mSharedPreferences.edit().putString("userAvatarCache_" + String.valueOf(avatarCache.getClientId()), json).apply();
    }
}
