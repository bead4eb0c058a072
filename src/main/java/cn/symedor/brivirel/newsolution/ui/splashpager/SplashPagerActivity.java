/*
 * Runs the splash screen: it picks a start image per client and asks for external-storage write
 * permission. After a one-second delay a Handler routes either to the main screen with a saved
 * login or to the guide screen. Alongside, initComponent fills the static Constant paths and
 * screen metrics, copies address.db from assets and fires two asynchronous requests whose results
 * go to UserInstance, SettingPrefUtil and XZKVStore. The clientID field is shared: initComponent
 * sets it when auto-login is on, and the Handler recomputes it the same way before reading the
 * saved login.
 */
package cn.symedor.brivirel.newsolution.ui.splashpager;

import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.guidepager.GuidePagerActivity;
import cn.symedor.brivirel.newsolution.ui.guidepager.PhoneContactsQueryUtil;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetRegexResonseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.AssistUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZGetBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 启动页
 */
public class SplashPagerActivity extends BaseExtActivity {
    /**
     * Client id as text; it stays null until initComponent (with auto-login on) or the Handler's
     * main-screen branch sets it, and it is what the system-info request carries.
     */
    private String clientID;

    /**
     * Message codes for the Handler: one of them is posted a second after permission is granted,
     * and the main-screen branch can fall back to the guide code.
     */
    private static final int GOTO_MAIN_ACTIVITY = 0;
    private static final int GOTO_Guide_ACTIVITY = 1;

    @BindView(R.id.llyt_splash)
    RelativeLayout llytSplash;

