/*
 * Takes a phone number and asks a background task whether it belongs to a registered user.
 * initComponent sets up the dialog, the Next button's enabled look and the keyboard-hiding touch
 * handler, and initListener attaches the click listener. onClick checks the number's format and
 * the network, then shows the shared progressDialog and calls judgeUserRegisted. That method runs
 * the task off the UI thread and returns to it to dismiss the dialog and act on the status.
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
 * 未申请或变更手机号
 */
public class PhoneNumUnavailableActivity extends BaseExtActivity implements View.OnClickListener {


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
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rlyt_phonenum_unavailable)
    RelativeLayout rlytPhonenumUnavailable;


    /**
     * Created in initComponent and recreated in onClick if null. judgeUserRegisted dismisses it
     * once a status arrives or when the task throws.
     */
    private ProgressDialog progressDialog;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phonenum_unavailable);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        progressDialog = new ProgressDialog(this);

        // Sets the Next button's starting state: any non-empty trimmed text enables it with the
        // select_shape_bg_green background, while an empty field leaves it unclickable with
        // bg_button_green_tr.
        String phonenum = etPhoneNum.getText().toString().trim();
        if (phonenum == null || phonenum.isEmpty()) {
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
        } else {
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
        }

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a trimmed length of exactly 11 enables Next, so 10 or 12 characters keep it
                // disabled. An interior space counts toward the 11, because trim strips only the
                // ends.
                if (etPhoneNum.getText().toString().trim().length() == 11) {
                    btnNext.setClickable(true);
                    btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
                } else {
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        rlytPhonenumUnavailable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the field has focus, a touch on the root layout hides the keyboard and is
                // consumed by returning true; otherwise returning false lets the touch pass on.
                if (etPhoneNum.isFocused()) {
                    CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        btnNext.setOnClickListener(this);
        // setOnClickListener makes a View clickable, so clickability is switched off again
        // afterward; the text watcher turns it back on at 11 characters.
        btnNext.setClickable(false);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String phoneNum = etPhoneNum.getText().toString().trim();
                String text = "";
                // If MobileUtils.isMobile rejects the number, only a toast appears, and no dialog
                // or request starts.
                if (MobileUtils.isMobile(phoneNum) == false) {
                    text = getString(R.string.phonenum_judge);
                    ToastUtils.showShort(text);
                } else {
                    CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                    // The keyboard is hidden before the network check, so it closes even when the
                    // device is offline and a toast is all that follows.
                    if (NetUtil.isHasNet(PhoneNumUnavailableActivity.this)) {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(PhoneNumUnavailableActivity.this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        judgeUserRegisted(phoneNum);
                    } else {
                        text = "请检查网络是否通畅！";
                        ToastUtils.showShort(text);
                    }
                }
                break;
        }
    }

    private void judgeUserRegisted(final String oldPhoneNum) {
        // The task is built and its result read on an IO executor thread. runOnUiThread then
        // carries the status back, because the dialog, the toasts and starting an activity are UI
        // work.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final int status;
                try {
                    UserIsRegistedTask userIsRegistedTask = new UserIsRegistedTask(oldPhoneNum);
                    status = userIsRegistedTask.getResultObject().getStatus();

                    // Status 0 shows a not-registered toast. Status 1005 opens
                    // PhoneNumModifyActivity with the entered number under "oldPhoneNum". Any
                    // other status shows a retry-later toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            if (status == 0) {
                                ToastUtils.showShort("手机号不是脉门用户");
                            } else if (status == 1005) {
                                Bundle bundle = new Bundle();
                                bundle.putString("oldPhoneNum", oldPhoneNum);
                                IntentUtils.showActivity(PhoneNumUnavailableActivity.this, PhoneNumModifyActivity.class, bundle);
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    // When the task throws, no toast is shown; only the dialog is dismissed and
                    // the stack trace printed.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }

            }
        });
    }


}
