/*
 * Callback that receives the accounts whose user information has changed.
 */
package cn.symedor.brivirel.msguikit.api.user;

import java.util.List;

/**
 *
 * 用户信息变化观察者，用户信息变化通知接口 会收到的回调
 */

public interface UserInfoObserver {

    void onUserInfoChanged(List<String> accounts);
}
