/*
 * Drives the login screen: it builds its Dagger component, injects LoginPresenter and SymeDorApi,
 * and reports the device's registration ID to the server once components are set up. Taps on the
 * login button are throttled, and the typed name and password are saved to SettingPrefUtil. The
 * login itself goes to the LoginContract.Presenter that arrives through setPresenter, and that
 * presenter answers through the View methods here. Editing the phone field clears the password and
 * swaps the avatar depending on the stored user. A hidden environment picker lets a chosen key and
 * two base URLs replace all local data before the process exits.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.base.tools.DataCleanManager;
import cn.symedor.brivirel.common.beans.JuPushBean;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.FindPwdTypeAty;

import com.jakewharton.rxbinding.view.RxView;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.NetSettingUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 登录页面
 */
public class LoginActivity extends BaseExtActivity implements LoginContract.View, HttpRequestCallback, View.OnClickListener {
    @BindView(R.id.etPhoneNum)
    ClearEditText mEditMobile;

    @BindView(R.id.etPwd)
    ClearEditText mEditPassword;

    @BindView(R.id.tvLogin)
    TextView mBtnLogin;

    @BindView(R.id.civ_avatar)
    ImageView mCIvAvatar;

    @BindView(R.id.tv_environment_select)
    TextView tvEnvironmentSelect;//环境切换

    @Inject
    SymeDorApi mSymeDorApi;
    @Inject
    LoginPresenter mLoginPresenter;
    /**
     * Set only through setPresenter, and dereferenced without checks in the login click, onResume
     * and onDestroy, so setPresenter must run before any of these.
     */
    private LoginContract.Presenter mPresenter;
    /**
     * Restored from saved instance state and put into the phone field on every onResume when it is
     * not empty.
     */
    private String mLoginName;
    private String mRegistrationID;
    private String registrationID;
    private HttpRequestCallback mHttpRequestCallback;

    private String appKey;
    private String appUrl;
    private String appUrlMsg;
    /**
     * The environment picker dialog; onClick dismisses it first, so onClick relies on
     * environmentSelect having created it.
     */
    private InputDialog mInputDialog;

    @OnClick(R.id.tvFindPwd)
    void findPwd() {
        IntentUtils.showActivity(this, FindPwdTypeAty.class);
    }

