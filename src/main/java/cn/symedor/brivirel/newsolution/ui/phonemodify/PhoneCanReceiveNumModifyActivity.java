/*
 * Screen for moving an account to a new mobile number: the user enters the number, requests an SMS
 * or voice code, and submits both. Two text watchers share the phoneNum flag. They enable the
 * SMS-code view and the submit button only while the number has 11 characters, and submit also
 * needs a code. Each code request first checks the number on a worker thread and then asks for the
 * code. The SMS path drives a 90-second countdown, and the watchers respect its isTiming flag.
 * Submitting sends the client id and old login name from the launch bundle to a change task, and
 * success opens a re-login screen.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ChangeClientPhoneTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ObtainVerCodeTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.UserIsRegistedTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.util.MobileUtils;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

public class PhoneCanReceiveNumModifyActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;
    @BindView(R.id.rlyt_new_phonenum)
    RelativeLayout rlytNewPhonenum;
    @BindView(R.id.etVerificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.tv_obtainVerificationcode)
    TextView tvObtainVerificationcode;
    @BindView(R.id.rlyt_Verificationcode)
    RelativeLayout rlytVerificationcode;
    @BindView(R.id.tv_voice_verificationcode)
    TextView tvVoiceVerificationcode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rlyt_phone_can_receive_num_modify)
    RelativeLayout rlytPhoneCanReceiveNumModify;

    /**
     * Created in initComponent with 90 000 ms in total and 1 000 ms ticks. It is started only on
     * the SMS path, after the registration check returns 0.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * True while the trimmed number has exactly 11 characters. The code watcher reads it to decide
     * whether submit may be enabled.
     */
    private boolean phoneNum = false;
    /**
     * Set right after the countdown starts and cleared by onFinish or by a failed request. While
     * it is set, the number watcher leaves the SMS-code view disabled.
     */
    private boolean isTiming = false;
    /**
     * Both values come from the launch bundle under "clientID" and "oldPhoneNum" and are passed
     * unchanged to the change task. They stay null when no bundle is given.
     */
    private String clientID;
    private String loginName;
    /**
     * One dialog is shared by all three requests. Each click path recreates it if it is null
     * before showing it, and the request paths dismiss it on the UI thread when a result or
     * failure arrives.
     */
    private ProgressDialog progressDialog;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_can_receive_num_modify);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            loginName = bundle.getString("oldPhoneNum");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        progressDialog = new ProgressDialog(this);
        // A 90 s countdown that ticks every second. For example, a tick with 89 500 ms left shows
        // 89s.
        myCountDownTimer = new MyCountDownTimer(1000 * 90, 1000);
        //editText监听
        final String etPhoneNumStr = etPhoneNum.getText().toString().trim();
        final String etVerificationcodeStr = etVerificationcode.getText().toString().trim();

        // Sets the starting enabled state from whatever text the fields hold now, using the same
        // rules as the watchers below. 11 characters enable the SMS-code view, and submit also
        // needs a non-empty code.
        if (etPhoneNumStr != null && !etPhoneNumStr.isEmpty()) {
            if (etPhoneNumStr.length() == 11) {
                tvObtainVerificationcode.setClickable(true);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                if (etVerificationcodeStr != null && !etVerificationcodeStr.isEmpty()) {
                    btnNext.setClickable(true);
                    btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
                } else {
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
                phoneNum = true;
            } else {
                tvObtainVerificationcode.setClickable(false);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                btnNext.setClickable(false);
                btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
                phoneNum = false;
            }
        } else {
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
            phoneNum = false;
        }
        // Runs on every edit of the number. Typing the 11th digit enables the SMS-code view unless
        // a countdown is running. Deleting back to 10 digits disables both controls and clears
        // phoneNum.
        etPhoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = etPhoneNum.getText().toString().trim();
                if (str.length() == 11) {
                    // Skipping this while timing keeps an edit from undoing the countdown's gray,
                    // unclickable state.
                    if (!isTiming) {
                        tvObtainVerificationcode.setClickable(true);
                        tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }
                    if (etVerificationcode.getText().toString().trim().length() == 0) {
                        btnNext.setClickable(false);
                        btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        btnNext.setClickable(true);
                        btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }
                    phoneNum = true;
                } else {
                    tvObtainVerificationcode.setClickable(false);
                    tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
                    phoneNum = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Submit is enabled only when the code is non-empty and the last number check set
        // phoneNum. The minimum length of 4 is enforced later in onClick, not here.
        etVerificationcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etVerificationcode.getText().toString().trim().length() == 0) {
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
                } else if (phoneNum) {
                    btnNext.setClickable(true);
                    btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
                } else {
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touching the root layout hides the keyboard of whichever field has focus. It returns
        // true, consuming the touch, only when a keyboard was hidden.
        rlytPhoneCanReceiveNumModify.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                if (etPhoneNum.isFocused()) {
                    CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                    flag = true;
                } else if (etVerificationcode.isFocused()) {
                    CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        tvObtainVerificationcode.setOnClickListener(this);
        tvVoiceVerificationcode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Setting a click listener makes a view clickable, so both views are disabled again here
        // until the watchers find valid input.
        tvObtainVerificationcode.setClickable(false);
        btnNext.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        // Each branch either starts a request or leaves a message here. A non-empty message
        // becomes a single toast after the switch, and an empty one shows nothing.
        String reqContent = "";
        switch (v.getId()) {
            case R.id.tv_obtainVerificationcode://手机发送验证码

                String etPhoneNumStr = etPhoneNum.getText().toString().trim();
                if (MobileUtils.isMobile(etPhoneNumStr)) {
                    if (NetUtil.isHasNet(this)) {
                        // The view stays disabled while the request runs, so a second tap is
                        // ignored. judgeUserRegisted re-enables it on failure, or the countdown
                        // takes it over.
                        tvObtainVerificationcode.setClickable(false);
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        // Type 0 marks the SMS path, which also runs the countdown.
                        judgeUserRegisted(etPhoneNumStr, 0);

                    } else {
                        reqContent = "请检查网络是否通畅！";
                        break;
                    }
                } else {
                    reqContent = getString(R.string.phonenum_judge);
                    break;
                }
                break;
            case R.id.tv_voice_verificationcode://语音发送验证码
                String etVoiceNumStr = etPhoneNum.getText().toString().trim();
                if (MobileUtils.isMobile(etVoiceNumStr)) {
                    if (NetUtil.isHasNet(this)) {
                        tvVoiceVerificationcode.setClickable(false);
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        // Type 1 is the voice path. It has no countdown and only toggles its own
                        // clickable flag.
                        judgeUserRegisted(etVoiceNumStr, 1);
                    } else {
                        reqContent = "请检查网络是否通畅！";
                        break;
                    }
                } else {
                    reqContent = getString(R.string.phonenum_judge);
                    break;
                }
                break;

            case R.id.btn_next:  //改绑

                String etPhoneNumString = etPhoneNum.getText().toString().trim();
                String etVerificationcodeStr = etVerificationcode.getText().toString().trim();
                if (!MobileUtils.isMobile(etPhoneNumString)) {
                    reqContent = getString(R.string.phonenum_judge);
                    break;
                }else if (etVerificationcodeStr.length() < 4) {
                    reqContent = getString(R.string.verification_code_judge);
                    break;
                }

                if (NetUtil.isHasNet(this)) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this);
                    }
                    progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                    progressDialog.show();
                    changeClientPhone(clientID, loginName, etPhoneNumString, etVerificationcodeStr);
                } else {
                    reqContent = "请检查网络是否通畅！";
                    break;
                }
                break;
        }
        if (!TextUtils.isEmpty(reqContent)) {
            ToastUtils.showShort(reqContent);
        }
    }

    /**
     * desc:修改手机号
     */
    private void changeClientPhone(final String clientID, final String loginName, final String etPhoneNumString, final String etVerificationcodeStr) {
        // The change request runs on an IO executor, and its status is read there. The dialog,
        // toast and navigation work is posted back with runOnUiThread, since views may only be
        // touched on the UI thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ChangeClientPhoneTask task = new ChangeClientPhoneTask(clientID, loginName, etPhoneNumString, etVerificationcodeStr);
                    final int status = task.getResultObject().getStatus();

                    PhoneCanReceiveNumModifyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // Status 0 opens the re-login screen with the new number under
                            // "newLoginName". Each other recognised status has its own toast, and
                            // any other value gets the generic failure text.
                            if (status == 0) {
                                ToastUtils.showShort("修改成功");
                                Bundle bundle = new Bundle();
                                bundle.putString("newLoginName", etPhoneNumString);
                                IntentUtils.showActivity(PhoneCanReceiveNumModifyActivity.this, AgainLogInActivity.class, bundle);
                            } else if (status == 19001) {
                                ToastUtils.showShort("手机号已经被绑定");
                            } else if (status == 1013) {
                                ToastUtils.showShort("验证码超时，请重新获取");
                            } else if (status == 1014) {
                                ToastUtils.showShort("验证码输入错误，请重新输入");
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    // A thrown XZMessageException ends the request the same way as an unknown
                    // status: the dialog is dismissed and the generic failure toast is shown.
                    PhoneCanReceiveNumModifyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.showShort("请求失败,请稍后再试");
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    //判断改绑手机号用户是否已经注册过了
    private void judgeUserRegisted(final String etPhoneNumStr, final int verCodeType) {
        // Two requests run in sequence on one worker thread: the registration check, then the code
        // request of the given type only if the check returns 0. Any other status returns early
        // after the tapped view is restored.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UserIsRegistedTask task = new UserIsRegistedTask(etPhoneNumStr);
                    int status = task.getResultObject().getStatus();
                    if (status == 0) {
                        PhoneCanReceiveNumModifyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (verCodeType == 0) {
                                    // The countdown starts as soon as the check passes, before the
                                    // code request has answered. A failed code request below
                                    // cancels it again.
                                    myCountDownTimer.start();
                                    isTiming = true;
                                }
                            }
                        });
                    } else if (status == 1005) {
                        PhoneCanReceiveNumModifyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (verCodeType == 0) {
                                    tvObtainVerificationcode.setClickable(true);
                                } else {
                                    tvVoiceVerificationcode.setClickable(true);
                                }
                                ToastUtils.showShort("该手机号已经注册过了");
                            }
                        });
                        // Returning here skips the code request. The posted block has re-enabled
                        // the tapped view, so it can be tapped again.
                        return;
                    } else {
                        PhoneCanReceiveNumModifyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (verCodeType == 0) {
                                    tvObtainVerificationcode.setClickable(true);
                                } else {
                                    tvVoiceVerificationcode.setClickable(true);
                                }
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        });
                        return;
                    }

                    // Reached only after the check returned 0. verCodeType is passed through to
                    // the code task unchanged.
                    final ObtainVerCodeTask task2 = new ObtainVerCodeTask(etPhoneNumStr, verCodeType);
                    final int verCodeStatus = task2.getResultObject().getStatus();
                    PhoneCanReceiveNumModifyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the voice view is re-enabled, while the SMS view stays
                            // under the countdown's control. On failure the SMS path cancels the
                            // countdown and resets the view by hand, because cancel does not call
                            // onFinish.
                            if (verCodeStatus == 0) {
                                ToastUtils.showShort(getString(R.string.verification_code_already_send));
                                if (verCodeType == 0) {
                                } else {
                                    tvVoiceVerificationcode.setClickable(true);
                                }
                            } else {
                                ToastUtils.showShort("获取验证码失败");
                                if (verCodeType == 0) {
                                    myCountDownTimer.cancel();
                                    tvObtainVerificationcode.setClickable(true);
                                    tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                                    tvObtainVerificationcode.setText(getString(R.string.again_obtain));
                                    isTiming = false;
                                } else {
                                    tvVoiceVerificationcode.setClickable(true);
                                }
                            }
                        }
                    });
                } catch (final XZMessageException e) {
                    // Posted to the UI thread; re-enables the button disabled in onClick and undoes
                    // a countdown that may already have started.
                    PhoneCanReceiveNumModifyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.showShort("请求失败,请稍后再试");
                            if (verCodeType == 0) {
                                // isTiming decides whether the text needs resetting; the enabled
                                // state is restored either way.
                                if (isTiming) {
                                    myCountDownTimer.cancel();
                                    tvObtainVerificationcode.setText(getString(R.string.again_obtain));
                                    isTiming = false;
                                }
                                tvObtainVerificationcode.setClickable(true);
                                tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                            } else {
                                tvVoiceVerificationcode.setClickable(true);
                            }
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the timer when the screen leaves the foreground keeps onTick from updating
        // views afterwards; a running countdown is finished so the SMS button works on return.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            if (isTiming) {
                // onFinish is invoked by hand because cancel does not call it. Without this,
                // isTiming would stay true and the number watcher would keep the view disabled.
                myCountDownTimer.onFinish();
            }
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Drives the SMS-code view during the countdown. As an inner class, its callbacks reach the
     * activity's view fields and isTiming directly.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_gray);
            // Shows whole seconds left by integer division, so 45 300 ms becomes "( 45s )". The
            // gray, unclickable state is reapplied on every tick.
            tvObtainVerificationcode.setText(getString(R.string.already_send) + "( " + String.valueOf(millisUntilFinished / 1000) + "s )");
        }

        @Override
        public void onFinish() {
            // Restores the clickable, green again-obtain state and clears isTiming. onStop also
            // calls this method directly.
            tvObtainVerificationcode.setClickable(true);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
            tvObtainVerificationcode.setText(getString(R.string.again_obtain));
            isTiming = false;
        }
    }
}
