/*
 * Screen with one button that opens LoginUserActivity and passes the phone number received in the
 * extras as "phoneNum". The back key is consumed, so that button is the only way forward. Any
 * older LoginUserActivity is finished first, so the one started here is the one that receives the
 * number.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;

public class AgainLogInActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.btn_go_login)
    Button btnGoLogin;

    /**
     * Stays null when extras are null or lack the "newLoginName" key, and that null is then passed
     * on as "phoneNum".
     */
    private String newLoginName;//新手机号

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_again_login);

    }

    @Override
    protected View getHeaderView() {
        // Returning null means this screen supplies no header view to the base class.
        return null;
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        if (extras != null) {
            newLoginName = extras.getString("newLoginName");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity itself is the listener; onClick switches on the view id.
        btnGoLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_login:
                Bundle bundle = new Bundle();
                bundle.putString("phoneNum", this.newLoginName);
                // An existing LoginUserActivity is finished before the new one starts, so the
                // number is delivered to a fresh instance instead of an old one.
                if (ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class) != null)
                    ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                IntentUtils.showActivity(this, LoginUserActivity.class, bundle);
                // Called after showActivity, so the stack call targets everything except the
                // LoginUserActivity just started.
                ActivityStack.getInstance().finishWithoutActivity(LoginUserActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            return true;
        }
        // Only the back key is consumed; every other key takes the normal path.
        return super.onKeyDown(keyCode, event);
    }
}
