/*
 * Generic source of user or group info of type T. Async lookups report through SimpleCallback and
 * blocking lookups return directly, each for one account with options or for a list of accounts.
 */
package cn.symedor.brivirel.msguikit.api.user;

import cn.symedor.brivirel.msguikit.api.SimpleCallback;
import cn.symedor.brivirel.msguikit.bean.XZBaseMsgUserInfo;

import java.util.List;

/**
 * 提供获取用户信息能力的接口
 */

public interface IUserInfoProvider<T extends XZBaseMsgUserInfo> {

    /**
     * 异步获取用户或群信息
     * @param account
     * @param option
     * @param callback
     */
    void getUserInfoAsync(String account, UserInfoFetchOption option, SimpleCallback<T> callback);

    void getUserInfoAsync(List<String> accounts, SimpleCallback<List<T>> callback);

    T getUserInfo(String account, UserInfoFetchOption option);

    List<T> getUserInfo(List<String> accounts);
}
