/*
 * Screen where the user enters a name, old and new mobile numbers, and a verification code sent to
 * the new number. initComponent injects a FillInBasicPresenter through the Dagger component, but
 * the click handlers use mPresenter, which only setPresenter assigns. The presenter reports back
 * through showMessage, the counter methods and the progress methods. When nextStepClick passes, it
 * forwards the name and both mobiles to FileInfUserInfoActivity.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.CountDownUtils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.FileInfUserInfoActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.RuleCheckUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import javax.inject.Inject;

/**
 * @desc 填写基本信息
 */

public class FillInBasicActivity extends BaseExtActivity implements FillInBasicContract.View {

    @Inject
    FillInBasicPresenter mFillInBasicPresenter;

    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;
    @BindView(R.id.edit_user_name)
    EditText mEditUserName;
    @BindView(R.id.edit_old_mobile)
    EditText mEditOldMobile;
    @BindView(R.id.edit_new_mobile)
    EditText mEditNewMobile;
    @BindView(R.id.edit_verification_code)
    EditText mEditVerificationCode;

    /**
     * Set only by setPresenter. Both click handlers dereference it, so setPresenter must run
     * before the first click.
     */
    private FillInBasicContract.Presenter mPresenter;
    /**
     * Assigned only in setVerificationCodeCounter. stopCounter cancels it, so a counter must have
     * been started first.
     */
    private CountDownTimer mCountDownTimer;

    @OnClick(R.id.tv_next_step)
    void nextStepClick() {
        // Local format checks come first, and the presenter verifies the code only when they pass.
        String message = checkData();
        if (StringUtils.checkEmpty(message)) {
            String verificationCode = mEditVerificationCode.getText().toString();
            String newMobile = mEditNewMobile.getText().toString();
            // The presenter answers synchronously; on false the user stays on this screen and sees
            // an error message.
            if (mPresenter.checkVerificationCode(newMobile, verificationCode)) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", mEditUserName.getText().toString().trim());// 用户姓名
                // These keys are the ones FileInfUserInfoActivity reads in initBundle.
                bundle.putString("loginName", mEditNewMobile.getText().toString().trim());// 手机号码（登录账号）
                bundle.putString("oldLoginName", mEditOldMobile.getText().toString().trim());// 以前的手机号码
                IntentUtils.showActivity(this, FileInfUserInfoActivity.class, bundle);
            } else {
                showMessage("您输入的验证码不正确");
            }
        } else showMessage(message);
    }

    /**
     * 获取验证码事件
     */
    @OnClick(R.id.tv_get_verification_code)
    void getVerificationCodeClick() {
        // No local check happens first; the trimmed new-mobile text goes straight to the
        // presenter.
        mPresenter.requestVerificationCode(mEditNewMobile.getText().toString().trim());
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd_fill_info_aty);
    }

    @Override
    public void initComponent() {
        // The presenter module receives this activity, so the presenter's view is this screen.
        // Injection finishes before super.initComponent() runs.
        DaggerFillInBasicComponent.builder()
                .applicationComponent(getApplicationComponent())
                .fillInBasicPresenterModule(new FillInBasicPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public void setVerificationCodeCounter() {
        mCountDownTimer = CountDownUtils.startCounter(mTvGetVerificationCode);
    }

    @Override
    public void stopCounter() {
        // After cancelling the timer, the button gets back its initial label and background and is
        // enabled again.
        mCountDownTimer.cancel();
        mTvGetVerificationCode.setText("获取验证码");
        mTvGetVerificationCode.setBackgroundResource(R.drawable.bg_send_validate);
        mTvGetVerificationCode.setBackgroundColor(0xFF00BA0E);
        mTvGetVerificationCode.setEnabled(true);
    }

    @Override
    public void setPresenter(@NonNull FillInBasicContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        baseShowProgress(message, cancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    /**
     * 验证输入的数据是否合法
     */
    private String checkData() {
        // Returns the first failing message in the order name, old mobile, new mobile. Both mobile
        // failures share one message, and an empty string means success.
        String userName = mEditUserName.getText().toString().trim();
        String oldMobile = mEditOldMobile.getText().toString().trim();
        String newMobile = mEditNewMobile.getText().toString().trim();
        if (StringUtils.checkEmpty(userName))
            return "请输入您的姓名";
        if (!RuleCheckUtils.isMobilePhoneNumber(oldMobile))
            return getString(R.string.please_enter_correct_mobile);
        if (!RuleCheckUtils.isMobilePhoneNumber(newMobile))
            return getString(R.string.please_enter_correct_mobile);
        return "";
    }
}
