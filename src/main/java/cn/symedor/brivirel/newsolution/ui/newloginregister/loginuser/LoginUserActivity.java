/*
 * Runs the login screen: phone-number login with a password or an SMS code, plus WeChat and QQ
 * login through UMShareAPI authorization. initBundle picks up an optional phone number.
 * initComponent then sets the screen to password mode, fills the phone field from the last login
 * or that bundle value, and refills a cached password. It also installs text watchers that keep
 * the login button's clickability and background in step with loginType and isTiming. Every click
 * goes through onClick. The registration check, the code request and the login itself run on the
 * shared IO executor and post their UI updates back with runOnUiThread. On success the user is
 * stored in UserInstance, password logins cache the password in encrypted form, and the flow moves
 * on to account binding, profile upload or HuanXinLogin.skipToMainActivity.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.base.tools.DataCleanManager;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoBean;
import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoManage;
import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoRespones;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.login.CopyNotifyAudioRunnable;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.QQUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.UserDataBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.WXUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.binduser.BindUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.binduser.UploadUserInfoActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.forgetpassword.ForgetPasswordActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser.RegisterUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.LoginUserTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.ObtainVerCodeTask;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.UserIsRegistedTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetRegexResonseBean;
import cn.symedor.brivirel.newsolution.util.MobileUtils;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.hyphenate.util.DensityUtil;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.NetSettingUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZGetBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.XZHTTPClient;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.SynThreadPoolExecutor;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 登陆界面
 */
