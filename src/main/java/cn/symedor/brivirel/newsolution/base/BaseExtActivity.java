/*
 * Base activity for the app's screens. It serves user, contact, group and user-store data from the
 * InstanceManager singleton and closes a duplicate launcher instance on create. It records the
 * current page for SettingPrefUtil and for MobclickAgent page tracking across onResume and
 * onPause, and removes itself from ActivityStack on destroy. init() builds the BaseHelper behind
 * the progress and dialog-cancel helpers, so those helpers need init() to have run first.
 * initComponent() optionally runs Dagger injection, then sizes the view returned by
 * getHeaderView().
 */
package cn.symedor.brivirel.newsolution.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.common.DaggerActivityComponent;
import cn.symedor.brivirel.newsolution.ui.login.LoginActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.base.BaseActivity;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.xlog.XLog;

public abstract class BaseExtActivity extends BaseActivity implements IBase {
    public static final String TAG = "WebViewCommonActivity";
    /**
     * Fetched once when the instance is constructed and used by initFragment.
     */
    private final FragmentManager mFragmentManager = this.getSupportFragmentManager();
    private BaseHelper mBaseHelper;
    /**
     * Set in onCreate; onResume and onPause use it to name the top activity of the running task.
     */
    private ActivityManager activityManager;
    /**
     * 获取User实体对象，用于提供数据
     *
     * @return
     */
    @Override
    public User getUser_2() {
        // Each data accessor asks the InstanceManager singleton on every call; nothing is cached
        // in the activity.
        return InstanceManager.getInstance().getUser();
    }

    /**
     * Empty hook run at the end of onCreate, unless the duplicate-launch check below has already
     * finished the activity.
     */
    protected void asyncRetrive() {
    }

    /**
     * 获取好友存储
     * @return
     */
    @Override
    public ContactStorage getContactStorage(){
        return InstanceManager.getInstance().getContactStorage();
    }

    /**
     * 获取群组数据存储
     * @return
     */
    @Override
    public GroupDataStorage getGroupDataStorage(){
        return InstanceManager.getInstance().getGroupDataStorage();
    }

    /**
     * 获取用户存储
     * @return
     */
    protected UserStorage getUserStorage(){
        return InstanceManager.getInstance().getUserStorage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        super.onCreate(savedInstanceState);

        // When the app icon is tapped while the task already holds activities, a MAIN/LAUNCHER
        // intent can start this activity again on top. Such an instance is finished at once so the
        // existing stack stays in front.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        asyncRetrive();
    }

    public void onBackClick(View view) {
        Intent intent = getIntent();
        // A non-null msg extra sends the user to MainActivity instead of just closing this screen.
        if (intent.getStringExtra("msg") != null) {
            IntentUtils.showActivity(this, MainActivity.class);
        } else {
            finish();
        }
    }

