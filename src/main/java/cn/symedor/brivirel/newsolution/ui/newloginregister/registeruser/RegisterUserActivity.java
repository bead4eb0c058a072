/*
 * Runs the user registration screen, which offers phone-number sign-up and WeChat or QQ sign-in
 * through the Umeng share SDK. For a phone number, the next button is enabled at eleven
 * characters; a tap validates the number, checks the network and asks a background task whether
 * the number is registered, then opens the detail screen or offers to log in. For WeChat or QQ,
 * authorization is followed by a profile fetch whose openid feeds loginBrivirel, a background
 * login that routes to binding, profile upload, the login screen or the main screen. One shared
 * progress dialog is shown before each background step and dismissed on the UI thread when the
 * result is handled. onActivityResult must forward results to the SDK for the third-party flows to
 * finish.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.QQUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.UserDataBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.WXUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.binduser.BindUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.binduser.UploadUserInfoActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.LoginUserTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.UserIsRegistedTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.util.MobileUtils;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.Map;

public class RegisterUserActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.llyt_chat_register)
    LinearLayout llytChatRegister;
    @BindView(R.id.llyt_qq_register)
    LinearLayout llytQqRegister;
    @BindView(R.id.llyt_register_user)
    LinearLayout llyt_register_user;
    /**
     * Shared by the phone check and both third-party flows; click handlers and auth callbacks
     * recreate it if it is null before showing it.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_provision_secrecy)
    TextView tvProvisionSecrecy;
    @BindView(R.id.tv_provision_service)
    TextView tvProvisionService;
    /**
     * Set in initComponent and used by the WeChat and QQ click handlers and by onActivityResult,
     * so those paths rely on initComponent having run first.
     */
    private UMShareAPI umShareAPI;

    @Override
    public void setRootView(Bundle bundle) {
        setContentView(R.layout.activity_register_user);
    }

    @Override
    protected View getHeaderView() {
        // No header view is returned here; the layout carries its own header.
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Created before any click listener can fire, so the background tasks and callbacks can
        // dismiss it.
        this.progressDialog = new ProgressDialog(this);
        this.umShareAPI = UMShareAPI.get(this);
        // Sets the button for text that is already in the field when the screen starts: empty or
        // any length other than 11 leaves it disabled and semi-transparent green, while exactly 11
        // characters, for example a number like 13800138000, enables it.
        String phoneNum = this.etPhoneNum.getText().toString().trim();
        if (phoneNum == null || phoneNum.isEmpty()) {
            this.btnNext.setClickable(false);
            this.btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
        } else if (phoneNum.length() == 11) {
            this.btnNext.setClickable(true);
            this.btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
        } else {
            this.btnNext.setClickable(false);
            this.btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
        }
        // Only onTextChanged acts; it re-applies the same 11-character rule on every edit, so
        // typing a tenth digit keeps the button off and the eleventh turns it on.
        this.etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the field itself, trimmed, rather than the callback's text; this is a
                // length check only, and the real number format is checked again on click.
                if (RegisterUserActivity.this.etPhoneNum.getText().toString().trim().length() == 11) {
                    RegisterUserActivity.this.btnNext.setClickable(true);
                    RegisterUserActivity.this.btnNext.setBackgroundResource(R.drawable.select_shape_bg_green);
                    return;
                }
                RegisterUserActivity.this.btnNext.setClickable(false);
                RegisterUserActivity.this.btnNext.setBackgroundResource(R.drawable.bg_button_green_tr);
            }
        });
        // Tapping the page background while the phone field has focus hides the keyboard and
        // consumes the touch; without focus the touch is passed on unhandled.
        this.llyt_register_user.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!RegisterUserActivity.this.etPhoneNum.isFocused()) {
                    return false;
                }
                CommonUtils.hideSoftInput(RegisterUserActivity.this.etPhoneNum.getContext(), RegisterUserActivity.this.etPhoneNum);
                return true;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        this.btnNext.setOnClickListener(this);
        this.llytChatRegister.setOnClickListener(this);
        this.llytQqRegister.setOnClickListener(this);
        this.tvProvisionService.setOnClickListener(this);
        this.tvProvisionSecrecy.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the button is switched off again here
        // until the text watcher sees eleven characters.
        this.btnNext.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        // One bundle serves both provision links; only the "provision" value differs, 1 for the
        // service link and 2 for the secrecy link.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_next:
                String phoneNum = this.etPhoneNum.getText().toString().trim();
                // The number must pass the full mobile-number check, not just the length rule,
                // before any network call; otherwise a short toast explains the format.
                if (MobileUtils.isMobile(phoneNum)) {
                    CommonUtils.hideSoftInput(this.etPhoneNum.getContext(), this.etPhoneNum);
                    if (NetUtil.isHasNet(this)) {
                        // The dialog may be null, so it is recreated before being shown.
                        if (this.progressDialog == null) {
                            this.progressDialog = new ProgressDialog(this);
                        }
                        this.progressDialog.show();
                        this.progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        // The dialog stays open; judgeUserRegisted dismisses it once the server
                        // answers or the request throws.
                        judgeUserRegisted(phoneNum);
                        return;
                    }
                    ToastUtils.showShort("请检查网络是否通畅！");
                    return;
                }
                ToastUtils.showShort(getString(R.string.phonenum_judge));
                return;
            case R.id.llyt_chat_register:
                // Starts WeChat authorization; its result comes back through onActivityResult and
                // then mUMWXAuthListener.
                this.umShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, this.mUMWXAuthListener);
                return;
            case R.id.llyt_qq_register:
                this.umShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, this.mUMQQAuthListener);
                return;
            case R.id.tv_provision_secrecy:
                bundle.putInt("provision", 2);
                IntentUtils.showActivity(this, ProvisionActivity.class, bundle);
                return;
            case R.id.tv_provision_service:
                bundle.putInt("provision", 1);
                IntentUtils.showActivity(this, ProvisionActivity.class, bundle);
                return;
            default:
                return;
        }
    }

    /**
     * Handles WeChat authorization. On success it requests the user's profile, stores it and logs
     * in with the openid as the WeChat token and login type 3.
     */
    private UMAuthListener mUMWXAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            // An empty or null authorization map only writes a log line; no dialog is shown and
            // the user gets no message.
            if (map != null && map.size() > 0) {
                if (RegisterUserActivity.this.progressDialog == null) {
                    RegisterUserActivity.this.progressDialog = new ProgressDialog(RegisterUserActivity.this);
                }
                RegisterUserActivity.this.progressDialog.show();
                RegisterUserActivity.this.progressDialog.setMessage(RegisterUserActivity.this.getApplicationContext().getString(R.string.loading));
                XLog.d("=====该处map为访问时的授权信息====");
                // Second step: the authorization map itself is not used; the profile is fetched
                // separately and handled in this nested listener.
                RegisterUserActivity.this.umShareAPI.getPlatformInfo(RegisterUserActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA media, int infoAction, Map<String, String> userInfo) {
                        // An empty profile dismisses the dialog and falls through to the
                        // missing-identifier toast below.
                        if (userInfo == null || userInfo.size() <= 0) {
                            RegisterUserActivity.this.progressDialog.dismiss();
                        } else {
                            String json = GsonUtils.toJson(userInfo);
                            XLog.d("=====该处map为获取到的用户信息====" + json);
                            // The SDK returns a string map, so it is turned into JSON and parsed
                            // back into the typed bean to get named getters.
                            WXUserInfoBean userInfoBean = GsonUtils.parseJson(json, WXUserInfoBean.class);
                            String openid = userInfoBean.getOpenid();
                            String profile_image_url = userInfoBean.getProfile_image_url();
                            String city = userInfoBean.getCity();
                            String province = userInfoBean.getProvince();
                            userInfoBean.getScreen_name();
                            // give the avatar URL a ".jpg" ending so it is treated as an image
                            if (!profile_image_url.endsWith("jpg")) {
                                // Worked example: an avatar address ending in ".../head" with
                                // openid "o1" becomes ".../head?o1=o1.jpg"; addresses already
                                // ending in "jpg" are kept.
                                userInfoBean.setProfile_image_url(profile_image_url + "?" + openid + "=" + openid + ".jpg");
                            }
                            // The bean is stored on the UserInstance singleton even when the
                            // openid turns out to be empty.
                            UserInstance.getInstance().setWXUserInfoBean(userInfoBean);
                            if (openid != null && !openid.isEmpty()) {
                                // The progress dialog stays open; loginBrivirel is responsible for
                                // dismissing it.
                                RegisterUserActivity.this.loginBrivirel(3, "", "", openid, "", "", "", "", province, city, "");
                                return;
                            }
                            RegisterUserActivity.this.progressDialog.dismiss();
                        }
                        // Reached both for an empty profile and for a profile with no openid; in
                        // each case the dialog has already been dismissed.
                        ToastUtils.showShort("获取不到微信唯一标识，请检查网络代理");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, int infoAction, Throwable throwable) {
                        // A failed profile fetch closes the dialog opened for it, unlike the outer
                        // onError, which runs before any dialog is shown.
                        RegisterUserActivity.this.progressDialog.dismiss();
                        XLog.d("=============获取微信登录用户信息失败=============");
                        Toast.makeText(RegisterUserActivity.this, "微信 登录授权失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media, int infoAction) {
                        RegisterUserActivity.this.progressDialog.dismiss();
                        XLog.d("=============获取微信登录用户信息取消=============");
                        Toast.makeText(RegisterUserActivity.this, "微信 登录授权取消了", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            XLog.d("============微信注册授权成功，数据丢失==============");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            Toast.makeText(RegisterUserActivity.this, "微信 登录授权失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            Toast.makeText(RegisterUserActivity.this, "微信 登录授权取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Handles QQ authorization the same way as the WeChat listener, except that it stores a QQ
     * bean and logs in with type 2 and the openid passed as the QQ token.
     */
    private UMAuthListener mUMQQAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            if (map != null && map.size() > 0) {
                if (RegisterUserActivity.this.progressDialog == null) {
                    RegisterUserActivity.this.progressDialog = new ProgressDialog(RegisterUserActivity.this);
                }
                RegisterUserActivity.this.progressDialog.show();
                RegisterUserActivity.this.progressDialog.setMessage(RegisterUserActivity.this.getApplicationContext().getString(R.string.loading));
                XLog.d("=====该处map为访问时的授权信息====");
                RegisterUserActivity.this.umShareAPI.getPlatformInfo(RegisterUserActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA media, int infoAction, Map<String, String> userInfo) {
                        if (userInfo == null || userInfo.size() <= 0) {
                            RegisterUserActivity.this.progressDialog.dismiss();
                        } else {
                            String json = GsonUtils.toJson(userInfo);
                            XLog.d("=====该处map为获取到的用户信息====" + json);
                            QQUserInfoBean userInfoBean = GsonUtils.parseJson(json, QQUserInfoBean.class);
                            String openid = userInfoBean.getOpenid();
                            String profile_image_url = userInfoBean.getProfile_image_url();
                            String city = userInfoBean.getCity();
                            String province = userInfoBean.getProvince();
                            userInfoBean.getScreen_name();
                            // give the avatar URL a ".jpg" ending so it is treated as an image
                            if (!profile_image_url.endsWith("jpg")) {
                                userInfoBean.setProfile_image_url(profile_image_url + "?" + openid + "=" + openid + ".jpg");
                            }
                            UserInstance.getInstance().setQQUserInfoBean(userInfoBean);
                            if (openid != null && !openid.isEmpty()) {
                                // The openid goes in the QQ-token position; the dialog stays open
                                // until loginBrivirel handles the result.
                                RegisterUserActivity.this.loginBrivirel(2, "", openid, "", "", "", "", "", province, city, "");
                                return;
                            }
                            RegisterUserActivity.this.progressDialog.dismiss();
                        }
                        ToastUtils.showShort("获取不到QQ唯一标识，请检查网络代理");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, int infoAction, Throwable throwable) {
                        RegisterUserActivity.this.progressDialog.dismiss();
                        XLog.d("=============获取QQ登录用户信息失败=============");
                        Toast.makeText(RegisterUserActivity.this, "QQ 登录授权失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media, int infoAction) {
                        RegisterUserActivity.this.progressDialog.dismiss();
                        XLog.d("=============获取QQ登录用户信息取消=============");
                        Toast.makeText(RegisterUserActivity.this, "QQ 登录授权取消了", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            XLog.d("=============QQ登陆授权成功，数据丢失=============");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            Toast.makeText(RegisterUserActivity.this, "QQ 登录授权失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            Toast.makeText(RegisterUserActivity.this, "QQ 登录授权取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes activity results on to the share SDK; without this the WeChat and QQ
        // authorization listeners are not called.
        this.umShareAPI.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Logs in on the IO executor using the given login type and tokens, then routes on the UI
     * thread. The caller must have shown progressDialog; each branch here, or HuanXinLogin,
     * dismisses it.
     */
    private void loginBrivirel(final int type, final String loginName, final String qqToken, final String wechatToken, final String password, final String phoneCode, final String userName, final String img, final String province, final String city, final String jpushID) {
        XLog.d(loginName + "  ============  " + loginName);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking network request, which is why this runs off the UI thread; it
                    // throws XZMessageException on failure.
                    ReponseBean loginResultObject = new LoginUserTask(type, loginName, qqToken, wechatToken, password, phoneCode, userName, img, province, city, jpushID).getLoginResultObject("tag_login");
                    final int status = loginResultObject.getStatus();
                    loginResultObject.getInfo();
                    final LoginUserBean loginUserBean = (LoginUserBean) loginResultObject.getResultObject();
                    // Routing opens activities and touches the dialog, so it is posted back to the
                    // UI thread with the status and bean captured as finals.
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Class targetClass;
                            RegisterUserActivity activity;
                            Bundle bundle;
                            // Status 0 is success: the user bean is stored first, then the client
                            // record decides the next screen.
                            if (status == 0) {
                                UserInstance.getInstance().setUserBean(loginUserBean);
                                String clientUserName = loginUserBean.getClient().getUserName();
                                String clientLoginName = loginUserBean.getClient().getLoginName();
                                String clientId = String.valueOf(loginUserBean.getClient().getClientID());
                                String huanxinPwd = loginUserBean.getClient().getHuanxinPwd();
                                UserDataBean userDataBean = new UserDataBean();
                                userDataBean.setPassword(password);
                                userDataBean.setType(type);
                                // A client with no login name goes to BindUserActivity with the
                                // login type, through the shared launch at the end.
                                if (clientLoginName == null || clientLoginName.isEmpty()) {
                                    RegisterUserActivity.this.progressDialog.dismiss();
                                    bundle = new Bundle();
                                    bundle.putInt("loginType", type);
                                    activity = RegisterUserActivity.this;
                                    targetClass = BindUserActivity.class;
                                } else if (clientUserName == null || clientUserName.isEmpty()) {
                                    RegisterUserActivity.this.progressDialog.dismiss();
                                    Bundle uploadBundle = new Bundle();
                                    uploadBundle.putInt("loginType", type);
                                    IntentUtils.showActivity(RegisterUserActivity.this, UploadUserInfoActivity.class, uploadBundle);
                                    return;
                                } else {
                                    RegisterUserActivity.this.progressDialog.dismiss();
                                    // Client status 1 shows the not-activated message and sends
                                    // the user to the login screen prefilled with the login name,
                                    // closing this screen.
                                    if (loginUserBean.getClient().getStatus() == 1) {
                                        ToastUtils.showShort("账号未激活，请联系管理员");
                                        // Any existing login screen is finished first, so the new
                                        // one opened with the prefilled number does not stack on
                                        // top of an older one.
                                        if (ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class) != null) {
                                            ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                                        }
                                        Bundle loginBundle = new Bundle();
                                        loginBundle.putString("phoneNum", clientLoginName);
                                        IntentUtils.showActivity(RegisterUserActivity.this, LoginUserActivity.class, loginBundle);
                                        RegisterUserActivity.this.finish();
                                        return;
                                    }
                                    // The dialog is handed to HuanXinLogin still open; that call
                                    // takes over dismissing it.
                                    HuanXinLogin.skipToMainActivity(RegisterUserActivity.this, RegisterUserActivity.this.progressDialog, clientId, huanxinPwd, true);
                                    return;
                                }
                            } else {
                                RegisterUserActivity.this.progressDialog.dismiss();
                                // Status 10004 leads to BindUserActivity like a missing login
                                // name; every other non-zero status only shows a message.
                                if (status != 10004) {
                                    // Each listed status picks a fixed message; any status not
                                    // listed gets the generic request-failed message.
                                    ToastUtils.showShort(status == 19001 ? "qq或微信 已绑定" : status == 10001 ? "用户已经被禁用" : status == 10002 ? "密码错误" : status == 10003 ? "用户不存在" : status == 1004 ? "手机号码或密码错误，请重新输入" : status == 1013 ? "验证码超时，请重新获取" : status == 1014 ? "验证码输入错误，请重新输入" : "请求失败,请稍后再试");
                                    return;
                                }
                                bundle = new Bundle();
                                bundle.putInt("loginType", type);
                                activity = RegisterUserActivity.this;
                                targetClass = BindUserActivity.class;
                            }
                            // Shared launch for the two BindUserActivity branches, which both set
                            // activity, targetClass and bundle before getting here.
                            IntentUtils.showActivity(activity, targetClass, bundle);
                        }
                    });
                } catch (XZMessageException e) {
                    // A failed request dismisses the dialog and prints the trace; no message is
                    // shown and no screen opens.
                    RegisterUserActivity.this.progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks on the IO executor whether the phone number is registered and handles the status on the
     * UI thread. The caller has already shown progressDialog.
     */
    private void judgeUserRegisted(final String phoneNum) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int status = new UserIsRegistedTask(phoneNum).getResultObject().getStatus();
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismissed before branching, so every status leaves the dialog
                            // closed.
                            RegisterUserActivity.this.progressDialog.dismiss();
                            // Status 0 opens RegisterUserDetailActivity with the number, 1005
                            // offers to log in instead, and any other status shows the generic
                            // request-failed toast.
                            if (status == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("phoneNum", phoneNum);
                                IntentUtils.showActivity(RegisterUserActivity.this, RegisterUserDetailActivity.class, bundle);
                            } else if (status == 1005) {
                                RegisterUserActivity.this.initIsLoginDialog(phoneNum);
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    RegisterUserActivity.this.progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the prompt shown when the number is already registered, offering to cancel or to log
     * in with that number.
     */
    private void initIsLoginDialog(final String phoneNum) {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams attributes = inputDialog.getWindow().getAttributes();
        attributes.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(attributes);
        // Width is 80% of the screen, for example 864 pixels on a 1080-pixel-wide display; -2
        // keeps the height at the content size.
        inputDialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(this) * 0.8d), -2);
        LinearLayout promptLayout = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPrompt = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        // The prompt section of the shared dialog layout is made visible, and its texts and
        // buttons are filled in below.
        promptLayout.setVisibility(View.VISIBLE);
        tvPrompt.setText("手机号码已存在，是否登录？");
        tvCancel.setText("取消");
        tvOk.setText("登录");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNum", phoneNum);
                // As in the login flow, an open login screen is finished before a new one is
                // opened with the number; this screen then closes.
                if (ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class) != null) {
                    ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                }
                IntentUtils.showActivity(RegisterUserActivity.this, LoginUserActivity.class, bundle);
                RegisterUserActivity.this.finish();
            }
        });
    }
}
