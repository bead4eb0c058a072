/*
 * Pairs the view and presenter for the basic-info screen: the presenter sends and checks codes,
 * and the view runs the resend countdown.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;

public interface FillInBasicContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 设置验证码计时器
         */
        void setVerificationCodeCounter();

        /**
         * 停止倒计时
         */
        void stopCounter();
    }

    /**
     * checkVerificationCode returns its answer directly, so the activity decides synchronously
     * whether to continue.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 发送验证码到用户手机上
         */
        void requestVerificationCode(final String phoneNum);

        /**
         * 校验用户输入的验证码
         */
        boolean checkVerificationCode(final String mobile, String verificationCode);
    }
}