    public void onBackToMainClick(View view) {
        MainActivity mainActivity = (MainActivity)ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        // Does nothing when ActivityStack holds no MainActivity.
        if(mainActivity != null){
            mainActivity.onKeyBack2MainActivity(null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; when processBackPressed() returns true, the same
        // msg-extra rule as onBackClick applies.
        if (processBackPressed()) {
            Intent intent = getIntent();
            if (intent.getStringExtra("msg") != null) {
                IntentUtils.showActivity(this, MainActivity.class);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        // Everything before super.onResume is wrapped, so a failure in analytics or in the task
        // lookup is only printed and the resume still completes.
        try {
            SettingPrefUtil.setCurrentActivity(this.getClass().getSimpleName());
            MobclickAgent.onResume(this);
            // getRunningTasks(1) yields at most the top task, and its topActivity class name
            // becomes the analytics page name.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            ComponentName runningActivity = null;
            runningActivity = runningTaskInfos.get(0).topActivity;
            String activityName = runningActivity.getClassName();
            MobclickAgent.onPageStart(activityName);

            EaseUI.getInstance().getNotifier().reset();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Clears the record set in onResume; the page end uses the same top-activity lookup so it
        // pairs with onPageStart.
        SettingPrefUtil.setCurrentActivity("");
        String activityName = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        MobclickAgent.onPageEnd(activityName);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onPause(this);
    }

    /**
     * 页面关闭时释放辅助对象并移出页面栈
     */
    @Override
    protected void onDestroy() {
        // mBaseHelper is null when init() never ran, so it is only disposed when present.
        if (mBaseHelper != null) {
            mBaseHelper.dispose();
        }
        ActivityStack.getInstance().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public void init() {
        // Must run before baseShowProgress, baseHideProgress or isDialogCancelled, which use
        // mBaseHelper without a null check.
        mBaseHelper = new BaseHelper(this);

        mBaseHelper.initConfiguration();
    }
    public void baseShowMessage(String msg){
        // Copied into a final local so the anonymous Runnable can capture it; runOnUiThread lets
        // callers on background threads show the toast.
        final String finalMsg = msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(finalMsg);
            }
        });
    }

    public ApplicationComponent getApplicationComponent() {
        return ((UnionApplication) getApplication()).getApplicationComponent();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initComponent() {
        // Injection only happens in subclasses that override isBuilderDaggerActivityComponent to
        // return true.
        if (isBuilderDaggerActivityComponent()) {
            DaggerActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .build()
                    .inject(this);
        }

        View headerView = getHeaderView();
        if (headerView != null) {
            setHeaderPadding(headerView);
        }
    }

    protected void setHeaderPadding(int idRes) {
        View headerView = findViewById(idRes);
        // An id missing from the current layout is ignored.
        if (headerView == null) {
            return;
        }
        setHeaderPadding(headerView);
    }

    protected void setHeaderPadding(@NonNull View headerView) {
        // Only the height is changed, in place on the existing layout params, which must be
        // non-null. A positive DEFAULT_BAR_HEIGHT is used as pixels after truncation. A value
        // below 1, such as 0.8, truncates to 0 and falls back to the height_42_dp dimension.
        ViewGroup.LayoutParams lpHeader = headerView.getLayoutParams();
        lpHeader.height = (int) Constant.DEFAULT_BAR_HEIGHT > 0 ? (int) Constant.DEFAULT_BAR_HEIGHT
                : getResources().getDimensionPixelSize(R.dimen.height_42_dp);
    }

    /**
     * 获取界面头视图
     * @return
     */
    protected abstract View getHeaderView();

    public void baseShowProgress(@NonNull String msg, boolean cancel) {
        mBaseHelper.showProgress(msg, cancel);
    }

    public void baseHideProgress() {
        mBaseHelper.hideProgress();
    }

    /**
     * As a result, a recreated activity gets no saved view or fragment state back in onCreate.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存界面状态
    }

    protected boolean isDialogCancelled() {
        return mBaseHelper.isDialogCancelled();
    }

    protected boolean isBuilderDaggerActivityComponent() {
        return false;
    }

    public void myRegisterReceiver(BroadcastReceiver broadcastReceiver, String action) {
        // Matches broadcasts with the given action. The caller owns unregistering the receiver
        // before this activity is destroyed.
        IntentFilter filter = new IntentFilter();
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction(action);
        registerReceiver(broadcastReceiver, filter);
    }

    protected void initFragment(Fragment currentFragment,int id){
        // Replaces whatever fragment is in container id; commit() schedules the change rather than
        // applying it immediately.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(id,currentFragment);
        transaction.commit();
    }

    /**
     * Forced-logout handler: for any intent it receives, it shows the logged-in-elsewhere toast
     * and opens LoginActivity. It then asks ActivityStack to finish the activities other than
     * LoginActivity.
     */
    public class MyReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtils.showShort("该账号在其他设备登录你被迫下线");
            IntentUtils.showActivity(BaseExtActivity.this,LoginActivity.class);
            ActivityStack.getInstance().finishWithoutActivity(LoginActivity.class);
        }
    }

    /**
     * 用于表示某些没有按照nsc库规则编码的界面，视图数据编码无法转为Object对象，现定义此类方法 自行根据自己的需要判断，在需要的界面重写getCurrentObject，返回当前页面对象（自定义Object对象），
     *
     * @return 返回当前页面（建议使用this,或者Activity.this)
     */
    @Override
    public Object getCurrentObject() {
        return this;
    }

    /**
     * 注册界面相关监听
     */
    @Override
    public void initListener() {

    }

    /**
     * 是否存活 判断规则为：判断此BaseActivity是否存活。如果非主线程调用，则在log中打印warning
     *
     * @return 存活状态 true 存活 false 没加载好或者已经释放。
     */
    public boolean isAlive() {
        // Both branches return the same result; running off the main thread only adds a warning to
        // the log.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {// 目前位于界面Activity或FragmentActivity里头的代码
            return activityIsAlive();
        } else {
            // 正在非界面线程里头运行 开发者请复审代码逻辑
            XLog.w("狗日，谁TM让你在异步线程调用了？");
            return activityIsAlive();
        }
    }

    /**
     * 判断当前Activity 是否销毁
     *
     * @return
     */
    private boolean activityIsAlive() {
        if (this == null) {
            return false;
        }
        boolean state = true;
        // isDestroyed exists only from API 17, so older releases can only check isFinishing.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed() || isFinishing()) {
                state = false;
            }
        } else {
            if (isFinishing()) {
                state = false;
            }
        }
        return state;
    }

    protected void showSetttingPermissions(String permission) {
        // The name of the denied permission is embedded in the prompt text.
        final String prompt= "您已经拒绝"+permission+"权限申请，\n"
                +"是否手动设置所需权限的状态？";
        final InputDialog inputDialog = new InputDialog(BaseExtActivity.this, R.layout
                .dialog_has_prompt);
        inputDialog.show();
        LinearLayout llyt= (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPrompt= (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel= (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk= (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt.setVisibility(View.VISIBLE);
        tvPrompt.setText(prompt);
        tvOk.setText("手动设置");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                // Opens this app's details page in system settings, where the user can grant the
                // permission by hand.
                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(mIntent);
            }
        });
    }
}