    @BindView(R.id.rlyt_bg_welcome)
    RelativeLayout rlytBgWelcome;
    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;
    @BindView(R.id.iv_brivirel_info)
    ImageView ivBriviRelInfo;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Prefix of the XZKVStore key holding the saved login JSON; client 1234, for example, reads
     * key LOGIN_1234.
     */
    private static String PREFIX = "LOGIN_";

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash_pager);
    }

    /**
     * Request code whose result is handled in onRequestPermissionsResult; any other code goes to
     * the superclass.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS_PHONE = 10013;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_PHONE:
                if (permissions == null || permissions.length <= 0) {
                    // 若请求被取消，则返回的结果为空，即permissions参数中字符串数组内元素个数为0，
                    // grantResults内int数组的元素个数也为0
                }
                // 获取结果为Permission.GRANTED则已获得权限，Permission.DENIED则拒绝获得权限
                // 由于在同一Activity中只请求一个权限，所以只需要判断第一项元素的值就行了
                else {
                    boolean isShowWindowSuccess = ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permissions[0]);
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhoneContactsQueryUtil.queryPhoneContact(this);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        boolean isAutoLogin = SettingPrefUtil.getIsAutoLogin();
        if (isAutoLogin) {
            // An in-memory id of 0 means none is held, so the id saved in preferences is used; 0
            // in memory and 1234 saved gives clientID 1234 and looks for startImg_1234.jpg in the
            // files dir.
            int clientId = UserInstance.getInstance().getNowLoginClientID();
            if (clientId == 0) {
                clientId = SettingPrefUtil.getClientId();
            }
            clientID = String.valueOf(clientId);
            if (!TextUtils.isEmpty(clientID)) {
                //闪屏更换
                String startImgName = "startImg_" + clientID;
                String startImgPath = getFilesDir().getAbsolutePath() + "/" + startImgName + ".jpg";
                File file = new File(startImgPath);
                if (file.exists()) {
                    if (this != null) {
                        // Disk and memory caching are both off, so a start image replaced under
                        // the same path is read fresh rather than an older cached copy being
                        // shown.
                        Glide.with(this)
                                .load("file:///" + startImgPath)
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                                .into(ivWelcome);
                    }
                } else {
                    // Without a per-client file the bundled start image is shown; when auto-login
                    // is off ivWelcome keeps whatever the layout gives it.
                    ivWelcome.setImageResource(R.drawable.bg_start_img);
                }
            }


        }


        // The rationale callback continues the request at once without showing anything; granting
        // posts the main or guide message with a 1000 ms delay so the splash stays visible.
        AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE").rationale(
                (context, data, executor) -> executor.execute())
                .onGranted(
                        permissions -> {
                            if (isAutoLogin) {
                                handler.sendEmptyMessageDelayed(GOTO_MAIN_ACTIVITY, 1000);
                            } else {
                                handler.sendEmptyMessageDelayed(GOTO_Guide_ACTIVITY, 1000);
                            }

                        })
                .onDenied(
                        permissions -> {
                            // A permanently denied permission cannot be asked for again here, so a
                            // non-cancelable dialog offers the settings screen, and coming back
                            // from it calls initComponent again; cancel closes the activity. An
                            // ordinary denial closes it directly.
                            if (AndPermission.hasAlwaysDeniedPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                new AlertDialog(SplashPagerActivity.this).builder()
                                        .setMsg("脉门需要存储卡的读写权限才能使用，请进入设置界面允许后使用")
                                        .setPositiveButton("确定", v -> {
                                            AndPermission.with(this)
                                                    .runtime()
                                                    .setting()
                                                    .onComeback(new Setting.Action() {
                                                        @Override
                                                        public void onAction() {
                                                            initComponent();
                                                        }
                                                    })
                                                    .start();
                                        }).setNegativeButton("取消", v -> {
                            SplashPagerActivity.this.finish();
                        }).setCancelable(false).show();
                            } else {
                                SplashPagerActivity.this.finish();
                            }
                        }).start();

        // This runs whatever the permission outcome, since that outcome only arrives through the
        // callbacks above.
        initAppPath();

        initSymeDorUtils();

        // Measured sizes are 0 before the first layout pass, so screen metrics are read in a
        // global-layout callback; the isInit flag and the removal below keep it to one run.
        ivWelcome.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                isInit = true;
                // removeOnGlobalLayoutListener exists only from API 16; older devices use the
                // deprecated removeGlobalOnLayoutListener.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ivWelcome.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    ivWelcome.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }

                // HEIGHT and WIDTH come from the splash root's measured size, DENSITY from the
                // default display's metrics.
                Constant.HEIGHT = llytSplash.getMeasuredHeight();
                Constant.WIDTH = llytSplash.getMeasuredWidth();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                Constant.DENSITY = dm.density;

                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                Constant.DEFAULT_BAR_HEIGHT_CHAT = Constant.DEFAULT_BAR_HEIGHT;
            }
        });
        // Set synchronously before any layout, so the chat bar height copied here and again in the
        // layout callback is the same pixel size of R.dimen.height_42_dp.
        Constant.DEFAULT_BAR_HEIGHT = getResources()
                .getDimensionPixelSize(R.dimen.height_42_dp);
        Constant.DEFAULT_BAR_HEIGHT_CHAT = Constant.DEFAULT_BAR_HEIGHT;

        // AssistUtils.copyAssets is given the asset name address.db on every start.
        AssistUtils dbAssist = new AssistUtils(this);
        dbAssist.copyAssets("address.db");


        //获取版本信息
        try {
            // The request sends clientID, which is still null when auto-login is off, plus fixed
            // values 0, 1 and 38 for the time-only flag, platform type and inner version.
            SystemInfoRequestBean systemInfoRequestBean = new SystemInfoRequestBean();
            systemInfoRequestBean.setClientID(clientID);
            systemInfoRequestBean.setIsNeedTimeOnly(0);
            systemInfoRequestBean.setPlatformType(1);
            systemInfoRequestBean.setInnerVersion(38);
            // makeSubEntityType tells the handler to parse the result into SystemInfoBean, which
            // is why getResultObject can be cast to it below.
            Type resultType = JSONResponseHandler.makeSubEntityType(SystemInfoBean.class);
            new XZPostBuilder().addJsonData(systemInfoRequestBean).addRequestURL("setting/system/info").asyncRequest(new JSONResponseHandler(resultType) {
                @Override
                public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                    // The log text starts as the failure message and is replaced per branch;
                    // status 0 is the only status treated as success.
                    String logStr = "== 请求系统信息 失败了 ==";
                    if (isSuccess) {
                        if (reponseBean.getStatus() == 0) {
                            Object obj = reponseBean.getResultObject();
                            if (obj != null) {
                                SystemInfoBean imgBean = (SystemInfoBean) obj;
                                // On success the bean is kept in UserInstance and its upload token
                                // saved through SettingPrefUtil, then the method logs and returns
                                // early.
                                UserInstance.getInstance().setSystemInfoBean(imgBean);
                                if (imgBean.getVersionInfo() != null) {
                                    SettingPrefUtil.setUploadImageToken(imgBean.getVersionInfo().getQiniuUploadToken());
                                }
                                logStr = "== 返回的系统信息为 ==";
                                XLog.d(logStr);
                                return;
                            } else {
                                logStr = "== 返回的系统信息为 null ==";
                            }
                        } else {
                            logStr = "== 请求系统信息 失败 ==";
                        }
                    }
                    XLog.d(logStr);
                }
            });

            //获取匹配的格式
            Type regexResultType = JSONResponseHandler.makeSubEntityType(OrgStrGetRegexResonseBean.class);
            // The regex is fetched with a GET whose JSON data is an empty
            // OrgStrGetRegexResonseBean, and the reply is parsed back into the same type.
            new XZGetBuilder().addJsonData(new OrgStrGetRegexResonseBean()).addRequestURL("organization/phone/regex/get")
                    .asyncRequest(new JSONResponseHandler(regexResultType) {

                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            String logStr = "== 请求正则数据信息 失败了 ==";
                            // Results are used only while isAlive() reports true; an empty regex
                            // is logged but not written, so any value stored earlier under
                            // num_regex stays.
                            if (isSuccess && isAlive()) {
                                if (reponseBean.getStatus() == 0) {
                                    Object obj = reponseBean.getResultObject();
                                    if (obj != null) {
                                        logStr = "== 返回的正则数据信息为：";
                                        String regexStr = ((OrgStrGetRegexResonseBean) obj).getRegexStr();
                                        if (!TextUtils.isEmpty(regexStr)) {
                                            XZKVStore.getInstance().insertOrUpdate("num_regex", regexStr);
                                            logStr += regexStr;
                                        } else {
                                            logStr += "空";
                                        }
                                    } else {
                                        logStr = "== 返回的正则数据信息为 null ==";
                                    }
                                } else {
                                    logStr = "== 请求正则数据信息 失败 ==";
                                }
                            }
                            XLog.d(logStr);
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the thread that constructs the activity, so messages are handled there. The main
     * case hands off to skipToMainActivity; the guide case shows GuidePagerActivity and finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GOTO_MAIN_ACTIVITY:
                    // Same fallback as initComponent: an in-memory id of 0 is replaced by the
                    // saved one before the login key is built.
                    int clientId = UserInstance.getInstance().getNowLoginClientID();
                    if (clientId == 0) {
                        clientId = SettingPrefUtil.getClientId();
                    }
                    clientID = String.valueOf(clientId);

                    LoginUserBean loginUserBean = UserInstance.getInstance().getUserBean();
                    // With no user in memory, the saved login JSON is parsed and cached in
                    // UserInstance; if nothing is stored for this client, the guide message is
                    // sent at once and this case stops.
                    if (loginUserBean == null) {
                        String key = PREFIX + clientID;
                        String sValue = XZKVStore.getInstance().get(key);
                        if (TextUtils.isEmpty(sValue)) {
                            handler.sendEmptyMessage(GOTO_Guide_ACTIVITY);
                            return;
                        }

                        loginUserBean = GsonUtils.parseJson(sValue, LoginUserBean.class);
                        UserInstance.getInstance().setUserBean(loginUserBean);
                    }

                    // The saved client's password and the auto-login flag are passed to
                    // skipToMainActivity; this case does not call finish itself.
                    String password = loginUserBean.getClient().getHuanxinPwd();
                    HuanXinLogin.setIsAutoLogin(true);
                    HuanXinLogin.skipToMainActivity(SplashPagerActivity.this, null, clientID, password, true);
                    break;
                case GOTO_Guide_ACTIVITY:
                    // finish removes the splash, so going back from the guide screen does not
                    // return to it.
                    IntentUtils.showActivity(SplashPagerActivity.this, GuidePagerActivity.class);
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    private void initSymeDorUtils() {

    }


    /**
     * Fills the static Constant paths and creates their directories. mkdir makes one level only,
     * so IMAGE_CACHE_PATH is created before CROP_IMAGE_PATH, which lies inside it. The two avatar
     * paths are only named; no file is written.
     */
    private void initAppPath() {
        Constant.CACHE_PATH = this.getApplicationContext()
                .getCacheDir().getAbsolutePath();

        Constant.FILES_PATH = this.getApplicationContext()
                .getFilesDir().getAbsolutePath();

        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Constant.FILES_PATH = Constant.FILES_PATH;
        }

        // BASE_PATH is built by hand as /data/data/ plus the package name, and DB_PATH sits under
        // it as databases.
        Constant.BASE_PATH = File.separator
                + "data" + File.separator + "data"
                + File.separator + this.getApplicationContext().getPackageName();

        Constant.IMAGE_CACHE_PATH = Constant.CACHE_PATH + "image_cache";

        Constant.CROP_IMAGE_PATH = Constant.IMAGE_CACHE_PATH + File.separator + "crop";

        Constant.DB_PATH = Constant.BASE_PATH + File.separator + "databases";

        // External paths are set only when storage is mounted; EXTERNAL_FILE_PATH also needs
        // getExternalFilesDir to return a directory, and EXTERNAL_BASE_PATH is the storage root
        // plus the process name.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (this.getApplicationContext().getExternalFilesDir("") != null) {
                Constant.EXTERNAL_FILE_PATH = this.getApplicationContext()
                        .getExternalFilesDir("").getAbsolutePath();
            }
            Constant.EXTERNAL_BASE_PATH = Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + this.getApplicationContext().getApplicationInfo().processName;
        }

        File file = new File(Constant.EXTERNAL_BASE_PATH);
        if (!file.exists()) {
            file.mkdir();
        }

        file = new File(Constant.IMAGE_CACHE_PATH);
        if (!file.exists()) {
            file.mkdir();
        }

        file = new File(Constant.CROP_IMAGE_PATH);
        if (!file.exists()) {
            file.mkdir();
        }


        file = new File(Constant.DB_PATH);
        if (!file.exists()) {
            file.mkdir();
        }

        Constant.WORK_GROUP_AVATAR_PATH = Constant.IMAGE_CACHE_PATH + File.separator + "work_group_default_avatar.png";
        Constant.USER_AVATAR_PATH = Constant.IMAGE_CACHE_PATH + File.separator + "ic_user_default_avatar.png";
    }

}
