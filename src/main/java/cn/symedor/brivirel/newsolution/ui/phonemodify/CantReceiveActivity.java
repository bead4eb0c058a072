/*
 * Screen for changing the account phone when the old number can no longer receive codes. The old
 * number is prefilled and locked when the bundle supplies loginName, and typed otherwise. After a
 * mobile-format check, it asks the server whether the number belongs to a registered user. Status
 * 1005 opens PhoneCantReceiveNumModifyActivity with that number, status 0 reports that the number
 * is not a user, and any other status shows a generic failure. The request runs on the
 * XZTaskExecutor IO pool, and its result is handled through runOnUiThread.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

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

public class CantReceiveActivity extends BaseExtActivity implements View.OnClickListener {


    @BindView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rlyt_phonenum_unavailable)
    RelativeLayout rlytPhonenumUnavailable;
    /**
     * Old phone number from the bundle; when present it fills and locks the phone field.
     */
    private String loginName;
    private ProgressDialog progressDialog;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cant_receove_phone_num_aty);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if(bundle!=null){
            loginName=bundle.getString("loginName");
        }
    }


    @Override
    public void initComponent() {
        super.initComponent();
        // Making the field unfocusable keeps a prefilled number from being edited.
        if(!TextUtils.isEmpty(loginName)){
            etPhoneNum.setText(loginName);
            etPhoneNum.setFocusable(false);
            etPhoneNum.setFocusableInTouchMode(false);
        }
        progressDialog=new ProgressDialog(this);
        String etPhoneNumStr = etPhoneNum.getText().toString().trim();
        // The watcher is added only after setText, so a prefilled number is judged by this
        // non-empty check alone, not by the 11-character rule.
        if(etPhoneNumStr==null||etPhoneNumStr.isEmpty()){
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
        }else {
            btnNext.setClickable(true);
            btnNext.setOnClickListener(this);
            btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
        }

        //EditText设置监听
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 trimmed characters enable Next; for example, typing the eleventh
                // digit enables it and a twelfth disables it.
                if(etPhoneNum.getText().toString().trim().length() == 11){
                    btnNext.setClickable(true);
                    btnNext.setOnClickListener(CantReceiveActivity.this);
                    btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
                }else {
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same keyboard handling as the other phone-change screen: a background touch while the
        // field has focus hides the keyboard.
        rlytPhonenumUnavailable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isConsume = false;
                if(etPhoneNum.isFocused()){
                    CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                    isConsume = true;//设置为true，事件处理完后就会被消耗，不会再被继续传递
                }
                return isConsume;
            }
        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_next:
                String etPhoneNumStr = etPhoneNum.getText().toString().trim();
                // Length alone is not enough: MobileUtils.isMobile decides, and a rejected number
                // shows a toast without any request.
                if(!MobileUtils.isMobile(etPhoneNumStr)){
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                }else{
                    // The keyboard is hidden before the progress dialog appears.
                    CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                    String msg=null;
                    if (NetUtil.isHasNet(this)) {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        judgeUserRegisted(etPhoneNumStr);
                    } else {
                        msg = "请检查网络是否通畅！";
                    }
                    if(msg!=null){
                        ToastUtils.showShort(msg);
                    }
                }
                break;
        }
    }


    //判断手机号是否为已注册用户
    private void judgeUserRegisted(final String oldPhoneNum) {
        // Runs UserIsRegistedTask on an IO thread and handles its status on the UI thread. The
        // progress dialog is dismissed before the status is handled.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int status = new UserIsRegistedTask(oldPhoneNum).getResultObject().getStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // The default message covers every status other than 0 and 1005.
                            String msg="请求失败,请稍后再试";
                            if (status == 0) {//不是脉门用户
                                msg="手机号不是脉门用户";
                            } else if(status==1005){
                                Bundle bundle=new Bundle();
                                bundle.putString("oldPhoneNum",oldPhoneNum);
                                IntentUtils.showActivity(CantReceiveActivity.this, PhoneCantReceiveNumModifyActivity.class,bundle);
                                // Returning here skips the toast, so only statuses other than 1005
                                // show a message.
                                return;
                            }
                            ToastUtils.showShort(msg);
                        }
                    });
                } catch (XZMessageException e) {
                    // On XZMessageException the dialog is dismissed and no toast is shown.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });

    }
}
