/*
 * Presenter for a form that asks the server to text a verification code to a mobile number, then
 * checks a code the user types against the code the server returned. requestVerificationCode
 * validates the number, starts the view's countdown and subscribes to the API call. A successful
 * response stores the returned code in a map keyed by mobile number, and checkVerificationCode
 * later reads that map. dispose cancels whatever request is held in the single subscription field.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import android.app.Activity;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.CodeBean;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import com.alrilin.shinelibrary.utils.RuleCheckUtils;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
class FillInBasicPresenter implements FillInBasicContract.Presenter {

    private Activity mActivity;
    private SymeDorApi mSymeDorApi;
    private FillInBasicContract.View mView;
    private Subscription mSubscription;

    /**
     * Maps each mobile number to the last code the server returned for it. A later request for the
     * same number overwrites the entry, and nothing here removes entries.
     */
    private HashMap<String, String> mHashVerificationCode = new HashMap<>();

    @Inject
    public FillInBasicPresenter(SymeDorApi mSymeDorApi, FillInBasicContract.View mView, Activity activity) {
        this.mSymeDorApi = mSymeDorApi;
        this.mView = mView;
        // Registers this presenter with the view during construction, so the view has it as soon
        // as injection creates the presenter.
        this.mView.setPresenter(this);
        this.mActivity = activity;
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 获取验证码
     */
    @Override
    public void requestVerificationCode(final String mobile) {
        // An invalid number returns here, before the countdown starts or any request is sent.
        if (!RuleCheckUtils.isMobilePhoneNumber(mobile)) {
            mView.showMessage(mActivity.getString(R.string.please_enter_correct_mobile));
            return;
        }
        // The countdown starts before the request is sent. The non-zero status branch and the
        // error handler stop it again.
        mView.setVerificationCodeCounter();      //开始倒计时

        // Replaces mSubscription, so if a second request starts before the first finishes, dispose
        // can cancel only the newer one.
        mSubscription = mSymeDorApi.getVerificationCode(mobile, "0")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CodeBean, Boolean>() {
                    @Override
                    public Boolean call(CodeBean bean) {
                        if (bean == null) {
                            mView.showMessage("请求失败,请稍后再试");
                            return false;
                        }
                        // Status 0 is the only value treated as success. Any other status shows
                        // the server's info text, stops the countdown and drops the item, so the
                        // success action never runs.
                        boolean success = bean.getStatus() == 0;
                        if (!success) {
                            mView.showMessage(bean.getInfo());
                            mView.stopCounter();
                        }
                        return success;
                    }
                }).subscribe(new Action1<CodeBean>() {
                    @Override
                    public void call(CodeBean codeBean) {
                        String verificationCode = codeBean.getResultObject().getCode();
                        mView.showMessage("验证码已发送,请注意查收!");
                        // Stored under the exact string passed in, so checkVerificationCode finds
                        // it only when given that same string, with no trimming or normalising.
                        mHashVerificationCode.put(mobile, verificationCode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showMessage("请求失败,请稍后再试");
                        mView.stopCounter();
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    @Override
    public boolean checkVerificationCode(String account, String code) {
        // An account with no stored code always fails the check, including a number whose request
        // has not yet succeeded.
        if(!mHashVerificationCode.containsKey(account)) {
            return false;
        }
        // Exact, case-sensitive comparison against the most recently stored code for that account.
        return mHashVerificationCode.get(account).equals(code);
    }
}