public class LoginUserActivity extends BaseExtActivity implements View.OnClickListener {
    //**************************************************************
    //request tag
    public static final String REQUEST_LOGIN_TAG = "tag_login";
    //**************************************************************
    @BindView(R.id.llyt_login_user)
    LinearLayout llytLoginUser;
    @BindView(R.id.scroll_view_login)
    ScrollView scrollViewLogin;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.llyt_password_login)
    LinearLayout llytPasswordLogin;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.llyt_verificationcode_login)
    LinearLayout llytVerificationcodeLogin;
    @BindView(R.id.tv_verificationcode_login)
    TextView tvVerificationcodeLogin;            // 使用验证码登陆
    @BindView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;
    @BindView(R.id.llyt_password)
    LinearLayout llytPassword;
    @BindView(R.id.etPwd)
    ClearEditText etPwd;
    @BindView(R.id.llyt_is_show_password)
    RelativeLayout llytIsShowPassword;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.llyt_verificationcode)
    LinearLayout llytVerificationcode;  //使用验证码登陆
    @BindView(R.id.etVerificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.tv_obtainVerificationcode)
    TextView tvObtainVerificationcode;  // 获取验证码
    @BindView(R.id.tv_voice_verificationcode)
    TextView tvVoiceVerificationcode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_environment)
    Button btnEnvironment;
    @BindView(R.id.iv_chat_login)
    ImageView ivChatLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.tv_register_brivirel)
    TextView tvRegisterBrivirel;

    //======================1是使用验证码登陆，======0是使用密码登陆
    private int loginType = 0;
    /**
     * One progress dialog is shared by every flow. The instance built in initComponent carries a
     * dismiss listener that cancels requests tagged REQUEST_LOGIN_TAG. The lazy null checks
     * elsewhere only create a new dialog if that one is missing.
     */
    private ProgressDialog progressDialog;
    /**
     * Built in initComponent with 90 s in 1 s ticks. It is started only after the registration
     * check reports status 1005 for an SMS request. It is cancelled if the code request fails, or
     * in onStop when the activity is finishing.
     */
    private MyCountDownTimer myCountDownTimer;// 点击获取验证码后，设置获取文本倒计时处理
    /**
     * Set only by switchEnvironment. initIsSetting dismisses it, so the environment dialog must
     * have been shown before any of its options runs.
     */
    private InputDialog mInputDialog;
    /**
     * Filled by the environment options in onClick just before initIsSetting receives them.
     */
    private String appKey, appUrl, appUrlMsg;
    /**
     * True while the SMS countdown runs. The phone watcher and the mode switch read it so they
     * don't turn the obtain-code button back on partway through a countdown.
     */
    private boolean isTiming = false;
    // 通过 Bundle 传入的手机号，显示到登录界面
    private String phoneNumBundle;


    /**
     * Assigned in initComponent. Both login icons and onActivityResult rely on it, so it must be
     * set before any click can arrive.
     */
    private UMShareAPI umShareAPI;
    // 微信  qq登录授权的回调函数
    private UMAuthListener mUMWXAuthListener = new UMAuthListener() {
        // The first WeChat step: authorization finished. A non-empty map shows the progress dialog
        // and asks for the WeChat profile. Every outcome of that second call has to dismiss the
        // dialog again.
        @Override
        public void onComplete(SHARE_MEDIA share_media, final int i, final Map<String, String> map) {
            // If authorization returns an empty map, the code only logs it. No dialog was shown,
            // so there is nothing to dismiss.
            if (map != null && map.size() > 0) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(LoginUserActivity.this);
                }
                progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                progressDialog.show();
                XLog.d("=====该处map为访问时的授权信息====");
                // 获取微信用户信息
                umShareAPI.getPlatformInfo(LoginUserActivity.this, SHARE_MEDIA.WEIXIN,
                        new UMAuthListener() {
                            // Second WeChat step: the profile map arrives. It becomes a
                            // WXUserInfoBean, is saved in UserInstance, and its openid drives a
                            // type 3 login.
                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> map) {
                                if (map != null && map.size() > 0) {
                                    // The map is first serialized to JSON and then parsed into the
                                    // bean, so Gson matches the map keys to the bean's fields.
                                    String mapJson = GsonUtils.toJson(map);
                                    XLog.d("=====该处map为获取到的用户信息====" + mapJson);
                                    WXUserInfoBean wXUserInfoBean = GsonUtils.parseJson(mapJson, WXUserInfoBean.class);
                                    String openId = wXUserInfoBean.getOpenid();
                                    String iconUrl = wXUserInfoBean.getProfile_image_url();
                                    String area = wXUserInfoBean.getCity();
                                    String user_name = wXUserInfoBean.getProvince();
                                    wXUserInfoBean.getScreen_name();
                                    // An avatar URL that doesn't end in "jpg" gets a query
                                    // appended that ends in ".jpg". For example, "icon" with
                                    // openid "o1" becomes "icon?o1=o1.jpg". Only the stored bean
                                    // changes; the iconUrl local keeps the old value.
                                    if (!iconUrl.endsWith("jpg")) {
                                        wXUserInfoBean.setProfile_image_url(iconUrl + "?" + openId + "=" + openId + ".jpg");
                                    }
                                    // 保存微信用户信息
                                    UserInstance.getInstance().setWXUserInfoBean(wXUserInfoBean);
                                    // The bean has already been saved in UserInstance at this
                                    // point. A missing openid therefore still leaves the profile
                                    // stored, but no login request is made.
                                    if (openId != null && !openId.isEmpty()) {
                                        // 微信登录麦门
                                        if (NetUtil.isHasNet(LoginUserActivity.this)) {
                                            // Type 3 puts the openid in the wechatToken slot, the
                                            // profile province in the province slot and the city
                                            // in the city slot. All other arguments are empty
                                            // strings.
                                            loginBrivirel(3, "", "", openId, "", "", "", "", user_name, area, "");
                                        } else {
                                            progressDialog.dismiss();
                                            ToastUtils.showShort("请检查网络是否通畅！");
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                        ToastUtils.showShort("获取不到微信唯一标识，请检查网络代理");
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    ToastUtils.showShort("获取不到微信唯一标识，请检查网络代理");
                                }
                            }

                            // The profile fetch failed. The dialog shown in the outer onComplete
                            // is dismissed before the toast appears.
                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                progressDialog.dismiss();
                                XLog.d("=============获取微信登录用户信息失败=============");
                                Toast.makeText(LoginUserActivity.this, "微信 登录授权失败啦", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {
                                progressDialog.dismiss();
                                XLog.d("=============获取微信登录用户信息取消=============");
                                Toast.makeText(LoginUserActivity.this, "微信 登录授权取消了", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                // Authorization succeeded but returned no data. The outer callbacks only log or
                // toast here because the dialog has not been shown yet.
                XLog.d("============微信登陆授权成功，数据丢失==============");
            }
        }

        // Authorization itself failed. No progress dialog was opened at this stage, so only a
        // toast appears.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(LoginUserActivity.this, "微信 登录授权失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(LoginUserActivity.this, "微信 登录授权取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Same two-step flow as the WeChat listener, run against SHARE_MEDIA.QQ. The profile is parsed
     * into a QQUserInfoBean, and the openid goes into the qqToken slot of a type 2 login.
     */
    private UMAuthListener mUMQQAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, final int i, final Map<String, String> map) {
            if (map != null && map.size() > 0) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(LoginUserActivity.this);
                }
                progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                progressDialog.show();
                XLog.d("=====该处map为访问时的授权信息====");
                // 获取QQ用户信息
                umShareAPI.getPlatformInfo(LoginUserActivity.this, SHARE_MEDIA.QQ,
                        new UMAuthListener() {
                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> map) {
                                // An empty profile map and a missing openid both end with the
                                // dialog dismissed and the same toast.
                                if (map != null && map.size() > 0) {
                                    String mapJson = GsonUtils.toJson(map);
                                    XLog.d("=====该处map为获取到的用户信息====" + mapJson);
                                    QQUserInfoBean qQUserInfoBean = GsonUtils.parseJson(mapJson, QQUserInfoBean.class);
                                    String openId = qQUserInfoBean.getOpenid();
                                    String iconUrl = qQUserInfoBean.getProfile_image_url();
                                    String area = qQUserInfoBean.getCity();
                                    String user_name = qQUserInfoBean.getProvince();
                                    qQUserInfoBean.getScreen_name();
                                    if (!iconUrl.endsWith("jpg")) {
                                        qQUserInfoBean.setProfile_image_url(iconUrl + "?" + openId + "=" + openId + ".jpg");
                                    }
                                    // 保存QQ用户信息
                                    UserInstance.getInstance().setQQUserInfoBean(qQUserInfoBean);
                                    if (openId != null && !openId.isEmpty()) {
                                        // qq登录麦门
                                        if (NetUtil.isHasNet(LoginUserActivity.this)) {
                                            // Type 2 passes the openid as qqToken, followed by the
                                            // province and city from the QQ profile.
                                            loginBrivirel(2, "", openId, "", "", "", "", "", user_name, area, "");
                                        } else {
                                            progressDialog.dismiss();
                                            ToastUtils.showShort("请检查网络是否通畅！");
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                        ToastUtils.showShort("获取不到QQ唯一标识，请检查网络代理");
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    ToastUtils.showShort("获取不到QQ唯一标识，请检查网络代理");
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                // Every failure or cancel while fetching the QQ profile dismisses
                                // the dialog opened by the outer onComplete.
                                progressDialog.dismiss();
                                XLog.d("=============获取QQ登录用户信息失败=============");
                                Toast.makeText(LoginUserActivity.this, "QQ 登录授权失败啦", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {
                                progressDialog.dismiss();
                                XLog.d("=============获取QQ登录用户信息取消=============");
                                Toast.makeText(LoginUserActivity.this, "QQ 登录授权取消了", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                XLog.d("=============QQ登陆授权成功，数据丢失=============");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(LoginUserActivity.this, "QQ 登录授权失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(LoginUserActivity.this, "QQ 登录授权取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Gives the base activity no header view. The layout carries its own rlytHeader.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // Inflates the layout that the view binder's ids come from.
        setContentView(R.layout.activity_login_user);
    }

    @Override
    public void initBundle(Bundle bundle) {
        // phoneNumBundle is read here and used later by initComponent. With no bundle it stays
        // null and the prefill step is skipped.
        super.initBundle(bundle);
        if (bundle != null) {
            // 获取传入的手机号
            phoneNumBundle = bundle.getString("phoneNum");
        }
    }

    @Override
    public void initComponent() {
        // Sets up the starting UI state. The steps below run in order so that the phone and
        // password text are in place before the login button state is worked out and before the
        // watchers are added.
        super.initComponent();
        btnLogin.setOnClickListener(this);
        // Login starts out unclickable. It is worked out again further down once the fields have
        // been filled.
        btnLogin.setClickable(false);

        // Runs in the background. Its result only ends up in XZKVStore under "num_regex" and is
        // not read on this screen.
        getRegexInfo();

        // Starts the asset copy early; it is skipped when the target file already exists.
        copyAudioFileFromAssets2InnerFile();

        btnEnvironment.setVisibility(View.GONE);

        // 默认先显示上次最近登录的手机号
        String lastLoginName = SettingPrefUtil.getLastLoginName();
        // Fills in the last login name first. A phone number passed in the bundle replaces it
        // further down.
        if (lastLoginName != null && !lastLoginName.isEmpty()) {
            etPhoneNum.setText(lastLoginName);
            etPhoneNum.setSelection(lastLoginName.length());
        }

        // Styles the two tabs with the password tab active, exactly as the llyt_password_login
        // click does. The two places must stay in step.
        tvPasswordLogin.setTextColor(getResources().getColor(R.color.text_black));
        tvVerificationcodeLogin.setTextColor(getResources().getColor(R.color.text_gray_color));
        tvPasswordLogin.setBackgroundResource(R.drawable.shape_box_line);
        tvVerificationcodeLogin.setBackgroundColor(getResources().getColor(R.color.text_bg));
        tvPasswordLogin.setPadding(DensityUtil.dip2px(this, 3), 0, DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3));
        tvVerificationcodeLogin.setPadding(DensityUtil.dip2px(this, 3), 0, DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3));

        // Password mode: the password row is visible, the code row is hidden, and loginType is 0.
        llytPassword.setVisibility(View.VISIBLE);
        llytVerificationcode.setVisibility(View.GONE);
        loginType = 0;// 使用密码登陆

        progressDialog = new ProgressDialog(LoginUserActivity.this);
        // Any dismissal cancels requests tagged REQUEST_LOGIN_TAG. That includes the user backing
        // out of the dialog and the dismissal after a finished login. Only the login request uses
        // that tag.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new XZHTTPClient().cancel(REQUEST_LOGIN_TAG);
            }
        });

        // 90 000 ms total, ticking every 1 000 ms. MyCountDownTimer.onTick shows the remaining
        // whole seconds, counting down from about 89.
        myCountDownTimer = new MyCountDownTimer(90000, 1000);

        umShareAPI = UMShareAPI.get(this);

        // 传入的手机号直接显示到登录界面
        if (phoneNumBundle != null && !phoneNumBundle.isEmpty()) {
            // The bundle number replaces whatever was prefilled. It is also saved as the last
            // login name, so it is prefilled again next time.
            etPhoneNum.setText(phoneNumBundle);
            etPhoneNum.setSelection(phoneNumBundle.length());
            // 保存最近登录的手机号(保存用户上次输入的手机号到本地)
            SettingPrefUtil.setLastLoginName(phoneNumBundle);
        }
        // 默认显示密码
        String phoneNumStr = etPhoneNum.getText().toString().trim();
        // The cached password is looked up only for exactly 11 trimmed characters. For example,
        // "1380000000" (10 characters) skips the lookup.
        if (!TextUtils.isEmpty(phoneNumStr) && phoneNumStr.length() == 11) {
            setDefaultPw(phoneNumStr);
        }

        String pwdStr = etPwd.getText().toString().trim();
        // Login is enabled only when the phone number is exactly 11 trimmed characters and the
        // password is not empty. This same rule is repeated in the watchers and in the mode switch
        // below.
        if (phoneNumStr.length() == 11 && pwdStr.length() != 0) {
            etPwd.requestFocus();
            this.btnLogin.setClickable(true);
            btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
        } else {
            this.btnLogin.setClickable(false);
            btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
        }

        // The phone watcher checks loginType on every change, so it applies the rule for whichever
        // mode is showing.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNumStr = etPhoneNum.getText().toString().trim();
                if (loginType == 0) {
                    // Password mode: any length other than 11 disables login.
                    if (phoneNumStr.length() != 11) {
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        // Each time the phone number reaches 11 characters, setDefaultPw may
                        // overwrite the typed password with the cached one for that number.
                        setDefaultPw(phoneNumStr);

                        String pwdStr = etPwd.getText().toString().trim();
                        if (pwdStr.length() == 0) {
                            btnLogin.setClickable(false);
                            btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                        } else {
                            btnLogin.setClickable(true);
                            btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                        }
                    }
                } else {
                    // Code mode: a phone number that isn't 11 characters disables both the
                    // obtain-code button and login.
                    if (phoneNumStr.length() != 11) {
                        tvObtainVerificationcode.setClickable(false);
                        tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        // While the countdown runs, onTick owns the obtain-code button, so the
                        // watcher leaves it alone.
                        if (!isTiming) {
                            tvObtainVerificationcode.setClickable(true);
                            tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                        }

                        String verCodeStr = etVerificationcode.getText().toString().trim();
                        if (verCodeStr.length() == 0) {
                            btnLogin.setClickable(false);
                            btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                        } else {
                            btnLogin.setClickable(true);
                            btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Password watcher. Like the phone watcher's password branch, it needs 11 phone characters
        // plus a non-empty password. It doesn't check loginType.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwdStr = etPwd.getText().toString().trim();
                String phoneNumStr = etPhoneNum.getText().toString().trim();
                if (phoneNumStr.length() == 11 && pwdStr.length() != 0) {
                    btnLogin.setClickable(true);
                    btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                } else {
                    btnLogin.setClickable(false);
                    btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Code watcher. Here pwdStr holds the verification code text, and login needs 11 phone
        // characters plus a non-empty code.
        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwdStr = etVerificationcode.getText().toString().trim();
                String phoneNumStr = etPhoneNum.getText().toString().trim();
                if (phoneNumStr.length() == 11 && pwdStr.length() != 0) {
                    btnLogin.setClickable(true);
                    btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                } else {
                    btnLogin.setClickable(false);
                    btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the page background hides the keyboard of whichever relevant field has focus.
        // The phone field is checked first, then the password or code field depending on
        // loginType.
        llytLoginUser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (etPhoneNum.isFocused()) {
                    CommonUtils.hideSoftInput(etPhoneNum.getContext(), etPhoneNum);
                    // Returning true consumes only the touch that closed a keyboard. Any other
                    // touch returns false and is handled as usual.
                    return true;
                }
                if (loginType == 0) {
                    // 隐藏键盘
                    if (etPwd.isFocused()) {
                        CommonUtils.hideSoftInput(etPwd.getContext(), etPwd);
                        return true;
                    }
                } else {
                    if (etVerificationcode.isFocused()) {
                        CommonUtils.hideSoftInput(etVerificationcode.getContext(), etVerificationcode);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Fills the password field from the cache written by loginBrivirel. The entry is read under
     * "user_" + phone, Base64-decoded, then DES/CBC/PKCS5 decrypted with the same key bytes and
     * Constant.DES_IV used for encryption. It can only match when the server's login name equals
     * the typed phone number.
     */
    private void setDefaultPw(String phoneNumStr) {
        String pwdCaChe = XZKVStore.getInstance().get("user_" + phoneNumStr);
        if (!TextUtils.isEmpty(pwdCaChe)) {
            // 解码
            byte[] pwdBytes = EncodeUtils.base64Decode(pwdCaChe);
            // An empty decoded buffer is skipped rather than decrypted.
            if (pwdBytes.length > 0) {
                // 解密后的数据
                byte[] decodeData = EncryptUtils.decryptDES(
                        pwdBytes, "CHANGEME".getBytes(),
                        "DES/CBC/PKCS5Padding",
                        Constant.DES_IV);
                if (decodeData.length > 0) {
                    String pwd = new String(decodeData);
                    // A decrypted value that is empty leaves the field as it was; otherwise the
                    // caret moves to the end of the refilled password.
                    if (!TextUtils.isEmpty(pwd)) {
                        etPwd.setText(pwd);
                        etPwd.setSelection(pwd.length());
                    }
                }
            }
        }
    }

    /**
     * Asks the server for a phone-number regex and stores it under "num_regex" in XZKVStore when
     * one comes back. Every other outcome is only logged. An XZHTTPException while building the
     * request is printed, and the screen carries on.
     */
    private void getRegexInfo() {
        //  "organization/phone/regex/get"
        try {
            Type type = JSONResponseHandler.makeSubEntityType(OrgStrGetRegexResonseBean.class);
            new XZGetBuilder()
                    .addJsonData(new OrgStrGetRegexResonseBean())
                    .addRequestURL("organization/phone/regex/get")
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean succeed, ReponseBean object) {
                            String resultMessage = null;
                            if (succeed) {
                                // A successful HTTP result can still carry a non-zero status. Only
                                // status 0 is read as a valid payload.
                                if (object.getStatus() == 0) {
                                    OrgStrGetRegexResonseBean orgStrGetRegexResonseBean = (OrgStrGetRegexResonseBean) object.getResultObject();
                                    if (orgStrGetRegexResonseBean != null) {
                                        String regexStr = orgStrGetRegexResonseBean.getRegexStr();
                                        // An empty regex is not stored, so any value saved earlier
                                        // stays in place.
                                        if (!TextUtils.isEmpty(regexStr)) {
                                            XZKVStore.getInstance().insertOrUpdate("num_regex", regexStr);
                                            resultMessage = "== 返回的正则数据信息为：" + regexStr;
                                        } else {
                                            resultMessage = "== 返回的正则数据信息为：空";
                                        }
                                    } else {
                                        resultMessage = "== 返回的正则数据信息为 null ==";
                                    }
                                } else {
                                    resultMessage = "== 请求正则数据信息 失败 ==";
                                }
                            } else {
                                resultMessage = "== 请求正则数据信息 失败了 ==";
                            }
                            XLog.d(resultMessage);
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed destination of the copied audio asset. The asset name opened below and this file name
     * must stay the same.
     */
    private final static String NOTIFY_AUDIO_FILE_PATH = "/data/data/cn.symedor.brivirel/" + "boosAprilthird.mp3";

    /**
     * 拷贝语音提示文件,到应用的data目录下
     */
    private void copyAudioFileFromAssets2InnerFile() {
        // Copies the audio asset at most once. If opening the asset throws, the stream stays null,
        // a toast and a log are produced, and the copy is skipped. An existing destination file
        // also skips the copy.
        File voiceFile = new File(NOTIFY_AUDIO_FILE_PATH);
        InputStream is = null;
        try {
            is = getAssets().open("boosAprilthird.mp3");
            if(is ==null){
                XLog.e("copy audio notify file failed!");
                return;
            }
        } catch (Exception e) {
            Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
            XLog.e("assets", "访问资产文件失败", e.getMessage());
        }
        // The stream is opened even when the file already exists, and then the copy is simply not
        // started.
        if (!voiceFile.exists() && is != null) {
            doCopyNotifyAudioFile(voiceFile,is);
        }
    }
    /**
     * The actual copy runs on the shared IO executor, so asset reading doesn't block the UI
     * thread. The open stream and the executor are both handed to CopyNotifyAudioRunnable.
     */
    private void doCopyNotifyAudioFile(File voiceFile, InputStream is) {
        SynThreadPoolExecutor ioExecutor = XZTaskExecutor.getInstance().getAllIOExecutor();
        ioExecutor.execute(new CopyNotifyAudioRunnable(ioExecutor,voiceFile,is));
    }


    @Override
    public void initListener() {
        // Registers every remaining clickable view with onClick. btnLogin was already registered
        // in initComponent.
        super.initListener();
        //=================当前loginType==========0是使用密码登陆，=======1是使用验证码登陆
        llytPasswordLogin.setOnClickListener(this);
        llytVerificationcodeLogin.setOnClickListener(this);
        llytIsShowPassword.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvObtainVerificationcode.setOnClickListener(this);
        tvVoiceVerificationcode.setOnClickListener(this);
        ivChatLogin.setOnClickListener(this);
        ivQqLogin.setOnClickListener(this);
        tvRegisterBrivirel.setOnClickListener(this);
        btnEnvironment.setOnClickListener(this);
    }

    /**
     * Single dispatcher for the screen's views and for the environment dialog options that
     * switchEnvironment registers. The three locals start empty, so whichever credential a mode
     * doesn't use is passed to loginBrivirel as "".
     */
    @Override
    public void onClick(View view) {
        String phoneNumStr = "";
        String pwdStr = "";
        String verCodeStr = "";
        switch (view.getId()) {
            case R.id.btn_login:// 登陆按钮
                phoneNumStr = etPhoneNum.getText().toString().trim();
                // MobileUtils.isMobile is the final format check. The watchers only test the
                // length.
                if (!MobileUtils.isMobile(phoneNumStr)) {// 手机号码格式错误
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                } else {
                    if (loginType == 0) {
                        // 密码登录麦门
                        pwdStr = etPwd.getText().toString().trim();
                        // Passwords shorter than 6 trimmed characters are rejected before any
                        // request. For example, "12345" only shows a toast.
                        if (pwdStr.length() < 6) {//密码至少6位
                            ToastUtils.showShort(getString(R.string.pwd_judge));
                        } else {
                            //请求登录接口
                            if (NetUtil.isHasNet(this)) {
                                if (progressDialog == null) {
                                    progressDialog = new ProgressDialog(LoginUserActivity.this);
                                }
                                progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                                progressDialog.show();
                                // Type 0: the phone number goes in as loginName and the password
                                // as password. All other arguments are empty.
                                loginBrivirel(0, phoneNumStr, "", "", pwdStr, verCodeStr, "", "", "", "", "");
                            } else {
                                ToastUtils.showShort("请检查网络是否通畅！");
                            }
                        }
                    } else {
                        // 验证码登录麦门
                        verCodeStr = etVerificationcode.getText().toString().trim();
                        // 输入的验证码不正确
                        if (verCodeStr.length() < 4) {
                            // A code shorter than 4 trimmed characters, such as "123", only shows
                            // this toast.
                            ToastUtils.showShort(getString(R.string.verification_code_judge));
                        } else {
                            //请求登录接口
                            if (NetUtil.isHasNet(this)) {
                                if (progressDialog == null) {
                                    progressDialog = new ProgressDialog(LoginUserActivity.this);
                                }
                                progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                                progressDialog.show();
                                // Type 1: the phone number plus the typed code in phoneCode.
                                // pwdStr is still "" here.
                                loginBrivirel(1, phoneNumStr, "", "", pwdStr, verCodeStr, "", "", "", "", "");
                            } else {
                                ToastUtils.showShort("请检查网络是否通畅！");
                            }
                        }
                    }
                }
                break;
            // Switches to password mode. The tab styling and the login-button rule match the
            // initial state set in initComponent.
            case R.id.llyt_password_login:// 使用密码登录
                tvPasswordLogin.setTextColor(getResources().getColor(R.color.text_black));
                tvVerificationcodeLogin.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvPasswordLogin.setBackgroundResource(R.drawable.shape_box_line);
                tvVerificationcodeLogin.setBackgroundColor(getResources().getColor(R.color.text_bg));
                tvPasswordLogin.setPadding(DensityUtil.dip2px(this, 3), 0, DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3));
                tvVerificationcodeLogin.setPadding(DensityUtil.dip2px(this, 3), 0, DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3));
                //设置
                llytPassword.setVisibility(View.VISIBLE);
                llytVerificationcode.setVisibility(View.GONE);
                loginType = 0;
                // 判断登陆按钮是否可以点击
                pwdStr = etPwd.getText().toString().trim();
                phoneNumStr = etPhoneNum.getText().toString().trim();
                if (pwdStr.length() != 0 && phoneNumStr.length() == 11) {
                    btnLogin.setClickable(true);
                    btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                } else {
                    btnLogin.setClickable(false);
                    btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                }
                break;
            // Switches to code mode. The obtain-code button is touched only when no countdown is
            // running.
            case R.id.llyt_verificationcode_login:// 使用验证码登录
                tvPasswordLogin.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvVerificationcodeLogin.setTextColor(getResources().getColor(R.color.text_black));
                tvPasswordLogin.setBackgroundColor(getResources().getColor(R.color.text_bg));
                tvVerificationcodeLogin.setBackgroundResource(R.drawable.shape_box_line);
                tvPasswordLogin.setPadding(DensityUtil.dip2px(this, 3), 0, DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3));
                tvVerificationcodeLogin.setPadding(DensityUtil.dip2px(this, 3), 0, DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 3));
                //设置
                llytPassword.setVisibility(View.GONE);
                llytVerificationcode.setVisibility(View.VISIBLE);
                loginType = 1;
                // 判断登陆按钮是否可以点击
                verCodeStr = etVerificationcode.getText().toString().trim();
                phoneNumStr = etPhoneNum.getText().toString().trim();
                if (!isTiming) {// 不是正在倒计时
                    // With 11 characters, the obtain-code button is enabled, and login depends
                    // only on whether a code has been typed.
                    if (phoneNumStr.length() == 11) {
                        tvObtainVerificationcode.setClickable(true);
                        tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
                        if (verCodeStr.length() == 0) {
                            btnLogin.setClickable(false);
                            btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                        } else {
                            btnLogin.setClickable(true);
                            btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                        }
                    } else {
                        tvObtainVerificationcode.setClickable(false);
                        tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_green_tr);
                        // This branch only checks for empty fields. For example, a 5-character
                        // phone with code "1234" enables login here, and the isMobile check on
                        // btn_login then rejects it.
                        if (phoneNumStr.length() == 0 || verCodeStr.length() == 0) {
                            btnLogin.setClickable(false);
                            btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                        } else {
                            btnLogin.setClickable(true);
                            btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                        }
                    }
                } else {
                    if (phoneNumStr.length() == 0 || verCodeStr.length() == 0) {
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.bg_button_green_tr);
                    } else {
                        btnLogin.setClickable(true);
                        btnLogin.setBackgroundResource(R.drawable.select_shape_bg_green);
                    }
                }
                break;
            case R.id.llyt_is_show_password:// 是否显示密码
                // Switches the password field between input types 129 and 145 based on its current
                // type, and swaps the eye icon to match. The caret position is saved first and
                // restored afterwards, so it stays where it was after the type change.
                int currentPositionsShow = etPwd.getSelectionStart();
                if (etPwd.getInputType() != 129) {// 隐藏密码
                    ivShowPassword.setImageResource(R.drawable.ic_hide_password);
                    etPwd.setInputType(129);
                } else {// 显示密码
                    ivShowPassword.setImageResource(R.drawable.ic_show_password);
                    etPwd.setInputType(145);
                }
                // 恢复光标位置
                etPwd.setSelection(currentPositionsShow);
                break;
            case R.id.tv_forget_password:// 忘记密码
                IntentUtils.showActivity(this, ForgetPasswordActivity.class);
                break;
            // Requests an SMS code. The button is disabled before the background check, so
            // repeated taps can't start parallel requests. judgeUserRegisted enables it again on
            // every failure path.
            case R.id.tv_obtainVerificationcode:// 获取验证码
                phoneNumStr = etPhoneNum.getText().toString().trim();
                if (!MobileUtils.isMobile(phoneNumStr)) {// 手机号码格式错误
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                } else {
                    if (NetUtil.isHasNet(LoginUserActivity.this)) {
                        tvObtainVerificationcode.setClickable(false);
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(LoginUserActivity.this);
                        }
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        progressDialog.show();
                        // verCodeType 0 means an SMS code, the only kind that starts the
                        // countdown.
                        judgeUserRegisted(phoneNumStr, 0);// 获取验证码 短信验证
                    } else {
                        ToastUtils.showShort("请检查网络是否通畅！");
                    }
                }
                break;
            case R.id.tv_voice_verificationcode:// 获取语音验证码
                // 判断用户是否是手机注册，是的话继续,不是提示注册
                phoneNumStr = etPhoneNum.getText().toString().trim();
                // The voice request checks the length first and then isMobile. Both failures show
                // the same message.
                if (phoneNumStr.length() != 11) {
                    ToastUtils.showShort(getString(R.string.phonenum_judge));
                } else {
                    if (!MobileUtils.isMobile(phoneNumStr)) {// 手机号码格式错误
                        ToastUtils.showShort(getString(R.string.phonenum_judge));
                    } else {
                        if (NetUtil.isHasNet(LoginUserActivity.this)) {
                            tvVoiceVerificationcode.setClickable(false);
                            if (progressDialog == null) {
                                progressDialog = new ProgressDialog(LoginUserActivity.this);
                            }
                            progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                            progressDialog.show();
                            // verCodeType 1 requests a voice code. This path never starts the
                            // timer, and the voice button is enabled again on every outcome.
                            judgeUserRegisted(phoneNumStr, 1);// 获取验证码 语音验证
                        } else {
                            ToastUtils.showShort("请检查网络是否通畅！");
                        }
                    }
                }
                break;
            case R.id.iv_chat_login:// 微信登录
                // The authorization result reaches mUMWXAuthListener through the onActivityResult
                // forwarding below.
                umShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, mUMWXAuthListener);
                break;
            case R.id.iv_qq_login:// qq登录
                umShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, mUMQQAuthListener);
                break;
            case R.id.tv_register_brivirel:// 注册
                IntentUtils.showActivity(this, RegisterUserActivity.class);
                break;
            // The options below are views in the environment dialog. Each one sets the key and the
            // two base addresses, then asks initIsSetting for confirmation.
            case R.id.tv_test:
                appKey = "YOUR_APP_KEY";
                appUrl = "http://test.api.front.example";
                appUrlMsg = "http://test.api.front.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.tv_official:
                appKey = "YOUR_APP_KEY";
                appUrl = "https://app.example";
                appUrlMsg = "https://app.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.tv_dev_outside:
                appKey = "YOUR_APP_KEY";
                appUrl = "http://dev.api.front.example";
                appUrlMsg = "http://dev.api.front.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.tv_dev_inside:
                appKey = "YOUR_APP_KEY";
                appUrl = "http://dev.api.front.example";
                appUrlMsg = "http://dev.api.front.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.tv_test_one:
                appKey = "YOUR_APP_KEY";
                appUrl = "http://192.168.1.116:8080";
                appUrlMsg = "http://dev.api.front.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.tv_test_two:
                appKey = "YOUR_APP_KEY";
                appUrl = "http://192.168.1.126:8080";
                appUrlMsg = "http://dev.api.front.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.tv_test_three:
                appKey = "YOUR_APP_KEY";
                appUrl = "http://192.168.1.136:8080";
                appUrlMsg = "http://dev.api.front.example";
                initIsSetting(appKey, appUrl, appUrlMsg);
                break;
            case R.id.btn_environment:// 切换环境测试
                switchEnvironment();
                break;
            default:
                break;
        }

    }

    /**
     * 切换环境：确认后清除本地数据，保存新的环境配置并退出应用
     */
    private void initIsSetting(final String appKey, final String appUrl, final String appUrlMsg) {
        // Closes the environment picker, then asks for confirmation. Cancel does nothing. Confirm
        // deletes the cache, files, databases and shared_prefs folders, and only then writes the
        // chosen values with NetSettingUtils, so that the wipe can't remove them. Finally it
        // finishes every activity and ends the process.
        mInputDialog.dismiss();
        // 切换环境测试
        AlertDialog alertDialog = new AlertDialog(LoginUserActivity.this).builder()
                .setTitle("提示")
                .setMsg("切换环境需要重启App?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cacheDir = UnionApplication.getContext().getCacheDir().getAbsolutePath();
                        String filesDir = UnionApplication.getContext().getFilesDir().getAbsolutePath();
                        String databasesdir = "/data/data/" + UnionApplication.getContext().getPackageName() + "/databases";
                        String sharePrefsDir = "/data/data/" + UnionApplication.getContext().getPackageName() + "/shared_prefs";
                        DataCleanManager.deleteDir(cacheDir);
                        DataCleanManager.deleteDir(filesDir);
                        DataCleanManager.deleteDir(databasesdir);
                        DataCleanManager.deleteDir(sharePrefsDir);
                        NetSettingUtils.putString(UnionApplication.getContext(), "AppKey", appKey);
                        NetSettingUtils.putString(UnionApplication.getContext(), "AppUrl", appUrl);
                        NetSettingUtils.putString(UnionApplication.getContext(), "AppUrlMsg", appUrlMsg);
                        ActivityStack.getInstance().finishAllActivity();
                        System.exit(0);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        alertDialog.show();
    }

    /**
     * 切换环境测试
     */
    private void switchEnvironment() {
        // Shows the environment dialog with a dim amount of 0.4 and a width of 70% of the screen.
        // For example, a 1080 px wide screen gives (int)(1080 * 0.7) = 756 px. Each option view is
        // routed back into onClick.
        mInputDialog = new InputDialog(this, R.layout.layout_select_environment);
        mInputDialog.show();
        mInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        Window dialogWindow = mInputDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.4f;//0到1之间变暗的程度
        dialogWindow.setAttributes(lp);
        int width = ScreenUtils.getScreenWidth(this);
        mInputDialog.getWindow().setLayout((int) (width * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        mInputDialog.findViewById(R.id.tv_dev_inside).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_dev_outside).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_test).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_official).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_test_one).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_test_two).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_test_three).setOnClickListener(this);
    }

    // 判断手机是否注册，verCodeType: 0 短信验证码，1 语音验证码
    private void judgeUserRegisted(final String etPhoneNumStr, final int verCodeType) {
        // Runs entirely on the IO executor. UserIsRegistedTask's status decides the path: 0 means
        // not registered, so the button is enabled again and a toast asks the user to register.
        // 1005 means registered: it starts the countdown for SMS requests and then requests the
        // code on the same worker thread. Any other status enables the button again with a generic
        // error.
        Runnable judgeUserRegistedRunnable = new Runnable() {
            public void run() {
                final ReponseBean reponseBean;
                try {
                    UserIsRegistedTask userIsRegistedTask = new UserIsRegistedTask(etPhoneNumStr);
                    reponseBean = userIsRegistedTask.getResultObject();
                    final int isRegisted = reponseBean.getStatus();
                    if (isRegisted == 0) {// 手机号未注册
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (verCodeType == 0) {
                                    tvObtainVerificationcode.setClickable(true);
                                } else {
                                    tvVoiceVerificationcode.setClickable(true);
                                }
                                ToastUtils.showShort("手机还未注册，请先注册");
                            }
                        });
                    } else {
                        if (isRegisted == 1005) {// 手机号已注册
                            // The countdown starts on the UI thread while the code request is
                            // still running on this thread. That is why the failure branch below
                            // cancels the timer and resets the button text and isTiming.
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

                            // A blocking call on the worker thread. verCodeType passes through
                            // unchanged, so 0 asks for an SMS code and 1 for a voice code.
                            ObtainVerCodeTask obtainVerCodeTask = new ObtainVerCodeTask(etPhoneNumStr, verCodeType);
                            ReponseBean verCodeReponseBean = obtainVerCodeTask.getResultObject();
                            final int statusObVerCode = verCodeReponseBean.getStatus();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (statusObVerCode == 0) {
                                        ToastUtils.showShort(getString(R.string.verification_code_already_send));
                                        // After a voice code is sent, the voice button is enabled
                                        // again. An SMS request stays locked until the countdown
                                        // finishes.
                                        if (verCodeType == 1)
                                            tvVoiceVerificationcode.setClickable(true);
                                    } else {
                                        ToastUtils.showShort("获取验证码失败");
                                        // 根据验证码类型(短信，语音)
                                        if (verCodeType == 0) {
                                            // Undoes the countdown started above, so that a retry
                                            // can begin right away.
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
                        } else {// 其他情况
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
                    }
                } catch (XZMessageException e) {
                    // An XZMessageException from either task enables the button for this
                    // verCodeType again and dismisses the dialog.
                    if (verCodeType == 0) {
                        tvObtainVerificationcode.setClickable(true);
                    } else {
                        tvVoiceVerificationcode.setClickable(true);
                    }
                    progressDialog.dismiss();
                    e.printStackTrace();
                }

            }
        };


        // Submits the check to the same IO executor that loginBrivirel uses.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(judgeUserRegistedRunnable);

    }

    // 登录麦门
    //    type    登录类型，0 密码登录，1 短信登录，2 QQ登录，3 微信登录
    private void loginBrivirel(final int type, final String loginName,
                             final String qqToken, final String wechatToken,
                             final String password, final String phoneCode,
                             final String userName, final String img,
                             final String province, final String city,
                             final String jpushID) {
        XLog.d(loginName + "  ============  " + loginName);
        XLog.d("  ************  ");
        // Runs the login for the given type (0 password, 1 SMS, 2 QQ, 3 WeChat) on the IO
        // executor. The request carries REQUEST_LOGIN_TAG, so dismissing the progress dialog
        // cancels it. The response is handled in a single runOnUiThread block that dismisses the
        // dialog and branches on the status.
        Runnable loginUserRunnable = new Runnable() {

            @Override
            public void run() {
                ReponseBean reponseBean = null;
                try {
                    LoginUserTask loginUserTask = new LoginUserTask(type, loginName,
                            qqToken, wechatToken, password, phoneCode, userName,
                            img, province, city, jpushID);
                    reponseBean = loginUserTask.getLoginResultObject(REQUEST_LOGIN_TAG);
                    if (reponseBean == null) {
                        XLog.e("login BriviRel fail, reason:reponseBean is null!!!");
                        ToastUtils.showShort("登陆失败");
                        return;
                    }
                    // status and the LoginUserBean are captured as finals on the worker thread so
                    // the UI runnable can read them.
                    final int status = reponseBean.getStatus();
                    reponseBean.getInfo();
                    final LoginUserBean loginUserBean = (LoginUserBean) reponseBean.getResultObject();

                    // 对用户数据操作情况
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed only while the activity is not finishing, so
                            // a closed screen isn't touched.
                            if (progressDialog != null && LoginUserActivity.this != null && !LoginUserActivity.this.isFinishing()) {
                                progressDialog.dismiss();
                            }

                            // Status 0: the user bean is stored first, then its client fields are
                            // read for caching and routing.
                            if (status == 0) {// 登录麦门成功
                                // 保存用户信息
                                UserInstance.getInstance().setUserBean(loginUserBean);
                                // 获取loginName
                                String loginNameUser = loginUserBean.getClient().getLoginName();
                                String userNameStr = loginUserBean.getClient().getUserName();
                                String clientId = String.valueOf(loginUserBean.getClient().getClientID());
                                String huanxinPwd = loginUserBean.getClient().getHuanxinPwd();


                                // Only password logins cache the password. It is DES-encrypted,
                                // Base64-encoded and stored under "user_" + the login name the
                                // server returned, which is the same key setDefaultPw reads back.
                                if (type == 0) {
                                    // 将当前登录用户的密码缓存到本地，为缓存登录做准备(使用des算法加密解密)
                                    byte[] pwdData = EncryptUtils.encryptDES(
                                            password.getBytes(),
                                            "CHANGEME".getBytes(),
                                            "DES/CBC/PKCS5Padding",
                                            Constant.DES_IV);
                                    if (pwdData.length > 0) {
                                        String pwdCache = EncodeUtils.base64Encode2String(pwdData);
                                        XZKVStore.getInstance().insertOrUpdate("user_" + loginNameUser, pwdCache);
                                    }
                                }

                                // Any client status other than 1 continues as an active account.
                                // Status 1 stops here with the not-activated toast.
                                if (loginUserBean.getClient().getStatus() != 1) {// 账号激活
                                    XLog.d("=loginUserStr= ", GsonUtils.toJson(loginUserBean));
                                    XLog.d("=LoginName= ", loginNameUser);
                                    // 保存用户数据
                                    UserDataBean userDataBean = new UserDataBean();
                                    // UserDataBean keeps the password, the login type and the
                                    // HuanXin password for later use through UserInstance.
                                    userDataBean.setPassword(password);
                                    userDataBean.setType(type);
                                    userDataBean.setHuanxinPwd(huanxinPwd);
                                    UserInstance.getInstance().setUserData(userDataBean);

                                    // Routing: for types 0 and 1, an empty user name opens
                                    // UploadUserInfoActivity with the type, and otherwise
                                    // HuanXinLogin.skipToMainActivity is called. Types 2 and 3
                                    // first require a login name; without one they open
                                    // BindUserActivity.
                                    if (type == 0) {
                                        XLog.d("name: " + UserInstance.getInstance().getUserBean().getClient().getLoginName());
                                        if (userNameStr == null || userNameStr.isEmpty()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("loginType", 0);
                                            IntentUtils.showActivity(LoginUserActivity.this, UploadUserInfoActivity.class, bundle);
                                        } else {
                                            HuanXinLogin.skipToMainActivity(LoginUserActivity.this, progressDialog, clientId, huanxinPwd, true);
                                        }
                                    } else if (type == 1) {
                                        if (userNameStr == null || userNameStr.isEmpty()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("loginType", 1);
                                            IntentUtils.showActivity(LoginUserActivity.this, UploadUserInfoActivity.class, bundle);
                                        } else {
                                            HuanXinLogin.skipToMainActivity(LoginUserActivity.this, progressDialog, clientId, huanxinPwd, true);
                                        }
                                    } else if (type == 2) {
                                        // A QQ login without a login name must bind a phone
                                        // account first, so BindUserActivity receives loginType 2.
                                        if (loginNameUser == null || loginNameUser.isEmpty()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("loginType", type);
                                            // 跳转绑定账号页面
                                            IntentUtils.showActivity(LoginUserActivity.this, BindUserActivity.class, bundle);
                                        } else {
                                            if (userNameStr == null || userNameStr.isEmpty()) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("loginType", 2);
                                                IntentUtils.showActivity(LoginUserActivity.this, UploadUserInfoActivity.class, bundle);
                                            } else {
                                                HuanXinLogin.skipToMainActivity(LoginUserActivity.this, progressDialog, clientId, huanxinPwd, true);
                                            }
                                        }
                                    } else if (type == 3) {
                                        // Same rule for WeChat: an empty login name sends
                                        // loginType 3 to BindUserActivity.
                                        if (loginNameUser == null || loginNameUser.isEmpty()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("loginType", type);
                                            // 跳转绑定账号页面
                                            IntentUtils.showActivity(LoginUserActivity.this, BindUserActivity.class, bundle);
                                        } else {
                                            if (userNameStr == null || userNameStr.isEmpty()) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("loginType", 3);
                                                IntentUtils.showActivity(LoginUserActivity.this, UploadUserInfoActivity.class, bundle);
                                            } else {
                                                HuanXinLogin.skipToMainActivity(LoginUserActivity.this, progressDialog, clientId, huanxinPwd, true);
                                            }
                                        }
                                    } else {
                                        XLog.d("登录方式有误...");
                                    }
                                } else {
                                    ToastUtils.showShort("账号未激活，请联系管理员");
                                }


                            } else if (status == 10004) {
                                // Status 10004 also opens the binding page, with whichever type
                                // was attempted.
                                Bundle bundle = new Bundle();
                                bundle.putInt("loginType", type);
                                // 跳转绑定账号页面
                                IntentUtils.showActivity(LoginUserActivity.this, BindUserActivity.class, bundle);
                            } else if (status == 10001) {
                                // The remaining statuses each map to a fixed toast. Any status not
                                // listed gets the generic retry message.
                                ToastUtils.showShort("用户已经被禁用");
                            } else if (status == 10002) {
                                ToastUtils.showShort("密码错误");
                            } else if (status == 10003) {
                                ToastUtils.showShort("用户不存在");
                            } else if (status == 1004) {
                                ToastUtils.showShort("手机号码或密码错误，请重新输入");
                            } else if (status == 1013) {
                                ToastUtils.showShort("验证码超时，请重新获取");
                            } else if (status == 1014) {
                                ToastUtils.showShort("验证码输入错误，请重新输入");
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    // On an XZMessageException the dialog is dismissed on the UI thread, and the
                    // exception is only printed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                    e.printStackTrace();
                }
            }
        };

        // Queued on the shared IO executor, the same one used by the registration check and the
        // audio copy.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(loginUserRunnable);
    }


    /**
     * 上传移动端设备信息
     */
    public static void upLoadDeviceInfo() {
        // Static helper that posts DeviceInfoManage's device info and only logs whether it
        // succeeded. It uses no state from this activity.
        DeviceInfoBean deviceInfoBean = DeviceInfoManage.getInstance().getDeviceInfo();
        KLog.e(GsonUtils.toJson(deviceInfoBean));
        // 获取系统信息返回字段解析类
        Type type = JSONResponseHandler.makeSubEntityType(DeviceInfoRespones.class);
        try {
            new XZPostBuilder()
                    .addJsonData(deviceInfoBean)
                    .addRequestURL("system/upload/device/info")
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean succeed, ReponseBean object) {
                            if (succeed) {
                                XLog.i("上传移动设备数据成功");
                            } else {
                                XLog.e("上传移动设备数据失败");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e("上传移动设备数据失败");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result forwarded to it, or the WeChat and QQ authorization
        // listeners are never called.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is cancelled only when the activity is finishing. A plain stop, such as moving
        // to the background, lets the countdown keep running.
        if (myCountDownTimer != null && isFinishing()) {
            myCountDownTimer.cancel();
        }
    }

    // 计时器类
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长(毫秒)
         * @param countDownInterval 每次回调 onTick 的间隔(毫秒)
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Thin wrapper over CountDownTimer whose callbacks drive the obtain-code button while
            // isTiming is true.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // l is the remaining time in milliseconds. For example, 45 300 becomes "45s" through
            // integer division. Each tick also forces the button to be unclickable and gray.
            tvObtainVerificationcode.setClickable(false);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.bg_button_gray);
            tvObtainVerificationcode.setText(getString(R.string.already_send) + "( " + String.valueOf(l / 1000) + "s )");
        }

        @Override
        public void onFinish() {
            // Restores the button to a clickable "again" state and clears isTiming, which lets the
            // watchers manage the button again.
            tvObtainVerificationcode.setClickable(true);
            tvObtainVerificationcode.setBackgroundResource(R.drawable.select_shape_bg_green);
            tvObtainVerificationcode.setText(getString(R.string.again_obtain));
            isTiming = false;
        }
    }
}
