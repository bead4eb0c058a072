/*
 * Runs a settings screen that opens the password, mobile-number and do-not-disturb pages, unlocks
 * a JS version page after repeated taps, and logs the user out. initComponent caches the login
 * name and client id, which onClick later puts into bundles for the password and mobile pages.
 * Logout goes from a confirmation dialog to DemoHelper's logout call. Only its success callback
 * clears singletons, stored login state and the socket client, then opens the login page after a
 * delay through RequestDelayedUtil. On failure the progress indicator closes and a message is
 * shown.
 */
package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.chatextension.DemoHelper;
import cn.symedor.brivirel.newsolution.base.utils.RequestDelayedUtil;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsDBManage;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.service.APPLifeCycleService;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.McloudFileCacheManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.qiniutoken.QiNiuTokenManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanSpaceUDManage;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.phonemodify.main.ModifyMobileMainActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapPhotoChooseManage;
import cn.symedor.brivirel.newsolution.ui.verificationcode.VerificationCodeActivity;
import cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage.XZUserDataStatisticsManage;
import cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage.XZUserDataUploadManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;

import com.hyphenate.EMCallBack;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.hydra.HydraClientManage;
import com.welvotor.mmlib.mmutils.cache.XZBaseCache;

/**
 * @Title: 我的设置
 */
