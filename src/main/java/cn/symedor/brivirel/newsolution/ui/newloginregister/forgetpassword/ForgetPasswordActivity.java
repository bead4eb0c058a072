/*
 * Forgot-password screen where the user types a phone number and asks for a verification code. A
 * text watcher makes the obtain-code button clickable and green only while the trimmed input is
 * exactly 11 characters. A click validates the number with MobileUtils and checks the network,
 * then shows a progress dialog and runs a UserIsRegistedTask on the IO executor. Its status is
 * handed back to the UI thread, which opens ForgetModifyPasswordActivity or shows a toast.
 * Touching the root layout hides the keyboard, and a separate text link opens
 * PhoneNumUnavailableActivity.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.forgetpassword;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.UserIsRegistedTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.util.MobileUtils;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

/**
 * description:忘记密码
 */

public class ForgetPasswordActivity extends BaseExtActivity implements View.OnClickListener {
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
    @BindView(R.id.rlyt_phone_num)
    RelativeLayout rlytPhoneNum;
    @BindView(R.id.tv_phonenum_unavailable)
    TextView tvPhonenumUnavailable;
    @BindView(R.id.btn_obtain_ver_code)
    Button btnObtainVerCode;
    @BindView(R.id.rlyt_forget_password)
    RelativeLayout rlytForgetPassword;

    /**
     * Created in initComponent and recreated in onClick if null. The background task dismisses it
     * once the lookup ends.
     */
    private ProgressDialog progressDialog;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        progressDialog = new ProgressDialog(ForgetPasswordActivity.this);
        // Sets the button's starting state from any text already in the field. Empty text leaves
        // it unclickable with the bg_button_green_tr background.
        String etPhoneNumStr = etPhoneNum.getText().toString().trim();
        if (etPhoneNumStr == null || etPhoneNumStr.isEmpty()) {
            btnObtainVerCode.setClickable(false);
            btnObtainVerCode.setBackgroundResource(R.drawable.bg_button_green_tr);
        } else {
            btnObtainVerCode.setClickable(true);
            btnObtainVerCode.setBackgroundResource(R.drawable.select_shape_bg_green);
        }

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, trimmed, rather than s. For example, eleven digits plus a
                // trailing space still enable the button, while 10 or 12 characters disable it.
                int length = etPhoneNum.getText().toString().trim().length();
                if (length == 11) {
                    btnObtainVerCode.setClickable(true);
                    btnObtainVerCode.setBackgroundResource(R.drawable.select_shape_bg_green);
                } else {
                    btnObtainVerCode.setClickable(false);
                    btnObtainVerCode.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rlytForgetPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes the touch only when the phone field had focus and the keyboard was
                // hidden. Otherwise the event passes on unhandled.
                boolean result = false;
                if (etPhoneNum.isFocused()) {
                    CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                    result = true;
                }
                return result;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        tvPhonenumUnavailable.setOnClickListener(this);
        btnObtainVerCode.setOnClickListener(this);
        // This must come after setOnClickListener, because registering a click listener makes an
        // Android view clickable again. The text watcher re-enables the button at 11 characters.
        btnObtainVerCode.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phonenum_unavailable:
                CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                IntentUtils.showActivity(this, PhoneNumUnavailableActivity.class);
                break;
            case R.id.btn_obtain_ver_code:
                String text = etPhoneNum.getText().toString().trim();
                // The 11-character gate only enables the button. This format check decides whether
                // any request is sent; if it fails, the phonenum_judge toast is shown instead.
                if (MobileUtils.isMobile(text)) {
                    CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                    if (!NetUtil.isHasNet(this)) {
                        ToastUtils.showShort("请检查网络是否通畅！");
                    } else {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        judgeUserRegisted(text);
                    }

                } else {
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                }
                break;
        }
    }


    /**
     * 判断用户是否注册
     */
    private void judgeUserRegisted(final String etPhoneNumStr) {
        // The registration query runs on the IO pool, off the main thread. Only the dialog and
        // navigation work is posted back through runOnUiThread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final UserIsRegistedTask task = new UserIsRegistedTask(etPhoneNumStr);
                    // Copied into a final local so the posted UI runnable can still read it after
                    // this worker moves on.
                    final int registStatus = task.getResultObject().getStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // Only status 1005 moves forward, passing the trimmed number under key
                            // "phoneNum" to ForgetModifyPasswordActivity. Status 0 shows the
                            // not-registered toast, and every other value shows the generic retry
                            // toast.
                            if (registStatus == 1005) {
                                Bundle bundle=new Bundle();
                                bundle.putString("phoneNum",etPhoneNumStr);
                                IntentUtils.showActivity(ForgetPasswordActivity.this, ForgetModifyPasswordActivity.class,bundle);
                            } else if (registStatus == 0) {
                                ToastUtils.showShort("手机还未注册，请先注册");
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    // For an XZMessageException the dialog is closed and the stack trace printed.
                    // The user sees no toast in this case.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected View getHeaderView() {
        // Supplies no header view from this activity.
        return null;
    }
}
