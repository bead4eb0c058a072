/*
 * Screen where a user types a new mobile number and a verification code to replace oldPhoneNum,
 * which is read from the launching bundle. Text watchers keep the code-request view clickable only
 * while the number is 11 characters, and the submit button only while a code is also present; the
 * boolean phoneNum carries the number check into the code watcher. The code and voice-code buttons
 * run judgeUserRegisted on the IO executor, which checks the number, requests a code and posts
 * each result back through runOnUiThread. A 90-second MyCountDownTimer and isTiming lock the SMS
 * button meanwhile. Submit runs changePhoneNum; on success it opens a prompt dialog that finishes
 * this screen.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.forgetpassword;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ModPhoneNumTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ObtainVerCodeTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.UserIsRegistedTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.util.MobileUtils;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

public class PhoneNumModifyActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * These fields have no access modifier, which lets PhoneNumModifyActivity$$ViewBinder in the
     * same package assign them and set them back to null.
     */
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;
    @BindView(R.id.tv_obtainVerificationcode)
    TextView tvObtainVerificationcode;
    @BindView(R.id.rlyt_new_phonenum)
    RelativeLayout rlytNewPhonenum;
    @BindView(R.id.etVerificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.rlyt_Verificationcode)
    RelativeLayout rlytVerificationcode;
    @BindView(R.id.btn_phonenum_modify)
    Button btnPhonenumModify;
    @BindView(R.id.rlyt_phonenum_modify)
    RelativeLayout rlytPhonenumModify;
    @BindView(R.id.tv_voice_verificationcode)
    TextView tvVoiceVerificationcode;
    /**
     * The number being replaced, taken from the "oldPhoneNum" bundle extra and sent unchanged with
     * the change request on submit.
     */
    private String oldPhoneNum;
    private ProgressDialog progressDialog;
    /**
     * Created once in initComponent and shared by the click handlers, the worker callbacks and
     * onStop.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * True while the trimmed number field is exactly 11 characters; the code watcher reads it to
     * decide whether submit may be enabled.
     */
    private boolean phoneNum = false;
    /**
     * Set when the SMS countdown starts. Cleared by onFinish, by a failed request that cancels the
     * timer, or by onStop. While it is true, the number watcher leaves the request button in the
     * state the timer gave it.
     */
    private boolean isTiming = false;//判断是否计时

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phonenum_modify);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getString returns null when the extra is absent, and in that case a null
        // oldPhoneNum goes out with the change request.
        oldPhoneNum = bundle.getString("oldPhoneNum");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        progressDialog = new ProgressDialog(this);
        // 90000 ms in total with a tick every 1000 ms gives a lockout of about 90 seconds, shown
        // as whole seconds remaining.
        myCountDownTimer = new MyCountDownTimer(90000, 1000);
        // Applies the same enable rules as the watchers below to whatever text the fields hold at
        // start. For example, an 11-character number with an empty code enables only the request
        // button.
        String phoneNumStr = etPhoneNum.getText().toString().trim();
        String verCode = etVerificationcode.getText().toString().trim();
        if (phoneNumStr != null && !phoneNumStr.isEmpty()) {
            // Only the length is tested here; the full mobile-number check happens in onClick
            // through MobileUtils.isMobile.
            if (phoneNumStr.length() == 11) {
                tvObtainVerificationcode.setClickable(true);//可以获取验证码
                tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                if (verCode == null || verCode.isEmpty()) {
                    btnPhonenumModify.setClickable(false);
                    btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                } else {
                    btnPhonenumModify.setClickable(true);
                    btnPhonenumModify.setBackgroundResource(R.drawable.select_shape_bg_green);
                }
                phoneNum = true;
            } else {
                tvObtainVerificationcode.setClickable(false);//不可以获取验证码
                tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                btnPhonenumModify.setClickable(false);
                btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                phoneNum = false;
            }
        } else {
            tvObtainVerificationcode.setClickable(false);//不可以获取验证码
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
            btnPhonenumModify.setClickable(false);
            btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
            phoneNum = false;
        }
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, and trims it, so leading or trailing
                // spaces do not count toward the 11 characters.
                String phoneNumStr = etPhoneNum.getText().toString().trim();
                if (phoneNumStr.length() == 11) {
                    // During a countdown the request button is left as onTick set it, so typing
                    // cannot re-enable it early.
                    if (!isTiming) {
                        tvObtainVerificationcode.setClickable(true);//可以获取验证码
                        tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }
                    String verCode = etVerificationcode.getText().toString().trim();
                    if (verCode.length() == 0) {
                        btnPhonenumModify.setClickable(false);
                        btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        btnPhonenumModify.setClickable(true);
                        btnPhonenumModify.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }
                    phoneNum = true;
                } else {
                    // Any other length disables both buttons, even during a countdown; the next
                    // onTick makes the request button unclickable again in any case.
                    tvObtainVerificationcode.setClickable(false);//不可以获取验证码
                    tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                    btnPhonenumModify.setClickable(false);
                    btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                    phoneNum = false;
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
                String verCode = etVerificationcode.getText().toString().trim();
                if (verCode.length() == 0) {
                    btnPhonenumModify.setClickable(false);
                    btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                } else {
                    // A non-empty code alone cannot enable submit: it also needs phoneNum, which
                    // only the number watcher or initComponent set.
                    if (phoneNum == true) {
                        btnPhonenumModify.setClickable(true);
                        btnPhonenumModify.setBackgroundResource(R.drawable.select_shape_bg_green);
                    } else {
                        btnPhonenumModify.setClickable(false);
                        btnPhonenumModify.setBackgroundResource(R.drawable.bg_button_green_tr);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //隐藏软键盘
        rlytPhonenumModify.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the bottom layout hides the keyboard for whichever field has focus and
                // consumes the touch. With neither field focused it returns false, so the touch is
                // passed on.
                boolean isFocusedPhonenum = etPhoneNum.isFocused();
                boolean isFocusedCode = etVerificationcode.isFocused();
                Context context = null;
                ClearEditText clearEditText = null;
                if (isFocusedPhonenum) {
                    context = etPhoneNum.getContext();
                    clearEditText = etPhoneNum;
                } else if (isFocusedCode) {
                    context = etVerificationcode.getContext();
                    clearEditText = etVerificationcode;
                } else {
                    return false;
                }
                CommonUtils.hideSoftInput(context, clearEditText);
                return true;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // All three clicks go to onClick, which switches on the view id.
        tvObtainVerificationcode.setOnClickListener(this);
        tvVoiceVerificationcode.setOnClickListener(this);
        btnPhonenumModify.setOnClickListener(this);
        // Both buttons are made unclickable here whatever the fields contain; the text watchers
        // enable them again on the next edit that meets their rules.
        tvObtainVerificationcode.setClickable(false);//不可以获取验证码
        btnPhonenumModify.setClickable(false);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_obtainVerificationcode: //点击获取验证码
                String phoneNumStr = etPhoneNum.getText().toString().trim();
                // isMobile checks more than the 11-character length the watcher tests; a number
                // that fails only shows a toast, and no request is made.
                if (MobileUtils.isMobile(phoneNumStr)) {
                    if (NetUtil.isHasNet(this)) {
                        // Disabled before the request starts so a second tap cannot send another;
                        // the worker's result callbacks re-enable it.
                        tvObtainVerificationcode.setClickable(false);
                        if (progressDialog == null) {
                            // initComponent already created the dialog, so this only guards a null
                            // field; the same dialog is reused for every request.
                            progressDialog = new ProgressDialog(PhoneNumModifyActivity.this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        // Type 0 starts the countdown once the registration check passes.
                        judgeUserRegisted(phoneNumStr, 0);//获取验证码

                    } else {
                        ToastUtils.showShort("请检查网络是否通畅！");
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                }
                break;
            case R.id.tv_voice_verificationcode: //点击获取语音验证码
                String phoneNumStr2 = etPhoneNum.getText().toString().trim();
                if (MobileUtils.isMobile(phoneNumStr2)) {
                    if (NetUtil.isHasNet(this)) {
                        tvObtainVerificationcode.setClickable(false);
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(PhoneNumModifyActivity.this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        // Type 1 never starts the countdown; judgeUserRegisted makes the voice
                        // button clickable again when the code request finishes.
                        judgeUserRegisted(phoneNumStr2, 1);//语音获取验证码

                    } else {
                        ToastUtils.showShort("请检查网络是否通畅！");
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                }
                break;
            case R.id.btn_phonenum_modify: //完成按钮
                String newphoneNum = etPhoneNum.getText().toString().trim();//新手机号
                String vercode = etVerificationcode.getText().toString().trim();//验证码

                if (!MobileUtils.isMobile(newphoneNum)) {
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                } else if (vercode.length() < 4) {
                    ToastUtils.showShort(getString(R.string.verification_code_judge));
                } else {
                    if (NetUtil.isHasNet(this)) {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(PhoneNumModifyActivity.this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        // clientID is sent empty and loginType is fixed at 1; the new number and
                        // code come from the trimmed fields.
                        changePhoneNum("", oldPhoneNum, newphoneNum, vercode, 1);

                    } else {
                        ToastUtils.showShort("请检查网络是否通畅！");
                    }
                }
                break;
        }
    }

    /**
     * Shows a prompt dialog 80% of the screen wide over a background dimmed at 0.4. OK dismisses
     * it, finishes PhoneNumUnavailableActivity through ActivityStack and then finishes this
     * activity. Cancel only dismisses it, leaving the user on this screen.
     */
    private void initIsLoginDialog() {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);

        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int width = ScreenUtils.getScreenWidth(this);
        // For a 1080-pixel-wide screen, 1080 * 0.8 gives an 864-pixel dialog; the int cast drops
        // any fraction.
        inputDialog.getWindow().setLayout((int) (width * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llytPrompt.setVisibility(View.VISIBLE);

        tvPromptContext.setText("平台服务将在48小时内联系您完成手机号码修改，\r\n或者您可以直接拨打客服电话000-00000000");
        tvCancel.setText("取消");
        tvOk.setText("确定");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                ActivityStack.getInstance().finishActivity(PhoneNumUnavailableActivity.class);
                PhoneNumModifyActivity.this.finish();
            }
        });
    }

    //修改手机号
    private void changePhoneNum(final String clientID, final String oldPhoneNum, final String newLoginName, final String phoneCode, final int loginType) {
        // Creating ModPhoneNumTask and reading its result happen on the IO executor, off the UI
        // thread; only the outcome is posted back.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ModPhoneNumTask task = null;
                try {
                    task = new ModPhoneNumTask(clientID, oldPhoneNum, newLoginName, phoneCode, loginType);
                    final int status = task.getResultObject().getStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // Status 0 counts as success and opens the prompt. Any other status
                            // only shows a toast, leaving the fields filled in for another try.
                            if (status == 0) {
                                initIsLoginDialog();
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    // On XZMessageException the dialog is dismissed and the trace printed; no
                    // message is shown to the user.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs two requests in sequence on the IO executor. UserIsRegistedTask checks the number, and
     * only a status of 0 goes on to ObtainVerCodeTask with verCodeType: 0 from the code button, 1
     * from the voice button. Each outcome is posted to the UI thread to dismiss the dialog and
     * restore the button that outcome calls for.
     */
    private void judgeUserRegisted(final String etPhoneNumStr, final int verCodeType) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                UserIsRegistedTask task = null;
                try {
                    task = new UserIsRegistedTask(etPhoneNumStr);
                    int status = task.getResultObject().getStatus();
                    if (status == 0) {
                        // The countdown starts as soon as the check passes, before the code
                        // request finishes, so a failed code request below has to cancel it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (verCodeType == 0) {
                                    myCountDownTimer.start();//启动获取验证码倒计时器
                                    isTiming = true;
                                }
                            }
                        });
                        // Runs on the worker thread straight after posting the timer start, so the
                        // timer may already be ticking while this request is in progress.
                        ObtainVerCodeTask obtainVerCodeTask = new ObtainVerCodeTask(etPhoneNumStr, verCodeType);
                        final int verCodeStatus = obtainVerCodeTask.getResultObject().getStatus();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (verCodeStatus == 0) {
                                    ToastUtils.showShort(getString(R.string.verification_code_already_send));
                                    if (verCodeType == 1) {
                                        tvVoiceVerificationcode.setClickable(true);
                                    }
                                } else {
                                    ToastUtils.showShort("获取验证码失败");
                                    // On the SMS path a failure cancels the timer and restores the
                                    // button as onFinish would. For example, if the failure
                                    // arrives 3 seconds into the countdown, the button switches to
                                    // the retry text at once instead of after 90 seconds.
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
                        // No timer was started on this path, so only the button of the requested
                        // type is re-enabled, alongside the already-registered message.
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
                        // Any other check status re-enables only the SMS request button, whichever
                        // type was requested.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                tvObtainVerificationcode.setClickable(true);
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        });
                    }
                } catch (XZMessageException e) {
                    // The exception can come from either task, so the timer may or may not be
                    // running, and isTiming tells which. For example, an exception in the type-0
                    // code request after the check passed cancels the timer, resets the text and
                    // enables the button. The SMS button is enabled only when no countdown is
                    // active.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            if (verCodeType == 0 && isTiming) {
                                myCountDownTimer.cancel();
                                tvObtainVerificationcode.setText(getString(R.string.again_obtain));
                                isTiming = false;
                            }
                            if (!isTiming) {
                                tvObtainVerificationcode.setClickable(true);
                                tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                            }
                            tvVoiceVerificationcode.setClickable(true);
                            ToastUtils.showShort("请求失败,请稍后再试");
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
        // Cancelling in onStop means the countdown does not restart on return, so the button is
        // reset here as onFinish would do.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();//停止计时器
            // When no countdown was running the request button is left as it is, since the
            // watchers already control it.
            if (isTiming) {
                tvObtainVerificationcode.setClickable(true);
                tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                tvObtainVerificationcode.setText(getString(R.string.again_obtain));
                isTiming = false;
            }
        }
    }

    /**
     * Drives the SMS request button during the countdown by writing the activity's views and
     * isTiming directly. Cancelling it prevents onFinish, so every caller of cancel resets the
     * button itself.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //每隔countDownInterval毫秒会回调一次onTick()方法
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_gray);
            // millisUntilFinished / 1000 truncates, so 45600 ms left shows 45. Every tick also
            // forces the button gray and unclickable, overriding any watcher change within about a
            // second.
            tvObtainVerificationcode.setText(getString(R.string.already_send) + "( " + String.valueOf((millisUntilFinished / 1000)) + "s )");
        }

        @Override
        public void onFinish() {
            // Runs only when the full 90 seconds pass uncancelled; the failure paths and onStop
            // repeat this reset because their cancel suppresses this call.
            tvObtainVerificationcode.setClickable(true);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
            tvObtainVerificationcode.setText(getString(R.string.again_obtain));
            isTiming = false;
        }
    }

}