    @OnClick(R.id.tv_environment_select)
    void environmentSelect() {
        mInputDialog = new InputDialog(this, R.layout.layout_select_environment);
        mInputDialog.show();
        mInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = mInputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        mInputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(LoginActivity.this);
        // The width is 70 percent of the screen width, truncated: a 1080-pixel screen gives 756,
        // and 1081 pixels also gives 756 (756.7 truncated).
        int dialogWidth = (int) (screenWidth * 0.7);
        mInputDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // All six options route to this activity's onClick, which tells them apart by view id.
        mInputDialog.findViewById(R.id.tv_dev_inside).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_dev_outside).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_test).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_official).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_test_one).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_test_two).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The picker closes before any choice is acted on, so the confirmation dialog from
        // initIsSetting appears on its own.
        mInputDialog.dismiss();
        switch (view.getId()) {
            case R.id.tv_dev_inside:
                appKey = "YOUR_ORG#YOUR_DEV_APP";
                appUrl = "http://dev.api.example";
                appUrlMsg = "http://dev.api.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            // Chooses the same three values as tv_dev_inside.
            case R.id.tv_dev_outside:
                appKey = "YOUR_ORG#YOUR_DEV_APP";
                appUrl = "http://dev.api.example";
                appUrlMsg = "http://dev.api.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.tv_test:
                appKey = "YOUR_ORG#YOUR_TEST_APP";
                appUrl = "http://test.api.example";
                appUrlMsg = "http://test.api.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.tv_official:
                appKey = "YOUR_ORG#YOUR_APP";//正式
                appUrl = "https://app.example";//正式
                appUrlMsg = "https://app.example";//正式
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            // The two numbered test options point appUrl at their own hosts while the message URL
            // stays on the dev host.
            case R.id.tv_test_one:
                appKey = "YOUR_ORG#YOUR_DEV_APP";
                appUrl = "http://192.168.1.116:8080";
                appUrlMsg = "http://dev.api.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.tv_test_two:
                appKey = "YOUR_ORG#YOUR_DEV_APP";
                appUrl = "http://192.168.1.126:8080";
                appUrlMsg = "http://dev.api.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            // Any other view id falls back to the same values as tv_official.
            default:
                appKey = "YOUR_ORG#YOUR_APP";//正式
                appUrl = "https://app.example";//正式
                appUrlMsg = "https://app.example";//正式
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
        }
    }

    private void initIsSetting(final String appKey, final String appUrl, final String appUrlMsg) {
        // This local dialog shadows the mInputDialog field, so the picker reference stays
        // untouched and the listeners below close this confirmation dialog, not the picker.
        final InputDialog mInputDialog = new InputDialog(LoginActivity.this, R.layout.dialog_has_prompt);
        mInputDialog.show();
        mInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        mInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = mInputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        mInputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(LoginActivity.this);
        int dialogWidth = (int) (screenWidth * 0.7);
        mInputDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llytPrompt = (LinearLayout) mInputDialog.findViewById(R.id.llyt_prompt);//提示布局
        //提示context
        TextView tvPrompt = (TextView) mInputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) mInputDialog.findViewById(R.id.tv_cancel);//取消
        TextView tvOk = (TextView) mInputDialog.findViewById(R.id.tv_ok);//确定
        llytPrompt.setVisibility(View.VISIBLE);
        tvPrompt.setText("切换环境需要重启App?");

        // Cancel only closes the prompt; nothing has been stored yet, so the current environment
        // stays in place.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputDialog.dismiss();
                /**清除保存的数据*/
                String cachePath = UnionApplication.getContext().getCacheDir().getAbsolutePath();
                String filesPath = UnionApplication.getContext().getFilesDir().getAbsolutePath();
                //清除数据库
                String databasesPath = "/data/data/" + UnionApplication.getContext().getPackageName() + "/databases";
                String sharedPath = "/data/data/" + UnionApplication.getContext().getPackageName() + "/shared_prefs";
                // Cache, files, databases and shared preferences are all deleted before the new
                // values are written, so the three settings below are stored after the wipe and
                // are not removed by it.
                DataCleanManager.deleteDir(cachePath);
                DataCleanManager.deleteDir(filesPath);
                DataCleanManager.deleteDir(databasesPath);
                DataCleanManager.deleteDir(sharedPath);

                /**清除数据以后保存数据*/
                NetSettingUtils.putString(UnionApplication.getContext(), "AppKey", appKey);
                NetSettingUtils.putString(UnionApplication.getContext(), "AppUrl", appUrl);
                NetSettingUtils.putString(UnionApplication.getContext(), "AppUrlMsg", appUrlMsg);
                // All activities are finished and then the process is terminated, so nothing keeps
                // running on data that was just deleted beneath it.
                ActivityStack.getInstance().finishAllActivity();
                System.exit(0);
            }
        });
    }

    @OnClick(R.id.tv_register)
    void tvRegister() {

    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initComponent() {
        /**构造LoginComponent并注入mLoginPresenter*/
        final LoginComponent loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .loginPresenterModule(new LoginPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build();
        // inject fills mSymeDorApi and mLoginPresenter, so any use of those fields must come after
        // this call.
        loginComponent.inject(this);
        // Stored so the device-update response comes back to this activity's onResultSuccess and
        // onFailed.
        mHttpRequestCallback = this;
        registrationID = SettingPrefUtil.getRegistrationID();
        // Hiding the environment-select view means environmentSelect cannot be reached by tapping,
        // even though its click listener stays bound.
        tvEnvironmentSelect.setVisibility(View.GONE);
        // Runs after registrationID is read, because the request body is built from it.
        getDeviceUpdate();
    }

    /**
     * 极光设备更新
     */
    private void getDeviceUpdate() {
        //推送context
        JuPushBean juPushBean = new JuPushBean();
        // The same registrationID fills both the push ID and the Huanxin ID.
        juPushBean.setjPushID(registrationID);
        juPushBean.setHuanxinID(registrationID);
        // The tag string is what onResultSuccess and onFailed compare against to recognise this
        // request's reply.
        Rest.API.post("contacter/device/update", juPushBean, JuPushBean.class, "推送", mHttpRequestCallback);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        /**获取intent传递参数*/
        if (savedInstanceState != null) {
            mLoginName = savedInstanceState.getString("login_name_extra");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes the first tap and drops further taps for the next second: taps at
        // 0.0s, 0.4s and 1.2s trigger logins at 0.0s and 1.2s only.
        RxView.clicks(mBtnLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Name and password are saved before login is called, so they are stored
                        // even when the login then fails.
                        SettingPrefUtil.setLastLoginName(mEditMobile.getText().toString());
                        SettingPrefUtil.setPassword(mEditPassword.getText().toString());
                        // The Huanxin and push IDs are passed as empty strings from this screen.
                        mPresenter.login(mEditMobile.getText().toString(), mEditPassword.getText().toString(), "", "");
                    }
                });
        mEditMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any change to the phone field empties the password field, including changes made
                // by setText in setLoginName or onResume.
                mEditPassword.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String loginName = mEditMobile.getText().toString().trim();
                // The stored user is looked up by the last saved login name, not by the text being
                // typed.
                final User user = InstanceManager.getInstance().getUserStorage().getUser(SettingPrefUtil.getLastLoginName());
                // With no stored user, or one whose login name is empty, the avatar is left as it
                // is.
                if (user == null || StringUtils.checkEmpty(user.getLoginName())) {
                    return;
                }
                // Example: if the stored login name is alice, typing alic shows the default
                // avatar. Completing alice loads the stored image when img is not empty; otherwise
                // the avatar keeps whatever it showed before.
                if (!user.getLoginName().equals(loginName)) {
                    mCIvAvatar.setImageResource(R.drawable.ic_user_default_avatar);
                    return;
                }
                if (!StringUtils.checkEmpty(user.getImg())) {
                    ImageLoaderHelper.loadImage(mCIvAvatar.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(user.getImg()), mCIvAvatar);
                }
            }
        });
        // Guarded because the presenter comes from injection in initComponent;
        // copyAudioFileFromAssets2InnerFile runs only when injection produced one.
        if (mLoginPresenter != null) {
            mLoginPresenter.copyAudioFileFromAssets2InnerFile();
        }
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String msg) {
        baseShowMessage(msg);
    }

    @Override
    public void setUserNameError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void setPasswordError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void navigateToMain() {
        String userId = getUser_2().getClientId() + "";
    }

    @Override
    public void navigateToForgetPassword() {
        IntentUtils.showActivity(this, FindPwdTypeAty.class);
    }

    @Override
    public void setAvatar(String avatarUrl) {
        // avatarUrl goes through ImageSizeConvertHelper before loading, the same conversion the
        // text watcher applies to the stored user's image.
        ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(avatarUrl), mCIvAvatar);
    }

    @Override
    public void setLoginName(String loginName) {
        // Setting the text fires the phone field's watcher, which clears the password and updates
        // the avatar.
        mEditMobile.setText(loginName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume runs before the saved name is applied, so a non-empty mLoginName overrides any
        // name the presenter puts into the field.
        mPresenter.resume();
        if (!StringUtils.checkEmpty(mLoginName)) {
            mEditMobile.setText(mLoginName);
        }
    }

    @Override
    public void setPresenter(@NonNull LoginContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        baseShowProgress(msg, cancelable);
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before the base class tears the activity down.
        mPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public boolean getProgressStop() {
        return isDialogCancelled();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void onResultSuccess(Object result, String tag) {
        JuPushBean juPushBean = (JuPushBean) result;
        if ("推送".equals(tag)) {

        }
    }

    @Override
    public void onFailed(int errCode, String errMsg, String tag) {
        if ("推送".equals(tag)) {

        }
    }

    @Override
    protected boolean processBackPressed() {
        return true;
    }
}
