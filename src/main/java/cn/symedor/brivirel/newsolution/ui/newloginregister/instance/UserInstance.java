/*
 * Holds the logged-in user's state in a lazily created singleton. The LoginUserBean is persisted
 * as JSON in XZKVStore under PREFIX plus the client id, and the last client id is kept under its
 * own key. The constructor reads that id and, if present, restores the bean, so getInstance after
 * a restart returns the previous login. setUserBean merges a new login, saves it, records the id,
 * copies name, id, token and mute settings into preferences, and caches a converted User per login
 * name for getOldLogInUser. cleanLoginClientInfo deletes only the last-id key and drops the
 * singleton, so the next instance starts without a user while the saved bean stays stored.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.instance;

import android.util.LruCache;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.QQUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.UserDataBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.WXUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.splashpager.SystemInfoBean;

import com.blankj.utilcode.util.StringUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.mmutils.Md5Utils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

public class UserInstance {
    /**
     * volatile so the double-checked read in getInstance sees a fully built object.
     * cleanLoginClientInfo can reset it to null.
     */
    public static volatile UserInstance mInstance;
    //缓存老接口的OldLogInUser
    private final LruCache<String, User> lruCache = new LruCache<>(16);
    // user info
    private LoginUserBean mUserBean;
    // account
    private UserDataBean mUserDataBean;
    // wx login
    private WXUserInfoBean mWXUserInfoBean;
    // qq login
    private QQUserInfoBean mQQUserInfoBean;
    // system info
    private SystemInfoBean mSystemInfoBean;

    /**
     * Store key prefix for the user bean; client id 1234 gives the key "LOGIN_1234".
     */
    private static String PREFIX = "LOGIN_";

    /**
     * Store key whose value is the last logged-in client id as a string.
     */
    private static String LASTLOGIN_CLIENTID = "LASTLOGIN_CLIENTID";

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static UserInstance getInstance() {
        if (mInstance == null) { // 加锁，保证线程安全
            synchronized (UserInstance.class) {
                if (mInstance == null) {
                    mInstance = new UserInstance();
                }
            }
        }
        return mInstance;
    }

    /**
     * Deletes the last-id key before dropping the instance. The next constructor then finds no id
     * and returns early, leaving mUserBean null.
     */
    public static void cleanLoginClientInfo() {

        if (mInstance != null) {
            mInstance.logOut();
            mInstance = null;
        }
    }

    /**
     * These getters return "", 0 or "0" when there is no user bean or it has no client.
     */
    public String getNowUserName() {
        if (mUserBean != null) {
            LoginUserBean.ClientBean client = mUserBean.getClient();
            if (client != null) {

                String userName = client.getUserName();
                return userName;
            }
        }
        return "";
    }

    public String getNowLoginName() {
        if (mUserBean != null) {
            LoginUserBean.ClientBean client = mUserBean.getClient();
            if (client != null) {
                String userName = client.getLoginName();

                return userName;
            }
        }
        return "";
    }

    public int getNowLoginClientID() {
        if (mUserBean != null) {
            LoginUserBean.ClientBean client = mUserBean.getClient();
            if (client != null) {

                int clientId = client.getClientID();
                return clientId;
            }
        }
        return 0;
    }

    /**
     * The fallback "0" matches the int 0 returned by getNowLoginClientID.
     */
    public String getNowLoginClientIDStr() {
        if (mUserBean != null) {
            LoginUserBean.ClientBean client = mUserBean.getClient();
            if (client != null) {

                String clientId = String.valueOf(client.getClientID());
                return clientId;
            }
        }
        return "0";
    }

    public String getNowLoginUserImg() {
        if (mUserBean != null) {
            LoginUserBean.ClientBean client = mUserBean.getClient();
            if (client != null) {

                final String img = client.getImg();
                return img;
            }
        }
        return "";
    }

    /**
     * Converts the bean to the older User type once per login name and reuses it until that entry
     * is evicted. A null client uses "" as the key. Returns null when no user is loaded.
     */
    public User getOldLogInUser() {
        if (mUserBean != null) {
            LoginUserBean.ClientBean client = mUserBean.getClient();
            String loginName = "";
            if (client != null) {
                loginName = client.getLoginName();
            }

            User user = lruCache.get(loginName);
            if (user == null) {
                user = User.convertNewLoginClient(mUserBean);
                lruCache.put(loginName, user);
            }
            // transfer old bean

            return user;
        }
        return null;
    }

    /**
     * Expects mUserBean and its client to be set. After merging and saving, the cache entry is
     * removed so the next getOldLogInUser rebuilds the User from the updated bean.
     */
    public void updateUserInfoFormOldVersion(LoginUser.ResultObjectEntity.ClientEntity entity) {

        mUserBean.updateFromOldBean(entity);

        saveUserToKVStore();
        String loginName = mUserBean.getClient().getLoginName();

        lruCache.remove(loginName);
    }

    /**
     * An empty id is only logged and the lookup still runs. A missing or unparsable entry sets
     * mUserBean to null.
     */
    private void loadUserFromKVStore(String nowOnLineClientID) {

        if (StringUtils.isEmpty(nowOnLineClientID)) {
            XLog.e("loadUserFromKVStore  nowOnLineClientID error");

        }

        LoginUserBean loadUserBean = GsonUtils.parseJson(XZKVStore.getInstance().get(PREFIX + nowOnLineClientID), LoginUserBean.class);

        if (loadUserBean == null) {
            KLog.w(" loadUserFromKVStore no userOnline or load error", nowOnLineClientID);
        }

        this.mUserBean = loadUserBean;


    }

    /**
     * Client id 0 is treated as no valid user, so nothing is written.
     */
    private void saveUserToKVStore() {

        final int nowClientID = mUserBean.getClient().getClientID();

        if (nowClientID == 0) {
            XLog.e("loadUserFromKVStore error  will not to save db");
            return;
        }

        final String keybyUser = PREFIX + nowClientID;
        final String userString = GsonUtils.toJson(mUserBean);


        XZKVStore.getInstance().insertOrUpdate(keybyUser, userString);
    }

    /**
     * Removes only the last-id pointer; the LOGIN_ entry and the password keys stay in the store.
     */
    private void logOut() {

        XZKVStore.getInstance().delete(LASTLOGIN_CLIENTID);
    }

    /**
     * The constructor is public, but only instances made through getInstance are shared.
     */
    public UserInstance() {
        final String lastLoginClientID = getLastLoginClientID();

        if (StringUtils.isEmpty(lastLoginClientID)) {
            return;
        }

        loadUserFromKVStore(lastLoginClientID);
    }

    public void saveLastLoginClientID(String clientid) {
        XZKVStore.getInstance().insertOrUpdate(LASTLOGIN_CLIENTID, clientid);
    }

    public String getLastLoginClientID() {

        return XZKVStore.getInstance().get(LASTLOGIN_CLIENTID);
    }

    /**
     * A null argument leaves current state untouched. Steps run in order: merge, save bean, save
     * id, update preferences, then cache. Any exception is printed and skips the remaining steps,
     * while writes already done stay.
     */
    public void setUserBean(LoginUserBean userBean) {

        if (userBean == null) {
            XLog.e("Save longInUserBean Error userBean is empty");
            return;
        }
        try {
            if (mUserBean == null) {
                mUserBean = new LoginUserBean();
            }

            mUserBean.updatePropetyFromOthers(userBean);
            saveUserToKVStore();
            saveLastLoginClientID(mUserBean.getClient().getClientID()+"");

            loginBriviRel(mUserBean);

            User user = User.convertNewLoginClient(mUserBean);

            // The cache key comes from the argument's client, not the merged bean.
            String loginName = userBean.getClient().getLoginName();
            lruCache.put(loginName, user);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public LoginUserBean getUserBean() {
        return mUserBean;
    }

    /**
     * Persists the fields immediately and returns this for chaining.
     */
    public UserInstance setUserData(UserDataBean userDataBean) {
        this.mUserDataBean = userDataBean;

        kvStore(mUserDataBean);
        return this;
    }

    /**
     * huanxin_Pwd is only written when non-empty, so an earlier value survives an empty one. The
     * password and type are always written, and ConstantManager receives the Md5Utils.encode
     * result of the password.
     */
    private void kvStore(UserDataBean userDataBean) {
        String huanxinPwd = userDataBean.getHuanxinPwd();
        String password = userDataBean.getPassword();
        int type = userDataBean.getType();
        if (!StringUtils.isEmpty(huanxinPwd)) {
            XZKVStore.getInstance().insertOrUpdate("huanxin_Pwd", huanxinPwd);
        }
        XZKVStore.getInstance().insertOrUpdate("p_w", password);

        XZKVStore.getInstance().insertOrUpdate("lg_type", String.valueOf(type));


        ConstantManager.getInstance().setPassword(Md5Utils.encode(password));
    }

    public UserDataBean getUserData() {
        return mUserDataBean;
    }

    /**
     * The WX, QQ and system beans live only in memory and are lost when the singleton is
     * recreated.
     */
    public UserInstance setWXUserInfoBean(WXUserInfoBean WXUserInfoBean) {
        this.mWXUserInfoBean = WXUserInfoBean;
        return this;
    }

    public WXUserInfoBean getWXUserInfoBean() {
        return mWXUserInfoBean;
    }

    public UserInstance setQQUserInfoBean(QQUserInfoBean QQUserInfoBean) {
        this.mQQUserInfoBean = QQUserInfoBean;
        return this;
    }

    public QQUserInfoBean getQQUserInfoBean() {
        return mQQUserInfoBean;
    }

    public UserInstance setSystemInfoBean(SystemInfoBean SystemInfoBean) {
        this.mSystemInfoBean = SystemInfoBean;
        return this;
    }

    public SystemInfoBean getSystemInfoBean() {
        return mSystemInfoBean;
    }

    /**
     * Copies login name, client id and token into SettingPrefUtil and the user name into
     * Constant.currentNickName, then stores the mute settings.
     */
    private void loginBriviRel(LoginUserBean mLoginUser) {
        SettingPrefUtil.setLastLoginName(mLoginUser.getClient().getLoginName());
        SettingPrefUtil.setClientId(mLoginUser.getClient().getClientID());
        Constant.currentNickName = mLoginUser.getClient().getUserName();


        SettingPrefUtil.setBriviRelToken(mLoginUser.getToken());

        setLocalMust(mLoginUser.getClient());
    }

    /**
     * Start and end are minutes of the day padded to two-digit "HH:MM"; for example 75 gives
     * "01:15" and 1320 gives "22:00". Keys end with the client id. The mute flag is always
     * written, but the times only when isMute is 1, so earlier times remain when muting is off.
     */
    private void setLocalMust(LoginUserBean.ClientBean client) {
        String key = String.valueOf(client.getClientID());

        // 消息免打扰
        int isMute = client.getIsMute();
        int muteStart = client.getMuteStart();
        int muteEnd = client.getMuteEnd();
        Remember.putBoolean("ND_" + key, isMute == 1);

        int hour = muteStart / 60;
        String strStartHour = hour > 9 ? String.valueOf(hour) : "0" + String.valueOf(hour);
        int minutes = muteStart % 60;
        String strStartMinutes = minutes > 9 ? String.valueOf(minutes) : "0" + String.valueOf(minutes);
        hour = muteEnd / 60;
        String strEndHour = hour > 9 ? String.valueOf(hour) : "0" + String.valueOf(hour);
        minutes = muteEnd % 60;
        String strEndMinutes = minutes > 9 ? String.valueOf(minutes) : "0" + String.valueOf(minutes);
        String start = strStartHour + ":" + strStartMinutes;
        String end = strEndHour + ":" + strEndMinutes;

        if (isMute == 1) {
            Remember.putString("StartTime_" + key, start);
            Remember.putString("EndTime_" + key, end);
        }
    }
}