public class MySettingsActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * Filled by MySettingsActivity$$ViewBinder on bind and set to null on unbind.
     */
    @BindView(R.id.btn_js) TextView btnJs;
    @BindView(R.id.item_update_password)    RelativeLayout mTvUpdatePassword;
    @BindView(R.id.item_update_mobile)      RelativeLayout mTvUpdateMobile;
    @BindView(R.id.item_not_disturb_model)  RelativeLayout mTvNotDisturbModel;
    @BindView(R.id.item_logout)             TextView mTvLogOut;
    @BindView(R.id.btn_look_js_version)     Button btnLookJsVersion;

    /**
     * loginName and clientID are read once in initComponent and then passed to the password and
     * mobile pages.
     */
    private String loginName;
    private int clientID;
    /**
     * Created only when logout is confirmed and read by executeDelayed, so executeDelayed must not
     * run before that.
     */
    private RequestDelayedUtil<Object> mRequestDelayedUtil;
    private UserStorage userStorage;

    /**
     * Counts taps on btnJs up to CLICK_NUM. Nothing in this class resets it, so it starts at 0
     * only in a new activity instance.
     */
    private int clickCount = 0;
    private int CLICK_NUM = 3;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mysettings);
    }

    /**
     * 预处理数据
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Kept for the logout success callback, which calls userStorage.logout().
        userStorage = InstanceManager.getInstance().getUserStorage();

        loginName = UserInstance.getInstance().getNowLoginName();
        clientID = UserInstance.getInstance().getNowLoginClientID();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Three taps on the version row unlock the JS version button (see onClick).
        btnJs.setOnClickListener(this);
        // btnLookJsVersion gets no listener here; onClick attaches one once the taps unlock it.
        mTvUpdatePassword.setOnClickListener(this);
        mTvUpdateMobile.setOnClickListener(this);
        mTvNotDisturbModel.setOnClickListener(this);
        mTvLogOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new Bundle is made for each click, and only the password and mobile branches fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_js:
                // Worked trace with CLICK_NUM 3: the first tap makes clickCount 1 and the toast
                // reports 2 taps left, and the second makes it 2 and reports 1. The third makes it
                // 3, shows the JS version button and sets its listener. Later taps skip this whole
                // branch, because 3 < 3 is false.
                if(clickCount < CLICK_NUM){
                    clickCount++;
                    if(clickCount < CLICK_NUM){
                        // Keeps the button hidden while taps remain.
                        btnLookJsVersion.setVisibility(View.GONE);
                        ToastUtils.showShort("再点击 " + String.valueOf(CLICK_NUM-clickCount)+" 次即可查看JS版本信息");
                    }else{
                        ToastUtils.showShort("您可以查看JS版本信息了");
                        btnLookJsVersion.setVisibility(View.VISIBLE);
                        btnLookJsVersion.setOnClickListener(this);
                    }
                }
                break;
            case R.id.item_update_password:
                bundle.putString("loginName", loginName);
                IntentUtils.showActivity(MySettingsActivity.this, VerificationCodeActivity.class, bundle);
                break;
            case R.id.item_update_mobile:
                bundle.putString("loginName", loginName);
                // clientID is an int and is sent in its string form, so 1024 becomes "1024".
                bundle.putString("clientID", clientID + "");
                IntentUtils.showActivity(MySettingsActivity.this, ModifyMobileMainActivity.class, bundle);
                break;
            case R.id.item_not_disturb_model: // 免打扰模式
                IntentUtils.showActivity(MySettingsActivity.this, NotDisturbActivity.class);
                break;
            case R.id.item_logout: // 退出登录
                logout(); 
                break;
            case R.id.btn_look_js_version: // 查看JS模块版本信息
                IntentUtils.showActivity(MySettingsActivity.this, JsVersionActivity.class);
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Logout continues only from the positive button; the negative button's handler is empty.
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setTitle("提示")
                .setMsg("退出当前账号，您将接收不到任何\n消息提示，确定退出？")
                .setPositiveButton("确定退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shown before the asynchronous call and hidden either in doAction after
                        // the delay or in onError.
                        baseShowProgress("操作中...", true);

                        // A new instance is created on every confirm, so each logout attempt has
                        // one ready before executeDelayed uses it.
                        mRequestDelayedUtil = new RequestDelayedUtil<>();
                        DemoHelper.getInstance().logout(false, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                MySettingsActivity.cleatSingleTon();

                                // Singletons, local login flags and the stored user are cleared only
                                // after the chat logout succeeds. Auto login is turned off so the next
                                // start does not log back in.
                                InstanceManager.getInstance().getContactStorage().clearData();
                                SettingPrefUtil.setIsLogin(false);
                                HuanXinLogin.setIsAutoLogin(false);
                                SettingPrefUtil.setLoginStatus(false);
                                SettingPrefUtil.setWorkGroupSelected("");
                                userStorage.logout();
                                UserInstance.cleanLoginClientInfo();

                                // 断开socket
                                HydraClientManage.getInstance().shutdown();
                                HydraClientManage.getInstance().reset();

                                // 通知生命周期服务已登出
                                APPLifeCycleService.getInstance().clientOnLogout();

                                // Navigation runs only after all the cleanup above, through a
                                // delayed action that also hides the progress.
                                executeDelayed();
                            }

                            @Override
                            public void onError(int i, String s) {
                                // The user stays logged in; the progress is closed and the failure shown.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the main thread through runOnUiThread, as
                                        // Android requires for changes to views.
                                        baseHideProgress();
                                        ToastUtils.showShort("退出登录失败,请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int i, String s) {
                            }
                        });

                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * 目的清除单例中保存信息
     */
    public static void cleatSingleTon() {
        // 清理云盘单例
        McloudFileCacheManage.clearSingleTon();
        // cleatSingleTon is public and static, so it needs no activity instance; in this file it
        // runs only in the logout success callback.
        MaipanSpaceUDManage.clearSingleTon();
        QiNiuTokenManage.clearSingleTon();
        // 消息list清理
        ConversationDBManage.clearSingleTon();
        ConversionManage.clearSingleTon();
        MessageListManager.clearSingleTon();
        // 删除缓存
        XZBaseCache.clearSingleTon();
        // 清理快照单列
        SnapPhotoChooseManage.clearSingleTon();
        IrrelevantDBManage.clearSingleTon();
        // 清理数据统计单例
        XZUserDataStatisticsManage.clearSingleTon();
        XZDataStatisticsDBManage.clearSingleTon();
        XZUserDataUploadManage.clearSingleTon();
    }

    /**
     * 延时执行跳转登录页面
     */
    private void executeDelayed(){
        // After the delay, doAction hides the progress and opens the login page.
        mRequestDelayedUtil.setDelayedExecuteUtil(new RequestDelayedUtil.IDelayedListener<Object>() {
            @Override
            public void doAction(Object object) {
                baseHideProgress();
                goToLoginUi();
            }
        });
        mRequestDelayedUtil.setDelayedTimer(300);
        // The null passed here is the object handed to doAction, which does not use it.
        mRequestDelayedUtil.executeDelayed(null);
    }

    /**
     * 跳转登录页面
     */
    private void goToLoginUi(){
        IntentUtils.showActivity(MySettingsActivity.this, LoginUserActivity.class);
        ActivityStack.getInstance().finishWithoutActivity(LoginUserActivity.class);
        // Auto login is switched off again through SettingPrefUtil, after
        // HuanXinLogin.setIsAutoLogin(false) already ran in the success callback.
        SettingPrefUtil.setIsAutoLogin(false);
    }
}
