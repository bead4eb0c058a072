/*
 * Runs the second registration step for a phone number passed in by the launching screen: it
 * requests a verification code, takes the code and a password, and submits the registration.
 * initBundle reads phoneNum, and initComponent then starts the 90-second resend countdown,
 * requests the code and ties the complete button's enabled state to both fields. onClick handles
 * resend, voice code, password visibility and submit. Network tasks run on the shared IO executor
 * and post their results back with runOnUiThread, because only the UI thread touches the views.
 * The resend button's state is shared by MyCountDownTimer, btnCancel, the failure paths and
 * onStop.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ObtainVerCodeTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.RegisterUserTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.mmutils.Md5Utils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

public class RegisterUserDetailActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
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
    @BindView(R.id.btn_complete_register)
    Button btnCompleteRegister;
    @BindView(R.id.rlyt_register_userdetail)
    LinearLayout rlytRegisterUserdetail;
    /**
     * Created in initComponent with a 90000 ms span and 1000 ms ticks, which gives 90 one-second
     * updates. Only type 0 requests in obtainVerCode start it.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Created in initComponent and shown just before registration. Every result path of
     * registerBrivirel dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays null when the extras are missing or lack "phoneNum". It is passed unchanged to both
     * network tasks and shown in tvPhonenum.
     */
    private String phoneNum;

    /**
     * Puts the resend button back into its ready state and hides the prompt lines, matching what
     * the type 0 failure branch in obtainVerCode does.
     */
    @OnClick(R.id.btn_cancel)
    void btnCancel() {
        myCountDownTimer.cancel();
        tvObtainVerificationcode.setClickable(true);
        tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
        tvObtainVerificationcode.setText(getString(R.string.again_obtain));
        tvPhonenum.setVisibility(View.GONE);
        tvPrompt.setVisibility(View.GONE);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_userdetail);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        if (extras != null) {
            phoneNum = extras.getString("phoneNum");
        }
    }

    @Override
    public void initComponent() {
        // progressDialog and the timer must exist before obtainVerCode runs, because a type 0
        // request starts the timer at once.
        super.initComponent();
        progressDialog = new ProgressDialog(this);
        myCountDownTimer = new MyCountDownTimer(90000, 1000);
        if (NetUtil.isHasNet(this)) {
            obtainVerCode(phoneNum, 0);
        } else {
            ToastUtils.showShort("请检查网络是否通畅！");
        }

        // Sets the starting state of the complete button: it is enabled only when both trimmed
        // fields are non-empty. For example, code "1234" with an empty password leaves it
        // disabled.
        String eTVerStr = etVerificationcode.getText().toString().trim();
        String eTPwdStr = etPwd.getText().toString().trim();
        if (eTVerStr == null || eTVerStr.isEmpty()) {
            btnCompleteRegister.setClickable(false);
            btnCompleteRegister.setBackgroundResource(R.drawable.bg_button_green_tr);
        } else {
            if (eTPwdStr == null || eTPwdStr.isEmpty()) {
                btnCompleteRegister.setClickable(false);
                btnCompleteRegister.setBackgroundResource(R.drawable.bg_button_green_tr);
            } else {
                btnCompleteRegister.setClickable(true);
                btnCompleteRegister.setBackgroundResource(R.drawable.select_shape_bg_green);
            }
        }

        // Both watchers check both fields, because a change in either field can flip the combined
        // condition. For example, password "abc" with a code of only spaces trims to empty, so the
        // button stays disabled.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (etPwd.getText().toString().trim().length() == 0) {
                    btnCompleteRegister.setClickable(false);
                    btnCompleteRegister.setBackgroundResource(R.drawable.bg_button_green_tr);
                } else {
                    if (etVerificationcode.getText().toString().trim().length() != 0) {
                        btnCompleteRegister.setClickable(true);
                        btnCompleteRegister.setBackgroundResource(R.drawable.select_shape_bg_green);
                    } else {
                        btnCompleteRegister.setClickable(false);
                        btnCompleteRegister.setBackgroundResource(R.drawable.bg_button_green_tr);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etVerificationcode.getText().toString().trim().length() == 0) {
                    btnCompleteRegister.setClickable(false);
                    btnCompleteRegister.setBackgroundResource(R.drawable.bg_button_green_tr);
                } else {
                    if (etPwd.getText().toString().trim().length() != 0) {
                        btnCompleteRegister.setClickable(true);
                        btnCompleteRegister.setBackgroundResource(R.drawable.select_shape_bg_green);
                    } else {
                        btnCompleteRegister.setClickable(false);
                        btnCompleteRegister.setBackgroundResource(R.drawable.bg_button_green_tr);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A touch on the root layout hides the keyboard of whichever field has focus and consumes
        // the touch. When neither field is focused it returns false, so the touch is passed on as
        // usual.
        rlytRegisterUserdetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (etVerificationcode.isFocused()) {
                    CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                } else if (etPwd.isFocused()) {
                    CommonUtils.hideSoftInput(etPwd.getContext(), etPwd);
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // These four views send their clicks to onClick below, while btn_cancel is wired
        // separately by the generated binder.
        tvObtainVerificationcode.setOnClickListener(this);
        tvVoiceVerificationcode.setOnClickListener(this);
        llytIsShowPassword.setOnClickListener(this);
        btnCompleteRegister.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the complete button has to be disabled
        // again here. Only the text watchers enable it afterwards.
        btnCompleteRegister.setClickable(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_obtainVerificationcode:
                if (NetUtil.isHasNet(this)) {
                    obtainVerCode(phoneNum, 0);
                } else {
                    ToastUtils.showShort("请检查网络是否通畅！");
                }
                break;
            case R.id.tv_voice_verificationcode:
                if (NetUtil.isHasNet(this)) {
                    // The voice button stays disabled until obtainVerCode's UI callback enables it
                    // again, which it does on success, on a failed status and on an exception.
                    tvVoiceVerificationcode.setClickable(false);
                    obtainVerCode(phoneNum, 1);
                } else {
                    ToastUtils.showShort("请检查网络是否通畅！");
                }
                break;
            case R.id.llyt_is_show_password:
                int selectIndex = etPwd.getSelectionStart();
                //记得 get 是 编辑框中的光标
                int etPwdType = etPwd.getInputType();
                if (etPwdType != 129) {  //129 (0x81)：文本类型 + 密码隐藏；145 (0x91)：文本类型 + 密码可见
                    // Any input type other than 129 counts as visible here, including the field's
                    // initial type, so the first tap may switch the field to hidden.
                    ivShowPassword.setImageResource(R.drawable.ic_hide_password);
                    etPwd.setInputType(129);
                } else {
                    ivShowPassword.setImageResource(R.drawable.ic_show_password);
                    etPwd.setInputType(0x91);
                }
                //恢复原有的光标位置。
                etPwd.setSelection(selectIndex);
                break;
            case R.id.btn_complete_register:
                //完成注册
                String verificationCodeStr = etVerificationcode.getText().toString().trim();
                String pwdStrT = etPwd.getText().toString().trim();

                // The button can be enabled while these checks still fail. For example, code "123"
                // has length 3, so a toast is shown and nothing is sent.
                if (verificationCodeStr.length() < 4) {
                    ToastUtils.showShort(getString(R.string.verification_code_judge));
                    return;
                }

                if (pwdStrT.length() < 6) {
                    ToastUtils.showShort(getString(R.string.pwd_judge));
                    return;
                }

                // The keyboard is hidden before the request so it does not cover the progress
                // dialog. Only the focused field's keyboard is dismissed.
                final boolean verFocusFlag = etVerificationcode.isFocused();
                final boolean pwdFocusFlag = etPwd.isFocused();
                if (verFocusFlag) {
                    CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                } else if (pwdFocusFlag) {
                    CommonUtils.hideSoftInput(etPwd.getContext(), etPwd);
                } else {
                    XLog.d("焦点不在密码输入框，也不再验证码输入框");
                }

                // Only the MD5 digest of the trimmed password is sent on, and the plain text is
                // not passed to registerBrivirel.
                String pwdStr = Md5Utils.encode(pwdStrT);
                if (NetUtil.isHasNet(this)) {
                    // initComponent normally creates the dialog, so this check only matters if it
                    // is missing when the button is pressed.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(RegisterUserDetailActivity.this);
                    }
                    progressDialog.show();
                    progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                    // Registration uses type 1 with the phone, the hash and the code, and every
                    // token, name, image and region field goes as an empty string.
                    registerBrivirel(1, phoneNum, "", "", pwdStr, verificationCodeStr, "", "", "", "");
                } else {
                    ToastUtils.showShort("请检查网络是否通畅！");
                }
                break;
        }
    }

    /**
     * Runs RegisterUserTask on the IO executor and then, on the UI thread, dismisses the dialog
     * and acts on the returned status. Success stores the user and moves to login, while known
     * error codes and any other failure each show a toast.
     */
    private void registerBrivirel(int loginType, String eTPhoneNoStr, String qqtoken, String wechattoken, String pwdStr
            , String verificationCodeStr, String userNameStr, String userImageStr, String provinceStr, String cityStr) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int status;
                    ReponseBean respObject = new RegisterUserTask(loginType, eTPhoneNoStr, qqtoken, wechattoken, pwdStr
                            , verificationCodeStr, userNameStr, userImageStr, provinceStr, cityStr).getRegisterResultObject();
                    // The status and the result bean are read on the worker thread and captured by
                    // the UI runnable, so no view is touched before runOnUiThread.
                    status = respObject.getStatus();
                    respObject.getInfo();
                    LoginUserBean loginUserBean = (LoginUserBean) respObject.getResultObject();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            String msgStr = "";

                            // On status 0 any LoginUserActivity already on the stack is finished
                            // before a new one opens, so only one instance receives phoneNum in
                            // its bundle. The first registration screen and this one are then
                            // closed. Statuses 19001, 1013 and 1014 get their own toasts, and any
                            // other status gets the generic failure toast.
                            if (status == 0) {
                                UserInstance.getInstance().setUserBean(loginUserBean);
                                ToastUtils.showShort("注册成功，请登录！");
                                Bundle bundleL = new Bundle();
                                bundleL.putString("phoneNum", eTPhoneNoStr);
                                if (ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class) != null) {
                                    ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                                }
                                IntentUtils.showActivity(RegisterUserDetailActivity.this, LoginUserActivity.class, bundleL);
                                ActivityStack.getInstance().finishActivity(RegisterUserActivity.class);
                                RegisterUserDetailActivity.this.finish();

                            } else if (status == 19001) {
                                msgStr = "手机号已经被绑定";
                                //手机号已被绑定
                                ToastUtils.showShort(msgStr);
                            } else if (status == 1013) {
                                msgStr = "验证码超时，请重新获取";
                                //验证码超时
                                ToastUtils.showShort(msgStr);
                            } else if (status == 1014) {
                                msgStr = "验证码输入错误，请重新输入";
                                //验证码错误
                                ToastUtils.showShort(msgStr);
                            } else {

                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e1) {
                    // Only XZMessageException is caught here. It still dismisses the dialog and
                    // shows the generic failure toast, so the screen is not left blocked.
                    e1.printStackTrace();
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
     * A type 0 request starts the countdown before the network call, so the resend button locks at
     * once. If that request fails, the countdown is undone.
     */
    private void obtainVerCode(String etPhoneNumStr, int verCodeType) {
        if (verCodeType == 0) {
            myCountDownTimer.start();
        }
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ReponseBean respObject = new ObtainVerCodeTask(etPhoneNumStr, verCodeType).getResultObject();
                    int status = respObject.getStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On type 0 success the prompt and phone number are shown and the
                            // method returns with the countdown still running. On type 0 failure
                            // the countdown is cancelled, the button is reset and the prompt is
                            // hidden.
                            if (status == 0) {
                                ToastUtils.showShort(getString(R.string.verification_code_already_send));
                                if (verCodeType == 0) {
                                    tvPrompt.setVisibility(View.VISIBLE);
                                    tvPhonenum.setVisibility(View.VISIBLE);
                                    tvPrompt.setText(getString(R.string.verification_code_prompt));
                                    tvPhonenum.setText(phoneNum);
                                    return;
                                }
                            } else {
                                ToastUtils.showShort("获取验证码失败");
                                if (verCodeType == 0) {
                                    myCountDownTimer.cancel();
                                    tvObtainVerificationcode.setClickable(true);
                                    tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                                    tvObtainVerificationcode.setText(getString(R.string.again_obtain));
                                    tvPhonenum.setVisibility(View.GONE);
                                    tvPrompt.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            // This line is reached only for types other than 0, whether the
                            // request succeeded or failed, and it enables the voice button again.
                            tvVoiceVerificationcode.setClickable(true);
                        }
                    });
                } catch (XZMessageException e1) {
                    e1.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("获取验证码失败");
                            if (verCodeType == 0) {
                                // Calling onFinish after cancel resets the resend button right
                                // away. Unlike the failed-status branch, this path leaves the
                                // prompt lines as they were.
                                myCountDownTimer.cancel();
                                myCountDownTimer.onFinish();
                            } else {
                                tvVoiceVerificationcode.setClickable(true);
                            }
                        }
                    });
                }
            }
        });
    }

    private class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_gray);
            // The remaining milliseconds are truncated to whole seconds by integer division, so
            // 45500 ms shows as 45s.
            tvObtainVerificationcode.setText(getString(R.string.already_send) + "( " + String.valueOf(millisUntilFinished / 1000) + "s )");
        }

        @Override
        public void onFinish() {
            tvObtainVerificationcode.setClickable(true);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
            tvObtainVerificationcode.setText(getString(R.string.again_obtain));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the screen ends the countdown and resets the resend button, so on return the
        // user can request a code again. The timer is null only if initComponent has not run yet.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer.onFinish();
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
