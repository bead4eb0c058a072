/*
 * Screen for changing the account phone while the old number can still receive codes. It shows the
 * old number from the bundle and lets the user request an SMS code (type 0) or a voice code (type
 * 1). Once exactly four characters are typed, it checks the code with the server and opens
 * PhoneCanReceiveNumModifyActivity. Server tasks run on the XZTaskExecutor IO pool, and their
 * results come back through runOnUiThread. A 90 s MyCountDownTimer locks the SMS button while a
 * code is pending, and onFinish, called directly on failures and in onStop, unlocks it.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify;

import android.app.ProgressDialog;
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
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.CheckPhoneCodeTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ObtainVerCodeTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

public class CanReceiveActivity extends BaseExtActivity implements View.OnClickListener {


    @BindView(R.id.tv_old_phone_num)
    TextView tvOldPhoneNum;
    @BindView(R.id.etVerificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.tv_obtainVerificationcode)
    TextView tvObtainVerificationcode;
    @BindView(R.id.tv_voice_verificationcode)
    TextView  tvVoiceVerificationcode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rlyt_can_receive)
    RelativeLayout rlytCanReceive;
    private boolean isTiming = false;
    /**
     * Old phone number taken from the bundle; initComponent shows it, and onClick reads it back
     * from that view as the number to verify.
     */
    private String loginName;
    private ProgressDialog progressDialog;
    /**
     * Used here only to pass on to the next screen.
     */
    private String clientID;
    private MyCountDownTimer myCountDownTimer;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_can_receive);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without a bundle both fields stay null, the old-number view shows empty text, and
        // requests are sent with an empty number.
        if(bundle!=null){
            clientID=bundle.getString("clientID");
            loginName=bundle.getString("loginName");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Relies on initBundle having already filled loginName.
        tvOldPhoneNum.setText(loginName);
        progressDialog = new ProgressDialog(this);
        // 90000 ms in 1000 ms steps gives labels counting down from about 90 s, one second per
        // tick.
        myCountDownTimer = new MyCountDownTimer(90000, 1000);
        // The code field is normally empty at this point, so Next starts disabled and gets its
        // click listener only once it is enabled.
        if(TextUtils.isEmpty(etVerificationcode.getText().toString().trim())){
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
        }else{
            btnNext.setClickable(true);
            btnNext.setOnClickListener(this);
            btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
        }

        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a trimmed length of exactly 4 enables Next: typing the fourth digit enables
                // it, and a fifth or a deletion disables it again.
                if(etVerificationcode.getText().toString().trim().length()==4){
                    btnNext.setClickable(true);
                    btnNext.setOnClickListener(CanReceiveActivity.this);
                    btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
                }else{
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A touch on the background while the code field has focus hides the keyboard and is
        // consumed; otherwise it passes on.
        rlytCanReceive.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isConsume = false;
                if (etVerificationcode.isFocused()) {
                    CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                    isConsume = true;
                }
                return isConsume;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Next is not registered here; initComponent and the text watcher attach its listener when
        // it is enabled.
        tvObtainVerificationcode.setOnClickListener(this);
        tvVoiceVerificationcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Collects at most one message, shown as a single toast after the switch.
        String msg = null;
        // Both code requests and the check use the displayed old number, trimmed.
        String etPhoneNumStr= tvOldPhoneNum.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_obtainVerificationcode://获取验证码
                if (NetUtil.isHasNet(this)) {
                        //获取验证码
                        obtainVerCode(etPhoneNumStr,0);
                    }
                 else {
                    msg = "请检查网络是否通畅！";
                }
                break;
            case R.id.tv_voice_verificationcode://获取语音验证码
                if (NetUtil.isHasNet(this)) {
                        //获取验证码
                        tvVoiceVerificationcode.setClickable(false);
                        obtainVerCode(etPhoneNumStr, 1);
                    } else {
                    msg = "请检查网络是否通畅！";
                }
                break;
            case R.id.btn_next://验证
                String etVerificationcodeStr = etVerificationcode.getText().toString().trim();
                // A second guard: the watcher already keeps Next disabled unless the code has
                // exactly four characters.
                if (etVerificationcodeStr.length() < 4) {
                    msg = getString(R.string.verification_code_judge);
                    break;
                }
                if (NetUtil.isHasNet(this)) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this);
                    }
                    progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                    // The dialog stays up until checkPhoneCode dismisses it in its result or
                    // exception path.
                    progressDialog.show();
                    checkPhoneCode(etPhoneNumStr, etVerificationcodeStr);

                } else {
                    msg = "请检查网络是否通畅！";
                }
                break;
        }
        if (msg != null) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Runs CheckPhoneCodeTask on an IO thread. Status 0 opens the next screen with clientID and
     * the old number, and any other status shows a failure toast. Each path first dismisses the
     * dialog on the UI thread. On XZMessageException no message is shown.
     */
    private void checkPhoneCode( final String oldPhoneNumStr, final String etVerificationcodeStr) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // Called on the worker thread, so the UI is not held while the check runs;
                    // only the status is kept for the UI callback.
                    final int status = new CheckPhoneCodeTask(oldPhoneNumStr, etVerificationcodeStr).getResultObject().getStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            if (status == 0) {
                                Bundle bundle=new Bundle();
                                bundle.putString("clientID",clientID);
                                bundle.putString("oldPhoneNum",oldPhoneNumStr);
                                IntentUtils.showActivity(CanReceiveActivity.this, PhoneCanReceiveNumModifyActivity.class,bundle);
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 获取验证码
     *
     * @param verCodeType 1是获取语音验证码
     */
    private void obtainVerCode(final String etPhoneNumStr, final int verCodeType) {
        // The SMS countdown starts before the request is sent, so its button locks at once; voice
        // requests skip the timer.
        if (verCodeType == 0) {
            myCountDownTimer.start();
        }
        // Any verCodeType other than 0 follows the voice branches in every result path below.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int status = new ObtainVerCodeTask(etPhoneNumStr, verCodeType).getResultObject().getStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 0) {
                                ToastUtils.showShort(getString(R.string.verification_code_already_send));
                                if (verCodeType == 1) {//语音验证码
                                    tvVoiceVerificationcode.setClickable(true);
                                }
                            } else {
                                ToastUtils.showShort("获取验证码失败");
                                // A failed SMS request stops the countdown and restores the button
                                // by hand, with the same effects as onFinish.
                                if (verCodeType == 0) {//计时器的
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("获取验证码失败");
                            if (verCodeType == 0) {
                                // CountDownTimer.cancel does not call onFinish, so onFinish is
                                // called directly to reset the SMS button.
                                myCountDownTimer.cancel();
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
        // Cancelling on stop keeps ticks from reaching views after the activity leaves the screen.
        // The button is then reset, so a new code can be requested when the user returns.
        if (myCountDownTimer != null) {
            // myCountDownTimer is null here only if initComponent has not run.
            myCountDownTimer.cancel();
            myCountDownTimer.onFinish();
        }
    }

    /**
     * Drives the SMS button state by touching the activity's views directly. It is built in
     * initComponent and started from obtainVerCode.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_gray);
            // millisUntilFinished is truncated to whole seconds; for example, 45300 ms gives 45
            // and the label "(already_send text)( 45s )".
            tvObtainVerificationcode.setText(getString(R.string.already_send) + "( " + String.valueOf(millisUntilFinished / 1000) + "s )");
        }

        @Override
        public void onFinish() {
            // Besides ending the countdown, this is also called directly from onStop and after a
            // request exception to unlock the button.
            tvObtainVerificationcode.setClickable(true);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
            tvObtainVerificationcode.setText(getString(R.string.again_obtain));
            isTiming = false;

        }
    }
}
