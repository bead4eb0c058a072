/*
 * A screen that sends a verification code for loginName and then submits a new password together
 * with that code. initComponent creates the dialog and a 90-second countdown, then requests an SMS
 * code at once. Two text watchers keep btn_login clickable only while both fields hold text.
 * Network calls run on the shared IO executor, and every result is posted back with runOnUiThread,
 * because only the UI thread may touch the views. On success the new password is DES-encrypted,
 * Base64-encoded and saved under "user_" + loginName, and LoginUserActivity is started again with
 * the phone number.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.canreceive.modifypassword;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ForgetPasswordTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ObtainVerCodeTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

public class ModifyPasswordActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.etVerificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.tv_obtainVerificationcode)
    TextView tvObtainVerificationcode;
    @BindView(R.id.etPwd)
    ClearEditText etPwd;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.llyt_is_show_password)
    RelativeLayout llytIsShowPassword;
    @BindView(R.id.tv_voice_verificationcode)
    TextView tvVoiceVerificationcode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.rlyt_forget_modify_password)
    RelativeLayout rlytForgetModifyPassword;
    private ProgressDialog progressDialog;
    /**
     * Created in initComponent with a 90000 ms total and 1000 ms ticks. It is started only for SMS
     * requests, cancelled when a request fails, and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;//验证码倒计时器
    // 登录名
    private String loginName;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ret_pwd_aty);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // loginName is private and is set nowhere else in this class, so it comes only from a
        // restored state. When the bundle is null it stays null and is still passed to both tasks.
        if (savedInstanceState != null) {
            loginName = savedInstanceState.getString("loginName");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        etPwd.setHint("请输入新登录密码（6~20位）");

        progressDialog = new ProgressDialog(this);
        // With ticks every 1000 ms, the request button's label counts down from about 90 seconds
        // until onFinish restores it.
        myCountDownTimer = new MyCountDownTimer(90000, 1000);

        // An SMS code is requested as soon as the screen is built, which also starts the
        // countdown. Without a network only a toast appears, and the request button keeps its
        // layout state.
        if (NetUtil.isHasNet(this)) {
            obtainVerCode(loginName, 0);
        } else {
            ToastUtils.showShort("请检查网络是否通畅！");
        }


        // Sets the initial state of btn_login from whatever the two fields already hold. The
        // button is unclickable with the faded background unless both trimmed texts are non-empty.
        String verificationCode = etVerificationcode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (btnLogin != null) {
            if (verificationCode == null || verificationCode.isEmpty()) {
                btnLogin.setClickable(false);
                btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
            } else if (pwd == null || pwd.isEmpty()) {
                btnLogin.setClickable(false);
                btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
            } else {
                btnLogin.setClickable(true);
                btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
            }
        }


        // Both watchers apply the same rule: the button is clickable with the green selector
        // background only when neither trimmed field is empty. For example, code "1234" with
        // password "   " trims to empty, so the button stays disabled. Each watcher reads both
        // fields directly rather than s, so it sees the current text of the other field.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = etPwd.getText().toString().trim();
                if (btnLogin != null) {
                    if (pwd.length() == 0) {
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        String verificationcode = etVerificationcode.getText().toString().trim();
                        if (verificationcode.length() == 0) {
                            btnLogin.setClickable(false);
                            btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                        } else
                        {
                            btnLogin.setClickable(true);
                            btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // Mirrors the password watcher with the two fields swapped; here code holds the password
        // text.
        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String verificationCode = etVerificationcode.getText().toString().trim();
                if (btnLogin != null) {
                    if (verificationCode.length() == 0) {
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        String code = etPwd.getText().toString().trim();
                        if (code.length() == 0) {
                            btnLogin.setClickable(false);
                            btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                        } else
                        {
                            btnLogin.setClickable(true);
                            btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // A touch on the background area hides the keyboard of whichever field has focus, checking
        // the code field first, and consumes the event. With no focused field it returns false, so
        // the touch is handled normally.
        rlytForgetModifyPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean isVerCodeFocus = etVerificationcode.isFocused();
                boolean isPwdFocus = etPwd.isFocused();
                //解决EditText有焦点的情况下点击空白区域隐藏输入法问题
                if (isVerCodeFocus) {
                    CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                    return true;
                } else if (isPwdFocus) {
                    CommonUtils.hideSoftInput(etPwd.getContext(), etPwd);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        tvObtainVerificationcode.setOnClickListener(this);
        tvVoiceVerificationcode.setOnClickListener(this);
        llytIsShowPassword.setOnClickListener(this);
        if (btnLogin != null) {
            // setOnClickListener makes a view clickable, so setClickable(false) must come after it
            // to keep the button disabled until a watcher enables it.
            btnLogin.setOnClickListener(this);
            btnLogin.setClickable(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_obtainVerificationcode:
                // A new SMS request; the button can be tapped only after the countdown ends or a
                // request fails, because onTick keeps it unclickable while the countdown runs.
                if (NetUtil.isHasNet(this)) {
                    obtainVerCode(loginName, 0);
                } else {
                    ToastUtils.showShort("请检查网络是否通畅！");
                }
                break;
            case R.id.tv_voice_verificationcode:
                if (NetUtil.isHasNet(this)) {
                    // The voice button is disabled before the request, and every outcome in
                    // obtainVerCode makes it clickable again, so only one voice request is pending
                    // at a time. No countdown runs for voice codes.
                    if (tvVoiceVerificationcode != null) {
                        tvVoiceVerificationcode.setClickable(false);
                    }
                    obtainVerCode(loginName, 1);
                } else {
                    ToastUtils.showShort("请检查网络是否通畅！");
                }
                break;
            case R.id.llyt_is_show_password:
                // The cursor position is read before the input type changes and put back
                // afterwards, so toggling visibility leaves the cursor where it was.
                int pwdInputStart = etPwd.getSelectionStart();
                // Any input type other than the exact hidden-password combination switches to
                // hidden and shows the hide icon; only that combination switches to visible. So if
                // the field starts with another type, the first tap hides the text.
                if (etPwd.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    ivShowPassword.setImageResource(R.drawable.ic_hide_password);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivShowPassword.setImageResource(R.drawable.ic_show_password);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                etPwd.setSelection(pwdInputStart);
                break;
            case R.id.btn_login:
                String verificationcode = etVerificationcode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                String toastInfo;
                // Minimum lengths after trimming are 4 code characters and 6 password characters.
                // For example, code "123" shows verification_code_judge and stops before any
                // request; no upper length is checked here.
                if (verificationcode.length() < 4) {
                    toastInfo = getString(R.string.verification_code_judge);
                    ToastUtils.showShort(toastInfo);
                    return;
                }
                if (pwd.length() < 6) {
                    toastInfo = getString(R.string.pwd_judge);
                    ToastUtils.showShort(toastInfo);
                    return;
                }
                // The keyboard is hidden from the focused field before the progress dialog
                // appears; when neither field has focus, the case is only logged.
                boolean isVerCodeFocus = etVerificationcode.isFocused();
                boolean isPwdFocus = etPwd.isFocused();
                if (isVerCodeFocus) {
                    CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                } else if (isPwdFocus) {
                    CommonUtils.hideSoftInput(etPwd.getContext(), etPwd);
                } else {
                    XLog.d("焦点不在密码输入框，也不再验证码输入框");
                }
                if (NetUtil.isHasNet(this)) {
                    if (progressDialog != null) {
                        progressDialog = new ProgressDialog(this);
                    }
                    // The dialog stays up until forgetPassword posts dismiss, which it does in
                    // each of its outcomes.
                    progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                    progressDialog.show();
                    forgetPassword(this.loginName, pwd, verificationcode, 0);
                } else {
                    ToastUtils.showShort("请检查网络是否通畅！");
                }
                break;
            default:
                break;
        }

    }

    /**
     * 修改(找回)密码
     */
    private void forgetPassword(final String loginName, final String etPwdStr, final String etVerificationcodeStr, final int type) {
        // The task call blocks, so it runs on the IO executor. Status 0 counts as success; any
        // other status, and an XZMessageException, ends with the same dismiss and failure toast.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int status = new ForgetPasswordTask(loginName, etPwdStr, etVerificationcodeStr, type).getResultObject().getStatus();
                    if (status == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // The bundle passes loginName to LoginUserActivity under the key
                                // phoneNum.
                                Bundle bundle = new Bundle();
                                bundle.putString("phoneNum", loginName);
                                // An existing LoginUserActivity is finished first, so the one
                                // started below is a fresh instance.
                                if (ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class) != null) {
                                    ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                                }

                                // The new password bytes are encrypted with DES/CBC/PKCS5Padding
                                // using Constant.DES_KEY and Constant.DES_IV. The cipher bytes are
                                // Base64-encoded and stored under "user_" + loginName; an empty
                                // result skips the store but still navigates.
                                byte[] cipherData = EncryptUtils.encryptDES(
                                        etPwdStr.getBytes(),
                                        Constant.DES_KEY.getBytes(),
                                        "DES/CBC/PKCS5Padding", Constant.DES_IV);
                                if (cipherData.length > 0) {
                                    String plainTextDes = EncodeUtils.base64Encode2String(cipherData);
                                    XZKVStore.getInstance().insertOrUpdate("user_" + loginName, plainTextDes);
                                }

                                IntentUtils.showActivity(ModifyPasswordActivity.this, LoginUserActivity.class, bundle);
                                // Runs after LoginUserActivity has been started, with that class
                                // named as the one to exclude from this stack call.
                                ActivityStack.getInstance().finishWithoutActivity(LoginUserActivity.class);

                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        });

                    }
                } catch (XZMessageException e) {
                    // Handled the same way as a non-zero status, so the dialog never stays open
                    // after a failed request.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.showShort("请求失败,请稍后再试");
                        }
                    });
                }


            }
        });


    }


    /**
     * 界面销毁时，取消倒计时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls that would otherwise keep writing to this screen's
        // views after it is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();//销毁计时器
        }
    }

    /**
     * 获取验证码
     *
     * @param etPhoneNumStr  手机号码或者邮箱
     * @param verCodeType    验证码类型----  0：短信   1：语音
     */
    private void obtainVerCode(final String etPhoneNumStr, final int verCodeType) {
        // The countdown starts before the request is sent, so the button is disabled at once; the
        // failure paths below cancel it.
        if (verCodeType == 0) {  //短信验证码
            myCountDownTimer.start();
        }

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ObtainVerCodeTask obtainVerCodeTask = new ObtainVerCodeTask(etPhoneNumStr, verCodeType);
                    // status is captured as final so the posted Runnable can read it on the UI
                    // thread.
                    final int status = obtainVerCodeTask.getResultObject().getStatus();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success, an SMS request shows the prompt and loginName, while a
                            // voice request only makes its button clickable again. On failure, an
                            // SMS request stops the countdown, restores the again_obtain label and
                            // hides the prompt and number.
                            if (status == 0) {
                                ToastUtils.showShort(getString(R.string.verification_code_already_send));//验证码已发送
                                if (verCodeType == 0) {  //短信验证码
                                    tvPrompt.setVisibility(View.VISIBLE);
                                    tvPhonenum.setVisibility(View.VISIBLE);
                                    tvPrompt.setText(getString(R.string.verification_code_prompt));
                                    tvPhonenum.setText(loginName);
                                } else {//语音验证码
                                    if (tvVoiceVerificationcode == null) {
                                        // This return only leaves the posted Runnable; nothing
                                        // else is pending.
                                        return;
                                    }
                                    tvVoiceVerificationcode.setClickable(true);
                                }
                            } else {
                                ToastUtils.showShort("获取验证码失败");

                                if (verCodeType == 0) {  //短信验证码
                                    myCountDownTimer.cancel();
                                    if (tvObtainVerificationcode != null) {
                                        tvObtainVerificationcode.setClickable(true);
                                        tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                                        tvObtainVerificationcode.setText(getString(R.string.again_obtain));//重新获取
                                    }
                                    tvPhonenum.setVisibility(View.GONE);
                                    tvPrompt.setVisibility(View.GONE);
                                } else {//语音验证码
                                    if (tvVoiceVerificationcode == null) {
                                        return;
                                    }
                                    tvVoiceVerificationcode.setClickable(true);
                                }


                            }

                        }
                    });

                } catch (XZMessageException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("获取验证码失败");
                            // cancel does not call onFinish, so onFinish is called by hand here to
                            // restore the request button from its disabled countdown state. Unlike
                            // the status-failure path, this one leaves the prompt views as they
                            // were.
                            if (verCodeType == 0) {
                                myCountDownTimer.cancel();
                                myCountDownTimer.onFinish();
                            } else if (tvVoiceVerificationcode != null) {
                                tvVoiceVerificationcode.setClickable(true);
                            }
                        }
                    });
                }

            }
        });


    }

    /**
     * 自定义倒计时器  继承CountDownTimer
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            if (tvObtainVerificationcode != null) {
                tvObtainVerificationcode.setClickable(false);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_gray);
                tvObtainVerificationcode.setText(getString(R.string.already_send) + "( " + String.valueOf(l / 1000) + "s )");//已发送
            }
        }

        @Override
        public void onFinish() {
            if (tvObtainVerificationcode != null) {
                tvObtainVerificationcode.setClickable(true);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                tvObtainVerificationcode.setText(getString(R.string.again_obtain));//重新获取
            }
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
