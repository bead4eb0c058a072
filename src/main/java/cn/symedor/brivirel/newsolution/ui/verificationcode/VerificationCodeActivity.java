/*
 * Collects the login name for a password change and opens ModifyPasswordActivity with it.
 * initBundle stores an optional loginName. initComponent needs that value already read: it sets
 * the title and, when a name exists, shows it in etPhoneNum and locks the field against focus.
 * obtainVerCode then passes on either that name or the text the user typed.
 */
package cn.symedor.brivirel.newsolution.ui.verificationcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.canreceive.modifypassword.ModifyPasswordActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

public class VerificationCodeActivity extends BaseExtActivity {


    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;

    private String loginName;

    @OnClick(R.id.btn_obtain_ver_code)
    void obtainVerCode() {
        // When no login name came in the bundle, the number typed in the phone field is forwarded.
        Bundle bundle = new Bundle();
        bundle.putString("loginName", TextUtils.isEmpty(loginName)
                ? etPhoneNum.getText().toString() : loginName);
        IntentUtils.showActivity(this, ModifyPasswordActivity.class, bundle);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verification_code);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, loginName stays null; TextUtils.isEmpty treats null and "" alike, so the
        // field stays editable.
        if (bundle != null) {
            loginName = bundle.getString("loginName");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tvText.setText("修改密码");
        if (!TextUtils.isEmpty(loginName)) {
            etPhoneNum.setText(loginName);
            // Clearing both focus flags blocks keyboard and touch focus, so the prefilled name
            // cannot be edited from the screen.
            etPhoneNum.setFocusable(false);
            etPhoneNum.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
