/*
 * Lets a user change the account's phone number by entering a new 11-character number and a code
 * sent by SMS or voice, then submitting it together with the old number from the launch bundle.
 * Two text watchers keep the get-code and submit buttons enabled only when the inputs allow it,
 * sharing the phoneNum flag with each other and the isTiming flag with the countdown timer. Taps
 * run a registration check and code request, or the change request, on an IO executor and post
 * each result back with runOnUiThread, where the progress dialog is closed and buttons are
 * restored. A successful change opens a prompt dialog.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ModPhoneNumTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ObtainVerCodeTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.UserIsRegistedTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.util.MobileUtils;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

public class PhoneCantReceiveNumModifyActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * True when the trimmed phone input is exactly 11 characters; written by initComponent and the
     * phone watcher, and read by the code watcher so submit is enabled only with both a
     * full-length number and a non-empty code.
     */
    private boolean phoneNum = false;
    /**
     * Read from the launch bundle under "oldPhoneNum" and passed unchanged to the change request;
     * it stays null when no bundle is given.
     */
    private String oldPhoneNum;

    /**
     * Created in initComponent with 90 s in total and 1 s ticks; started only for SMS codes, and
     * cancelled on failure and in onStop.
     */
    private MyCountDownTimer myCountDownTimer;
    private ProgressDialog progressDialog;
    @BindView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;
    @BindView(R.id.tv_obtainVerificationcode)
    TextView tvObtainVerificationcode;
    @BindView(R.id.etVerificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.btn_phonenum_modify)
    Button btnPhonenumModify;
    @BindView(R.id.rlyt_phonenum_modify)
    RelativeLayout rlytPhonenumModify;
    @BindView(R.id.tv_voice_verificationcode)
    TextView tvVoiceVerificationcode;

    /**
     * True from the moment an SMS countdown starts until onFinish runs; while it is set, the phone
     * watcher leaves the get-code button disabled even for a full-length number.
     */
    private boolean isTiming = false;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_cant_receive_num_modify);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            oldPhoneNum = bundle.getString("oldPhoneNum");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        progressDialog = new ProgressDialog(this);
        // 90000 ms in 1000 ms steps gives about 90 ticks, each showing the whole seconds left.
        myCountDownTimer = new MyCountDownTimer(90000, 1000);
        // Sets the starting button state from whatever text the fields already hold; both values
        // are trimmed, so input made only of spaces counts as empty.
        String phoneNum = etPhoneNum.getText().toString().trim();
        String verNum = etVerificationcode.getText().toString().trim();
        if (phoneNum != null && !phoneNum.isEmpty()) {
            // Example: a 7-character entry disables both buttons; an 11-character entry enables
            // get-code, and enables submit only if a code is also present.
            if (phoneNum.length() != 11) {
                tvObtainVerificationcode.setClickable(false);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                btnPhonenumModify.setClickable(false);
                btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                this.phoneNum = false;
            } else {
                tvObtainVerificationcode.setClickable(true);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                if (verNum != null && !verNum.isEmpty()) {
                    btnPhonenumModify.setClickable(true);
                    btnPhonenumModify.setBackgroundResource(R.drawable.select_shape_bg_green);
                } else {
                    btnPhonenumModify.setClickable(false);
                    btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
                this.phoneNum = true;
            }
        } else {
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
            btnPhonenumModify.setClickable(false);
            btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
            this.phoneNum = false;
        }
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-reads the field instead of using charSequence; 11 is the only accepted
                // length, and any other length disables both buttons and clears the flag.
                if (etPhoneNum.getText().toString().trim().length() == 11) {
                    // Skipped during a countdown, so editing the number cannot re-enable the
                    // button while onTick keeps it gray.
                    if (!isTiming) {
                        tvObtainVerificationcode.setClickable(true);
                        tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }
                    if (etVerificationcode.getText().toString().trim().length() == 0) {
                        btnPhonenumModify.setClickable(false);
                        btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        btnPhonenumModify.setClickable(true);
                        btnPhonenumModify.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }
                    PhoneCantReceiveNumModifyActivity.this.phoneNum = true;
                } else {
                    tvObtainVerificationcode.setClickable(false);
                    tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                    btnPhonenumModify.setClickable(false);
                    btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                    PhoneCantReceiveNumModifyActivity.this.phoneNum = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty code always disables submit; a non-empty code enables it only if the
                // last phone check set phoneNum.
                if (etVerificationcode.getText().toString().trim().length() == 0) {
                    btnPhonenumModify.setClickable(false);
                    btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                } else {
                    if (PhoneCantReceiveNumModifyActivity.this.phoneNum) {
                        btnPhonenumModify.setClickable(true);
                        btnPhonenumModify.setBackgroundResource(R.drawable.select_shape_bg_green);
                    } else {
                        btnPhonenumModify.setClickable(false);
                        btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        rlytPhonenumModify.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns true, consuming the touch, only when one of the two fields had focus and
                // its keyboard was hidden; otherwise the touch passes on.
                boolean isSoftShowing = false;
                if (etPhoneNum.isFocused()) {
                    CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                    isSoftShowing = true;
                } else if (etVerificationcode.isFocused()) {
                    CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                    isSoftShowing = true;
                }
                return isSoftShowing;
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
        tvObtainVerificationcode.setOnClickListener(this);
        tvVoiceVerificationcode.setOnClickListener(this);
        btnPhonenumModify.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so these two are turned off again after
        // registering and the text watchers re-enable them; the voice-code view is left clickable.
        tvObtainVerificationcode.setClickable(false);
        btnPhonenumModify.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        // Each branch leaves toast empty when it starts a request, or sets an error message; only
        // a non-empty message is shown at the end.
        String toast = "";
        switch (view.getId()) {
            case R.id.tv_obtainVerificationcode:
                String etPhoneNumStr = etPhoneNum.getText().toString().trim();
                // An invalid number or no network only shows a toast; otherwise the button stays
                // disabled until judgeUserRegisted restores it, and type 0 selects an SMS code.
                if (MobileUtils.isMobile(etPhoneNumStr)) {
                    if (NetUtil.isHasNet(this)) {
                        tvObtainVerificationcode.setClickable(false);
                        // Normally created in initComponent; recreated here if null so there is a
                        // dialog to show.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        judgeUserRegisted(etPhoneNumStr, 0);
                    } else {
                        toast = "请检查网络是否通畅！";
                    }
                } else {
                    toast = getString(R.string.phonenum_judge);
                }
                break;
            case R.id.btn_phonenum_modify:
                String phoneNum = etPhoneNum.getText().toString().trim();
                String verNum = etVerificationcode.getText().toString().trim();
                if (MobileUtils.isMobile(phoneNum)) {
                    // Only the length is checked here: a 3-character code gets the
                    // verification-code toast, and 4 or more characters are sent.
                    if (verNum.length() >= 4) {
                        if (NetUtil.isHasNet(this)) {
                            if (progressDialog == null) {
                                progressDialog = new ProgressDialog(this);
                            }
                            progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                            progressDialog.show();
                            // Sends an empty client ID and login type 1; changePhoneNum's UI
                            // callback closes the progress dialog when the result arrives.
                            changePhoneNum("", oldPhoneNum, phoneNum, verNum, 1);
                        } else {
                            toast = "请检查网络是否通畅！";
                        }
                    } else {
                        toast = getString(R.string.verification_code_judge);
                    }
                } else {
                    toast = getString(R.string.phonenum_judge);
                }
                break;
            case R.id.tv_voice_verificationcode:
                String phoneNumStr = etPhoneNum.getText().toString().trim();
                if (MobileUtils.isMobile(phoneNumStr)) {
                    if (NetUtil.isHasNet(this)) {
                        // Type 1 requests a voice code; no countdown runs for it, and only its
                        // clickable state is toggled off here and back on by the callbacks.
                        tvVoiceVerificationcode.setClickable(false);
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        judgeUserRegisted(phoneNumStr, 1);
                    } else {
                        toast = "请检查网络是否通畅！";
                    }
                } else {
                    toast = getString(R.string.phonenum_judge);
                }
                break;
        }
        if (!toast.equals("")) {
            ToastUtils.showShort(toast);
        }
    }

    /**
     * Drives the get-code button's label and state while an SMS code is pending.
     */
    private class MyCountDownTimer extends CountDownTimer {

        //第一个参数是总的时长,第二个参数是间隔的时长 即每隔多久调用 onTick
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_gray);
            // Integer division drops the fraction: 45300 ms left shows 45s.
            tvObtainVerificationcode.setText(getString(R.string.already_send) + "( " + String.valueOf(millisUntilFinished / 1000) + "s )");
        }

        @Override
        public void onFinish() {
            // Restores the button and clears isTiming; the error path and onStop also call it
            // directly to reset without waiting for the timer to run out.
            tvObtainVerificationcode.setClickable(true);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
            tvObtainVerificationcode.setText(getString(R.string.again_obtain));
            isTiming = false;
        }
    }

    /**
     * Shown after a successful change: a prompt dialog 80% of the screen wide (864 px on a 1080 px
     * screen) with the background dimmed to 0.4.
     */
    private void initIsLoginDialog() {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int widthProcess = ScreenUtils.getScreenWidth(this);
        WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
        params.width = (int) (widthProcess * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        inputDialog.getWindow().setLayout(params.width, params.height);
        LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_prompt_context = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        tv_prompt_context.setText("平台服务将在48小时内联系您完成手机号码修改，\r\n或者您可以直接拨打客服电话000-12345678");
        tv_cancel.setText("取消");
        tv_ok.setText("确定");
        // Cancel only dismisses, which leaves the user on this screen.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                // OK dismisses the dialog and passes MainActivity.class to
                // ActivityStack.finishWithoutActivity.
                ActivityStack.getInstance().finishWithoutActivity(MainActivity.class);
            }
        });
    }

    /**
     * 手机号码修改请求
     *
     * @param clientID     设备ID
     * @param oldPhoneNum  原手机号码
     * @param newLoginName 新手机号码
     * @param phoneCode    验证码
     * @param loginType    登录类型
     */
    private void changePhoneNum(final String clientID, final String oldPhoneNum, final String newLoginName, final String phoneCode, final int loginType) {
        // The network task blocks, so it runs on the IO executor; only status 0 counts as success
        // and opens the prompt dialog, and any other status shows a failure toast.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int status = new ModPhoneNumTask(clientID, oldPhoneNum, newLoginName, phoneCode, loginType).getResultObject().getStatus();
                    // status is final so the UI runnable can read it; the progress dialog is
                    // dismissed before either outcome.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            if (status == 0) {
                                initIsLoginDialog();
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断用户是否已经注册
     *
     * @param etPhoneNumStr    手机号码
     * @param verCodeType 验证码类型
     */
    private void judgeUserRegisted(final String etPhoneNumStr, final int verCodeType) {
        // Runs the registration check and, when it passes, the code request one after the other on
        // the same background thread; every outcome posts a UI runnable that closes the progress
        // dialog and re-enables the button that onClick disabled.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int status = new UserIsRegistedTask(etPhoneNumStr).getResultObject().getStatus();
                    if (status == 0) {
                        //未注册-获取验证码
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (verCodeType == 0) {
                                    myCountDownTimer.start();
                                    isTiming = true;
                                }
                            }
                        });
                        // Runs on the same background thread right after the countdown runnable is
                        // posted, without waiting for that runnable to execute.
                        final int resultObjectStatus = new ObtainVerCodeTask(etPhoneNumStr, verCodeType).getResultObject().getStatus();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (resultObjectStatus == 0) {
                                    ToastUtils.showShort(getString(R.string.verification_code_already_send));
                                    // On success only the voice button is re-enabled; the SMS
                                    // button stays disabled under the countdown until onFinish.
                                    if (verCodeType == 1) {
                                        tvVoiceVerificationcode.setClickable(true);
                                    }
                                } else {
                                    ToastUtils.showShort("获取验证码失败");
                                    // On failure the countdown is cancelled and the button is
                                    // reset by hand, with the same steps as onFinish.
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
                    } else if (status == 1005) {
                        // Status 1005 gets its own message; like the generic branch below, it only
                        // closes the dialog and restores the tapped button, with no countdown to
                        // stop.
                        runOnUiThread(new Runnable() {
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
                    } else {
                        // On any other status the dialog is closed and the button disabled in
                        // onClick is turned back on.
                        runOnUiThread(new Runnable() {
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
                    }
                } catch (XZMessageException e) {
                    // An exception re-enables the tapped button and stops a countdown that may
                    // already be running.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.showShort("请求失败,请稍后再试");
                            if (verCodeType == 0) {
                                myCountDownTimer.cancel();
                                // onFinish is invoked directly after cancel, because cancel alone
                                // would leave the gray label and isTiming still set.
                                myCountDownTimer.onFinish();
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
        // Canceling stops ticks from touching views after the screen leaves, and a running
        // countdown is reset so the button can be used again on return.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            if (isTiming) {
                myCountDownTimer.onFinish();
            }
        }
    }
}
