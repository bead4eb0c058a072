/*
 * Runs the second step of password recovery for a phone number passed in the launch bundle: it
 * requests an SMS code as soon as the screen opens, takes the code and a new password, then resets
 * the password and logs straight in with it. Network calls run on the XZTaskExecutor IO pool, and
 * every UI change is posted back with runOnUiThread. The shared MyCountDownTimer throttles repeat
 * SMS requests, and the shared ProgressDialog covers the whole reset-and-login chain. The submit
 * button is enabled only while both inputs are non-empty, and a successful login ends in the main
 * screen, the login screen or a profile-completion screen depending on the returned client data.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.forgetpassword;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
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

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.UserDataBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.binduser.UploadUserInfoActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ForgetPasswordTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.LoginUserTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ObtainVerCodeTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

public class ForgetModifyPasswordActivity extends BaseExtActivity implements View.OnClickListener {


    /**
     * Phone number read from the launch bundle; every code request and the reset use it, and it is
     * null if the bundle had no such key.
     */
    private String phoneNum;
    /**
     * Created in initComponent before the first code request; it drives the countdown text on the
     * SMS button and is stopped on failure and in onStop.
     */
    private MyCountDownTimer myCountDownTimer;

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
    @BindView(R.id.llyt_phonenum)
    LinearLayout llytPhonenum;
    @BindView(R.id.etVerificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.tv_obtainVerificationcode)
    TextView tvObtainVerificationcode;
    @BindView(R.id.rlyt_Verificationcode)
    RelativeLayout rlytVerificationcode;
    @BindView(R.id.etPwd)
    ClearEditText etPwd;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.llyt_is_show_password)
    RelativeLayout llytIsShowPassword;
    @BindView(R.id.rlyt_Pwd)
    RelativeLayout rlytPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.rlyt_forget_modify_password)
    RelativeLayout rlytForgetModifyPassword;
    @BindView(R.id.tv_voice_verificationcode)
    TextView tvVoiceVerificationcode;
    /**
     * Shown when the reset starts and dismissed by whichever later step ends the chain, including
     * the login callbacks.
     */
    private ProgressDialog progressDialog;


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_modify_password);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        phoneNum  = bundle.getString("phoneNum");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        progressDialog = new ProgressDialog(this);
        // 90 seconds in 1-second ticks: the SMS button shows the remaining seconds and stays
        // disabled until onFinish re-enables it.
        myCountDownTimer = new MyCountDownTimer(90 * 1000, 1000);

        // An SMS code (type 0) is requested automatically on opening, which also starts the
        // countdown inside obtainVerCode.
        if(NetUtil.isHasNet(this)) {
            obtainVerCode(phoneNum, 0);
        }else {
            ToastUtils.showShort("请检查网络是否通畅！");
        }

        String verCode = etVerificationcode.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        //如果输入框未输入信息，登录按钮就不可用
        if (btnLogin != null) {
            if (verCode != null && !verCode.isEmpty()) {
                if (password != null && !password.isEmpty()) {
                    btnLogin.setClickable(true);
                    btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                } else {
                    btnLogin.setClickable(false);
                    btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
            } else {
                btnLogin.setClickable(false);
                btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
            }
        }

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks its own field first and then the other one, so the button
                // follows both fields whichever is edited. Example: a password of three spaces
                // trims to empty and disables the button even when a code is typed.
                String trim = etPwd.getText().toString().trim();
                if (btnLogin != null) {
                    if (trim.length() == 0) {
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        String iCode = etVerificationcode.getText().toString().trim();
                        if (iCode.length() != 0) {
                            btnLogin.setClickable(true);
                            btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                        } else {
                            btnLogin.setClickable(false);
                            btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the password watcher with the roles of the two fields swapped.
        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = etVerificationcode.getText().toString().trim();
                if (btnLogin != null) {
                    if (trim.length() == 0) {
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        String pwd = etPwd.getText().toString().trim();
                        if (pwd.length() != 0) {
                            btnLogin.setClickable(true);
                            btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                        } else {
                            btnLogin.setClickable(false);
                            btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Touching the background hides the keyboard of whichever field has focus; returning true
        // consumes the touch only in that case, so other touches pass on.
        rlytForgetModifyPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean verCodeFocus = etVerificationcode.isFocused();
                boolean passwordFocus = etPwd.isFocused();
                boolean isHide = false;
                if (verCodeFocus) {
                    CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                    isHide = true;
                }else if (passwordFocus) {
                    CommonUtils.hideSoftInput(etPwd.getContext(), etPwd);
                    isHide = true;
                }
                return isHide;
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
        tvObtainVerificationcode.setOnClickListener(this);
        tvVoiceVerificationcode.setOnClickListener(this);
        llytIsShowPassword.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so clickable is turned off afterwards to keep
        // the button disabled until the text watchers enable it.
        if (btnLogin != null) {
            btnLogin.setOnClickListener(this);
            btnLogin.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String message;
        int selectionStart;
        int inputType;
        switch (id) {
            //获取验证码
            case R.id.tv_obtainVerificationcode:
                if(NetUtil.isHasNet(this)) {
                    obtainVerCode(phoneNum, 0);
                }else {
                    ToastUtils.showShort("请检查网络是否通畅！");
                }
                break;

            //获取语音验证码
            case R.id.tv_voice_verificationcode:
                // The voice button is disabled before the request and re-enabled by obtainVerCode
                // when the request finishes, on success, failure or exception, so only one voice
                // request runs at a time.
                if (NetUtil.isHasNet(this)) {
                    if (tvVoiceVerificationcode != null) {
                        tvVoiceVerificationcode.setClickable(false);
                    }
                    obtainVerCode(phoneNum, 1);
                }else {
                    ToastUtils.showShort("请检查网络是否通畅！");
                }
                break;

            //显示密码
            case R.id.llyt_is_show_password:
                //记录输入框光标
                selectionStart = etPwd.getSelectionStart();
                inputType = etPwd.getInputType();
                // Only the exact hidden-password type switches to visible; any other type,
                // including the visible-password one set here, falls to the else branch and hides
                // the text again.
                if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
                    ivShowPassword.setImageResource(R.drawable.ic_show_password);
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }else {
                    //否则隐藏密码
                    ivShowPassword.setImageResource(R.drawable.ic_hide_password);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the offset
                // saved before the switch.
                etPwd.setSelection(selectionStart);
                break;

            //修改密码
            case R.id.btn_login:
                String verCode = etVerificationcode.getText().toString().trim();
                final String password = etPwd.getText().toString().trim();
                // Length rules are checked in order. A 3-character code gives the code message, a
                // 4-character code with a 5-character password gives the password message, and
                // only a code of at least 4 with a password of at least 6 reaches the request.
                if(verCode.length() < 4) {
                    message = getString(R.string.verification_code_judge);
                }else if(password.length() < 6) {
                    message = getString(R.string.pwd_judge);
                }else {
                    //焦点在输入框时隐藏软键盘
                    boolean verCodeFocus = etVerificationcode.isFocused();
                    boolean passwordFocus = etPwd.isFocused();
                    if (verCodeFocus) {
                        CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                    } else if (passwordFocus) {
                        CommonUtils.hideSoftInput(etPwd.getContext(), etPwd);
                    }else {
                        XLog.d("焦点不在密码输入框，也不再验证码输入框");
                    }
                    if(NetUtil.isHasNet(this)) {
                        if (progressDialog != null) {
                            progressDialog = new ProgressDialog(this);
                        }
                        // The dialog stays open across both the reset and the follow-up login and
                        // is dismissed only by the branch that ends the chain.
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        forgetPassword(phoneNum, password, verCode, 0);
                    }else {
                        ToastUtils.showShort("请检查网络是否通畅！");
                    }
                    // Returning here skips the toast below, which is reached only when one of the
                    // length checks set message.
                    return;
                }
                ToastUtils.showShort(message);
                break;
        }
    }

    /**
     * 忘记密码故，修改密码
     */
    private void forgetPassword(final String etPhoneNum, final String password, final String verCode,final int type) {
        // The reset task runs synchronously on an IO thread. Status 0 chains straight into
        // loginBrivirel on that same thread, with login type 0 and the new password, and leaves
        // the dialog showing. Any other status, or an XZMessageException, dismisses the dialog and
        // shows a generic failure toast on the UI thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ReponseBean forgetPasswordReponseBean = new ForgetPasswordTask(etPhoneNum, password, verCode, type).getResultObject();
                    if (forgetPasswordReponseBean.getStatus() == 0) {
                        loginBrivirel(0, etPhoneNum, "","", password, "", "", "", "", "", "");
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        });
                    }
                } catch (XZMessageException e) {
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
     * 登录麦门
     */
    private void loginBrivirel(int type, String loginName, String sinaToken, String weiXinUserId, final String password, String qqUserToken, String email, String nickName, String loginKey, String deviceID, String imgUrl) {
        XLog.d(loginName + "  ============  " + loginName);
        try {
            // Performs the login request synchronously, so it has to run off the UI thread; its
            // only caller is the IO runnable in forgetPassword. Only the login name and password
            // carry values there; every other argument is an empty string.
            LoginUserTask loginUserTask = new LoginUserTask(type, loginName, sinaToken,weiXinUserId, password, qqUserToken,email,nickName,loginKey,deviceID,imgUrl);
            ReponseBean<LoginUserBean> resultObject = loginUserTask.getLoginResultObject("tag_login");
            final int status = resultObject.getStatus();
            resultObject.getInfo();
            final LoginUserBean loginUserBean = resultObject.getResultObject();
            // Result handling is posted to the UI thread because it touches the dialog and toasts
            // and starts activities; status and the bean are captured as finals for the runnable.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (status == 0) {
                        // The logged-in user, and a UserDataBean holding the plain password, login
                        // type and HuanxinPwd value, are stored in the UserInstance singleton
                        // before any navigation.
                        UserInstance.getInstance().setUserBean(loginUserBean);
                        String clientName = loginUserBean.getClient().getUserName();
                        final String huanXinID = String.valueOf(loginUserBean.getClient().getClientID());
                        final String huanXinPwd = loginUserBean.getClient().getHuanxinPwd();

                        XLog.d("=loginUserStr= ", huanXinID);
                        UserDataBean userDataBean = new UserDataBean();
                        userDataBean.setPassword(password);
                        userDataBean.setType(type);
                        userDataBean.setHuanxinPwd(huanXinPwd);
                        UserInstance.getInstance().setUserData(userDataBean);

                        // A non-empty client user name decides the route: with one the flow
                        // continues to the activation check, without one the user is sent to
                        // UploadUserInfoActivity with loginType 0.
                        if (clientName != null && !clientName.isEmpty()) {
                            progressDialog.dismiss();

                            // The password is DES/CBC encrypted with PKCS5 padding and
                            // Constant.DES_IV, Base64-encoded and saved in XZKVStore under user_
                            // followed by the login name; nothing is saved if encryption yields no
                            // bytes.
                            byte[] bytes = EncryptUtils.encryptDES(password.getBytes(), "CHANGEME".getBytes(), "DES/CBC/PKCS5Padding", Constant.DES_IV);
                            if (bytes.length > 0) {
                                String base64 = EncodeUtils.base64Encode2String(bytes);
                                XZKVStore.getInstance().insertOrUpdate("user_"+loginName, base64);
                            }
                            // Client status 1 shows the not-activated toast and restarts
                            // LoginUserActivity with the client's login name. Any existing
                            // instance is finished first, a new one is started, and every other
                            // activity on the stack is finished.
                            if(loginUserBean.getClient().getStatus() == 1){
                                ToastUtils.showShort("账号未激活，请联系管理员");
                                String loginName = loginUserBean.getClient().getLoginName();
                                Bundle data = new Bundle();
                                data.putString("phoneNum", loginName);
                                if(ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class)!= null){
                                    ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                                }
                                IntentUtils.showActivity(ForgetModifyPasswordActivity.this, LoginUserActivity.class, data);
                                ActivityStack.getInstance().finishWithoutActivity(LoginUserActivity.class);
                            }else {
                                // Any other client status passes the client id as a string, the
                                // HuanxinPwd value and the dialog to
                                // HuanXinLogin.skipToMainActivity.
                                HuanXinLogin.skipToMainActivity(ForgetModifyPasswordActivity.this, progressDialog, huanXinID, huanXinPwd, true);
                            }
                        } else {
                            progressDialog.dismiss();
                            //跳转到完成客户信息的Activity
                            Bundle data = new Bundle();
                            data.putInt("loginType", 0);
                            IntentUtils.showActivity(ForgetModifyPasswordActivity.this, UploadUserInfoActivity.class, data);
                        }
                    } else {
                        progressDialog.dismiss();
                        String message;
                        // Known failure codes each map to their own message, for example 1013 to
                        // the code-expired message and 1014 to the wrong-code message; any other
                        // non-zero status gets the generic failure toast.
                        switch (status) {
                            case 10001:
                                message = "用户已经被禁用";
                                break;

                            case 10002:
                                message = "密码错误";
                                break;
                            case 10003:
                                message = "用户不存在";
                                break;

                            case 1004:
                                message = "手机号码或密码错误，请重新输入";
                                break;
                            case 1013:
                                message = "验证码超时，请重新获取";
                                break;
                            case 1014:
                                message = "验证码输入错误，请重新输入";
                                break;
                            default:
                                message = "请求失败,请稍后再试";
                        }
                        ToastUtils.showShort(message);
                    }
                }
            });

        } catch (XZMessageException e) {
            e.printStackTrace();
            // If the login request throws, the dialog opened in onClick is still showing, so it is
            // dismissed here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtils.showShort("请求失败,请稍后再试");
                }
            });
        }
    }

    /**
     * 点击获取验证码
     */
    private void obtainVerCode(final String etPhoneNumStr, final int verCodeType) {
        // Only the SMS request (type 0) starts the countdown, before the request is even sent; a
        // voice request (type 1) is guarded instead by disabling its own button in onClick.
        if (verCodeType == 0) {
            myCountDownTimer.start();
        }
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ObtainVerCodeTask obtainVerCodeTask = new ObtainVerCodeTask(etPhoneNumStr, verCodeType);
                    ReponseBean responseBean = obtainVerCodeTask.getResultObject();
                    final int status = responseBean.getStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success an SMS request shows the prompt and the phone number and
                            // returns; a voice request falls through to re-enable its button
                            // below.
                            if (status == 0) {
                                ToastUtils.showShort(getString(R.string.verification_code_already_send));
                                if (verCodeType == 0) {
                                    tvPrompt.setVisibility(View.VISIBLE);
                                    tvPhonenum.setVisibility(View.VISIBLE);

                                    tvPrompt.setText(getString(R.string.verification_code_prompt));
                                    tvPhonenum.setText(phoneNum);
                                    return;
                                }
                                if (tvVoiceVerificationcode == null) {
                                    return;
                                }
                            }  else {
                                ToastUtils.showShort("获取验证码失败");
                                // On a failed SMS request the countdown is stopped, the button is
                                // reset to its retry state by hand, and the prompt and number are
                                // hidden again.
                                if (verCodeType == 0) {
                                    myCountDownTimer.cancel();
                                    if (tvObtainVerificationcode != null) {
                                        tvObtainVerificationcode.setClickable(true);
                                        tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                                        tvObtainVerificationcode.setText(getString(R.string.again_obtain));
                                    }
                                    tvPhonenum.setVisibility(View.GONE);
                                    tvPrompt.setVisibility(View.GONE);

                                    return;
                                }
                                if (tvVoiceVerificationcode == null) {
                                    return;
                                }
                            }
                            tvVoiceVerificationcode.setClickable(true);
                        }
                    });
                } catch (XZMessageException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("获取验证码失败");
                            if (verCodeType == 0) {
                                myCountDownTimer.cancel();
                                // CountDownTimer.cancel does not call onFinish, so it is called
                                // directly to re-enable the SMS button with its retry text.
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
     * The timer is created in initComponent on the UI thread, so its callbacks may update the SMS
     * button directly.
     */
    private class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvObtainVerificationcode != null) {
                tvObtainVerificationcode.setClickable(false);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_gray);
                // Shows whole seconds left by integer division: 89,500 ms remaining displays as
                // 89s.
                tvObtainVerificationcode.setText(getString(R.string.already_send) + "( " + String.valueOf(millisUntilFinished / 1000) + "s )");
            }
        }


        @Override
        public void onFinish() {
            if (tvObtainVerificationcode != null) {
                tvObtainVerificationcode.setClickable(true);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                tvObtainVerificationcode.setText(getString(R.string.again_obtain));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops the countdown and calls onFinish by hand, so the SMS button is
        // enabled with the retry text when the user returns.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer.onFinish();
        }
    }
}
