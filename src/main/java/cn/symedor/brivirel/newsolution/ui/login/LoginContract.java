/*
 * Defines the two-way contract between the login screen and its presenter. The view forwards
 * credentials through login and calls resume on every onResume, and the presenter reports back
 * through the View callbacks for errors, navigation, avatar and login name.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;
import cn.symedor.brivirel.newsolution.base.ILoadingAction;

/**
 * 登陆契约接口
 */
public interface LoginContract {
    interface Presenter extends IBasePresenter {
        /**
         * 登陆
         * @param username
         * @param password
         * @param HuanxinID    环信ID
         * @param jPushID 推送ID
         */
        void login(String username, String password,String HuanxinID,String jPushID);

        /**
         * 绑定上次登录的用户
         */
        void resume();
    }

    interface View extends IBaseView<Presenter>, ILoadingAction {
        void setUserNameError(String error);

        void setPasswordError(String error);

        void navigateToMain();

        void navigateToForgetPassword();

        void setAvatar(String logo);

        void setLoginName(String loginName);
    }
}
