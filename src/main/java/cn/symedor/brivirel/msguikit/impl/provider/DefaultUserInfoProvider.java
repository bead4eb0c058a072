/*
 * Builds a message-UI user record (account, display name, avatar) from the user-detail cache,
 * choosing what to do by the session type carried in the fetch option. The synchronous path reads
 * the cache directly and returns null on a miss. The asynchronous path hands the lookup to
 * getAsyncUserCache, whose handler fills the same pre-made record and reports through the
 * callback. getShowName is the shared display-name rule, and a private check walks the logged-in
 * user's contact list to answer whether a client ID is a friend.
 */
package cn.symedor.brivirel.msguikit.impl.provider;

import cn.symedor.brivirel.msguikit.api.SimpleCallback;
import cn.symedor.brivirel.msguikit.api.user.IUserInfoProvider;
import cn.symedor.brivirel.msguikit.api.user.UserInfoFetchOption;
import cn.symedor.brivirel.msguikit.bean.XZMsgUserInfo;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

import java.util.ArrayList;
import java.util.List;

public class DefaultUserInfoProvider implements IUserInfoProvider<XZMsgUserInfo> {
    @Override
    public XZMsgUserInfo getUserInfo(String account, UserInfoFetchOption option) {
        // The session type decides whether a cache lookup happens; option and its session are
        // dereferenced here, so both must be non-null.
        XZ_MSG_BTYPE sessionType = option.getSession().getSessionType();

        XZMsgUserInfo xzUser = new XZMsgUserInfo();
        xzUser.setAccount(account);

        // Single, Group and SubGroup run the same lookup; System and any other type return the
        // record with only the account set.
        switch (sessionType) {
            case Single:
                // A cache miss returns null rather than a record holding only the account.
                UserDetailItem item = XZSystemCache.getInstance().getSyncUserCacheMaybeNull(account);
                if (item == null) {
                    return null;
                }
                xzUser.setName(getShowName(item));
                xzUser.setAvatar(item.getImg());
                break;
            case Group:
                UserDetailItem item1 = XZSystemCache.getInstance().getSyncUserCacheMaybeNull(account);
                if (item1 == null) {
                    return null;
                }
                xzUser.setName(getShowName(item1));
                xzUser.setAvatar(item1.getImg());
                break;
            case System:
                break;
            case SubGroup:
                UserDetailItem item2 = XZSystemCache.getInstance().getSyncUserCacheMaybeNull(account);
                if (item2 == null) {
                    return null;
                }
                xzUser.setName(getShowName(item2));
                xzUser.setAvatar(item2.getImg());
                break;
        }

        return xzUser;
    }

    @Override
    public List<XZMsgUserInfo> getUserInfo(List<String> accounts) {
        List<XZMsgUserInfo> ret = new ArrayList<>();

        return ret;
    }

    @Override
    public void getUserInfoAsync(String account, UserInfoFetchOption option, SimpleCallback<XZMsgUserInfo> callback) {
        XZ_MSG_BTYPE sessionType = option.getSession().getSessionType();

        XZMsgUserInfo xzUser = new XZMsgUserInfo();
        xzUser.setAccount(account);

        // Only Single, Group and SubGroup start a lookup; for System or any other type this method
        // returns without invoking the callback.
        switch (sessionType) {
            case Single:
                getAsyncUserCache(account,xzUser,callback);
                break;
            case Group:
                getAsyncUserCache(account,xzUser,callback);
                break;
            case System:
                break;
            case SubGroup:
                getAsyncUserCache(account,xzUser,callback);
                break;
        }
    }

    @Override
    public void getUserInfoAsync(List<String> accounts, SimpleCallback<List<XZMsgUserInfo>> callback) {

    }

    /**
     * Fills the given record in place once the cache answers: a found user leads to onResult(true,
     * user, 0), while a null result goes through onResultError as onResult(false, null, -1).
     */
    public void getAsyncUserCache(String account, XZMsgUserInfo user, SimpleCallback<XZMsgUserInfo> callback) {
        XZSystemCache.getInstance().getAsyncUserCache(account, false, new XZSysCacheHandler<UserDetailItem>() {
            @Override
            public void onResult(UserDetailItem userDetailItem) {
                if (userDetailItem != null) {
                    user.setName(getShowName(userDetailItem));
                    user.setAvatar(userDetailItem.getImg());
                    // A null callback is allowed; the filled record is then simply not delivered.
                    if (callback != null) {
                        callback.onResult(true, user, 0);
                    }
                } else {
                    onResultError(callback);
                }
            }
        });
    }

    /**
     * A non-empty remark wins over the user name, e.g. remark "Boss" gives "Boss", while a null or
     * empty remark gives getUserName().
     */
    public static String getShowName(UserDetailItem userDetailItem) {
        if (userDetailItem.getRemark() == null || userDetailItem.getRemark().length() == 0) {
            return userDetailItem.getUserName();
        }
        return userDetailItem.getRemark();
    }

    /**
     * Fetches the contact list of the currently logged-in client and reports true on the first
     * contact whose client ID equals clientID, otherwise false.
     */
    private void isFriend(String clientID, IUserInfoProviderCallback callback) {
        String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
        XZSystemCache.getInstance().getAsyncContactorListCache(nowLoginClientIDStr, false, new XZSysCacheHandler<OrgStrContactorListItem>() {
            @Override
            public void onResult(OrgStrContactorListItem orgStrContactorListItem) {

                // A null list item or a null contact list reports false instead of failing.
                if (orgStrContactorListItem != null && orgStrContactorListItem.getContactList() != null) {
                    for (ContactorItem item : orgStrContactorListItem.getContactList()) {
                        // equals is called on the contact's ID, so every contact in the list must
                        // carry a non-null client ID.
                        if (item.getClientID().equals(clientID)) {
                            callback.isFriend(true);
                            return;
                        }
                    }
                }
                callback.isFriend(false);
            }
        });
    }

    /**
     * Shared failure report: success flag false, no user, code -1, skipped when there is no
     * callback.
     */
    private void onResultError(SimpleCallback<XZMsgUserInfo> callback) {
        if (callback != null) {
            callback.onResult(false, null, -1);
        }
    }

    /**
     * Answer channel for the friend check, called once for each contact-list result.
     */
    public interface IUserInfoProviderCallback {
        void isFriend(boolean isTrue);
    }
}
