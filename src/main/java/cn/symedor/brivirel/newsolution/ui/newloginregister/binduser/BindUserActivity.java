/*
 * Lets a user who signed in through QQ or WeChat bind a mobile number by requesting an SMS or
 * voice verification code and then submitting the number and code. Text watchers on the two fields
 * enable or grey out the code and bind buttons, sharing the phoneNum and isTiming flags with the
 * click handler and the countdown timer. onClick validates the input and the network, then
 * obtainVerCode and registerBrivirel run their requests on a pool thread and post UI changes back
 * with runOnUiThread. A successful bind stores the returned user and moves on to the login,
 * profile upload or HuanXinLogin path, depending on the account returned.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.binduser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.QQUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.UserDataBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.WXUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ObtainVerCodeTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.RegisterUserTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.util.MobileUtils;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

public class BindUserActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;
    @BindView(R.id.etVerificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.tv_obtainVerificationcode)
    TextView tvObtainVerificationcode;
    @BindView(R.id.tv_voice_verificationcode)
    TextView tvVoiceVerificationcode;
    @BindView(R.id.btn_bind)
    Button btnBind;
    /**
     * Which third-party login led here, read from the "loginType" extra. A value of 2 takes the
     * token and profile from the QQ bean and 3 takes them from the WeChat bean; any other value
     * makes the bind click return without doing anything. It is also stored in UserDataBean and
     * forwarded to UploadUserInfoActivity.
     */
    private int loginType;
    /**
     * Created in initComponent and shown just before a bind request starts. Every result path of
     * registerBrivirel either dismisses it or hands it to HuanXinLogin.
     */
    private ProgressDialog progressDialog;
    private MyCountDownTimer myCountDownTimer;
    @BindView(R.id.rlyt_bind_user)
    LinearLayout rlytBindUser;
    /**
     * Set only by obtainVerCode for SMS requests, and cleared by the timer's onFinish or by an SMS
     * failure. While it is true, the phone watcher leaves the SMS button alone, so typing cannot
     * re-enable it mid-countdown.
     */
    private boolean isTiming = false;//是否正在倒计时
    /**
     * Tracks whether the trimmed phone text is exactly 11 characters. The verification-code
     * watcher reads this flag instead of re-checking the phone field.
     */
    private boolean phoneNum = false;
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_user);
    }
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            loginType = bundle.getInt("loginType");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        progressDialog = new ProgressDialog(this);
        // Counts down 90 seconds and ticks once a second; the timer is started only for SMS codes.
        myCountDownTimer = new MyCountDownTimer(90000, 1000);
        // Sets the initial button states from any text already in the fields, using the same rules
        // as the phone watcher below.
        String phone = etPhoneNum.getText().toString().trim();
        String verCode = etVerificationcode.getText().toString().trim();
        if(phone == null||phone.isEmpty()){
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
            btnBind.setClickable(false);
            btnBind.setBackgroundResource(R.drawable.bg_button_green_tr);
            phoneNum = false;
        }else {
            // Only the length is checked here; the number's format is checked by
            // MobileUtils.isMobile when a button is clicked.
            if(phone.length() == 11){
                tvObtainVerificationcode.setClickable(true);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                if(verCode == null||verCode.isEmpty()){
                    btnBind.setClickable(false);
                    btnBind.setBackgroundResource(R.drawable.bg_button_green_tr);
                }else {
                    btnBind.setClickable(true);
                    btnBind.setBackgroundResource(R.drawable.select_shape_bg_green);
                }
                phoneNum = true;
            }else {
                tvObtainVerificationcode.setClickable(false);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                btnBind.setClickable(false);
                btnBind.setBackgroundResource(R.drawable.bg_button_green_tr);
                phoneNum = false;
            }
        }
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing the eleventh digit enables the SMS button unless a countdown is
                // running, and enables bind only if a code is already entered. Deleting back to
                // ten digits greys out both buttons and clears phoneNum.
                if(etPhoneNum.getText().toString().trim().length() == 11){
                    if(!isTiming){
                        tvObtainVerificationcode.setClickable(true);
                        tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }
                    // Bind also needs a non-empty code, and a code made only of spaces counts as
                    // empty after trim.
                    if(etVerificationcode.getText().toString().trim().length() == 0){
                        btnBind.setClickable(false);
                        btnBind.setBackgroundResource(R.drawable.bg_button_green_tr);
                    }else {
                        btnBind.setClickable(true);
                        btnBind.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }
                    phoneNum = true;
                }else {
                    tvObtainVerificationcode.setClickable(false);
                    tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                    btnBind.setClickable(false);
                    btnBind.setBackgroundResource(R.drawable.bg_button_green_tr);
                    phoneNum = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs on each code edit and enables bind only when the code is non-empty and phoneNum
        // says the number has 11 characters. A code typed before the number therefore stays
        // disabled until the phone watcher runs.
        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(etVerificationcode.getText().toString().trim().length() != 0){

                    if(phoneNum){
                        btnBind.setClickable(true);
                        btnBind.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }else {
                        btnBind.setClickable(false);
                        btnBind.setBackgroundResource(R.drawable.bg_button_green_tr);
                    }
                }else {
                    btnBind.setClickable(false);
                    btnBind.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touching the background hides the keyboard of whichever field has focus and consumes
        // that touch. With neither field focused, it returns false so the touch is passed on.
        rlytBindUser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Context context = null;
                boolean b = etPhoneNum.isFocused();
                boolean b1 = etVerificationcode.isFocused();
                if (b) {
                    context = etPhoneNum.getContext();
                    CommonUtils.hideSoftInput(context, etPhoneNum);
                    return true;
                } else if (b1) {
                    context = etVerificationcode.getContext();
                    CommonUtils.hideSoftInput(context, etVerificationcode);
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
        btnBind.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so both buttons are disabled again here until
        // a text watcher enables them.
        tvObtainVerificationcode.setClickable(false);
        btnBind.setClickable(false);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_obtainVerificationcode:
                // This local variable shadows the phoneNum field, which this click leaves
                // unchanged.
                String phoneNum = etPhoneNum.getText().toString().trim();
                // The SMS button is clickable only with an 11-character number, but isMobile can
                // still reject a number of that length whose form is wrong.
                if (MobileUtils.isMobile(phoneNum)) {
                    if (NetUtil.isHasNet(this)) {
                        obtainVerCode(phoneNum, 0);
                    }else {
                        ToastUtils.showShort("请检查网络是否通畅！");
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                }
                break;
            case R.id.btn_bind:
                String phoneNumStr = etPhoneNum.getText().toString().trim();
                String verCode = etVerificationcode.getText().toString().trim();
                String tempPwd = "";
                String qqToken = "";
                String wechatToken = "";
                String userName = "";
                String img = "";
                String province = "";
                String city = "";
                if (MobileUtils.isMobile(phoneNumStr)) {
                    // Codes shorter than four characters only produce a toast, and no request is
                    // made.
                    if (verCode.length() >= 4) {
                        // The tokens and profile are read from UserInstance, so the QQ or WeChat
                        // login must have stored its bean there before this click.
                        if (loginType == 2) {
                            wechatToken = "";
                            QQUserInfoBean qqUserInfoBean = UserInstance.getInstance().getQQUserInfoBean();
                            qqToken = qqUserInfoBean.getOpenid();
                            img = qqUserInfoBean.getProfile_image_url();
                            province = qqUserInfoBean.getProvince();
                            city = qqUserInfoBean.getCity();

                            // The progress dialog is shown only when a network is present.
                            // registerBrivirel is reached only after it shows, because every other
                            // path returns first.
                            if (NetUtil.isHasNet(this)) {
                                if (progressDialog == null) {
                                    progressDialog = new ProgressDialog(this);
                                }
                                progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                                // The dialog is shown here on the UI thread before the pool task
                                // starts, which lets each result handler dismiss it.
                                progressDialog.show();
                            }else {
                                ToastUtils.showShort("请检查网络是否通畅！");
                                return;
                            }
                        }else if(loginType == 3){
                            WXUserInfoBean wxUserInfoBean = UserInstance.getInstance().getWXUserInfoBean();
                            wechatToken = wxUserInfoBean.getOpenid();
                            img = wxUserInfoBean.getProfile_image_url();
                            province = wxUserInfoBean.getProvince();
                            city = wxUserInfoBean.getCity();

                            if (NetUtil.isHasNet(this)) {
                                if (progressDialog == null) {
                                    progressDialog = new ProgressDialog(this);
                                }
                                progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                                progressDialog.show();
                            }else {
                                ToastUtils.showShort("请检查网络是否通畅！");
                                return;
                            }
                        } else {
                            // Any loginType other than 2 or 3 ends the click here with no dialog
                            // and no message.
                            return;
                        }
                        // Only one of qqToken and wechatToken is filled. platformType is always 1,
                        // and the password and user name are sent empty.
                        registerBrivirel(1, phoneNumStr, qqToken, wechatToken, tempPwd, verCode, userName, img, province, city);

                    } else {
                        ToastUtils.showShort(getString(R.string.verification_code_judge));
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                }
                break;

            case R.id.tv_voice_verificationcode:
                String phoneNumStr1 = etPhoneNum.getText().toString().trim();
                // The length is checked here because the watchers never grey out the voice button,
                // so it can be clicked with any text in the phone field.
                if (phoneNumStr1.length() == 11) {
                    if (MobileUtils.isMobile(phoneNumStr1)) {
                        if (NetUtil.isHasNet(this)) {
                            obtainVerCode(phoneNumStr1, 1);
                        }else {
                            ToastUtils.showShort("请检查网络是否通畅！");
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.phonenum_judge));
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                }

                break;
            default:
                break;
        }
    }
    /**
     * 绑定手机的方法
     * @param platformType 平台类型
     * @param loginName   手机号码
     * @param qqToken   qq平台令牌
     * @param wechatToken   微信平台令牌
     * @param password   密码
     * @param phoneCode   验证码
     * @param userName   用户姓名
     * @param img   用户头像
     * @param province   省份
     * @param city   城市
     *
     */
    private void registerBrivirel(int platformType, final String loginName, String qqToken, String wechatToken,
                                final String password, String phoneCode, String userName, String img, String province, String city) {

        // The request runs on the shared IO pool, and each view or dialog change below is posted
        // back to the UI thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final RegisterUserTask registerUserTask = new RegisterUserTask(platformType, loginName,
                            qqToken, wechatToken, password, phoneCode, userName, img, province,city);
                    // If getRegisterResultObject throws XZMessageException, control skips straight
                    // to the catch and its generic failure toast.
                    ReponseBean<LoginUserBean> registerResultObject = registerUserTask.getRegisterResultObject();
                    // The status and result are read on the pool thread and captured as finals for
                    // the UI runnable.
                    final int status = registerResultObject.getStatus();
                    registerResultObject.getInfo();
                    final LoginUserBean loginUserBean = registerResultObject.getResultObject();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bean is saved to UserInstance before the client status is
                            // checked, so it is stored even when the user is sent back to login.
                            if (status == 0) {
                                //成功，保存用户信息
                                UserInstance.getInstance().setUserBean(loginUserBean);
                                // A client status of 1 sends the user to the login screen with the
                                // bound number instead of continuing the login.
                                if(loginUserBean.getClient().getStatus() == 1){
                                    progressDialog.dismiss();
                                    ToastUtils.showShort("账号未激活，请联系管理员");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phoneNum",loginName);
                                    // Any LoginUserActivity already on the stack is finished
                                    // before a new one is started with the phone number.
                                    if(ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class)!=null){
                                        ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                                    }
                                    IntentUtils.showActivity(BindUserActivity.this,
                                            LoginUserActivity.class,bundle);
                                    ActivityStack.getInstance().finishWithoutActivity(LoginUserActivity.class);
                                }else {
                                    String userAccid = loginUserBean.getClient().getUserName();
                                    String clientID = String.valueOf(loginUserBean.getClient().getClientID());
                                    String huanxinPwd = loginUserBean.getClient().getHuanxinPwd();
                                    UserDataBean userDataBean = new UserDataBean();
                                    // The password here is the empty tempPwd from onClick; it is
                                    // kept with loginType and the huanxinPwd returned in the
                                    // client.
                                    userDataBean.setPassword(password);
                                    userDataBean.setType(loginType);
                                    userDataBean.setHuanxinPwd(huanxinPwd);
                                    UserInstance.getInstance().setUserData(userDataBean);

                                    // An account whose client user name is null or empty goes to
                                    // UploadUserInfoActivity with loginType. Otherwise the flow
                                    // continues in HuanXinLogin, which receives the still-showing
                                    // dialog.
                                    if (userAccid == null || userAccid.isEmpty()){
                                        progressDialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("loginType",loginType);
                                        IntentUtils.showActivity(BindUserActivity.this,UploadUserInfoActivity.class,bundle);
                                    }else {
                                        //登录环信
                                        HuanXinLogin.skipToMainActivity(BindUserActivity.this,progressDialog,clientID,huanxinPwd,true);
                                    }
                                }
                            } else {
                                // The dialog is closed first in every failure case. Each known
                                // status code gets its own toast, and any other code gets the
                                // generic failure text.
                                progressDialog.dismiss();
                                String str = null;
                                if (status == 19001) {
                                    str = "手机号已经被绑定";
                                } else if (status == 1004) {
                                    str = "手机号码或密码错误，请重新输入";
                                } else if (status == 1013) {
                                    str = "验证码超时，请重新获取";
                                } else if (status == 1014) {
                                    str = "验证码输入错误，请重新输入";
                                } else {
                                    str = "请求失败,请稍后再试";
                                }
                                ToastUtils.showShort(str);
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    // This runs on the pool thread, so the dialog and the toast for this failure
                    // are posted to the UI thread.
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
     * 发送验证码的方法
     *
     * @param etPhoneNumStr 手机号
     * @param verCodeType   获取验证码的类型 1为语音验证码，0为短信验证码
     */
    private void obtainVerCode(final String etPhoneNumStr, final int verCodeType) {
        // The countdown starts on the click, before the request, so the SMS button greys out at
        // once; voice requests use no countdown.
        if (verCodeType == 0) {
            myCountDownTimer.start();
            isTiming = true;
        }
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ObtainVerCodeTask obtainVerCodeTask = new ObtainVerCodeTask(etPhoneNumStr, verCodeType);
                    // Only the status of the result is used, and a thrown XZMessageException goes
                    // to the catch below.
                    final int status = obtainVerCodeTask.getResultObject().getStatus();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 0) {
                                ToastUtils.showShort(getString(R.string.verification_code_already_send));
                                // The voice button is made clickable again once the answer
                                // arrives, whether the request succeeded or failed.
                                if (verCodeType == 1) {
                                    tvVoiceVerificationcode.setClickable(true);
                                }
                            } else {
                                ToastUtils.showShort("获取验证码失败");
                                // A failed SMS request undoes the countdown by hand, doing what
                                // onFinish does, so the button is ready to request again at once.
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
                } catch (XZMessageException e) {
                    // On this exception the user is told and a started countdown is undone.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("获取验证码失败");
                            if (verCodeType == 0) {
                                myCountDownTimer.cancel();
                                // Calling onFinish directly restores the SMS button and clears
                                // isTiming, because cancel alone does not call it.
                                myCountDownTimer.onFinish();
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
        // Cancelling in onStop also resets isTiming and the SMS button, so the button is usable
        // after the user returns.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            // onFinish is called only when a countdown was running, so stopping without one leaves
            // the button as it was.
            if (isTiming) {
                myCountDownTimer.onFinish();
            }
        }
    }

    /**
     * 自定义验证码倒数计时器
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * Its callbacks update the SMS button through the activity's fields. One instance is
         * created in initComponent and started by each SMS request.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_gray);
            // Seconds are truncated: with 45500 ms left, the label shows the sent text followed by
            // "( 45s )".
            tvObtainVerificationcode.setText(getString(R.string.already_send) + "( " + String.valueOf(millisUntilFinished / 1000) + "s )");
        }

        @Override
        public void onFinish() {
            // Re-enables the SMS button and clears isTiming. It is also called by hand after an
            // exception and in onStop.
            tvObtainVerificationcode.setClickable(true);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
            tvObtainVerificationcode.setText(getString(R.string.again_obtain));
            isTiming = false;
        }
    }
}
