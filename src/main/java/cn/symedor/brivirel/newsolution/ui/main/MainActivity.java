package cn.symedor.brivirel.newsolution.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.chatextension.DemoHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.injector.HasComponent;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.service.MessageService;
import cn.symedor.brivirel.newsolution.service.SignRemindService;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsFragment;
import cn.symedor.brivirel.newsolution.ui.grouplevelmanage.GroupLevelManage;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageFragment;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessagePresenterModule;
import cn.symedor.brivirel.newsolution.ui.mine.MineFragment;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.dialogcardbean.DialogCardBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MARemDialogCardShowManage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.splashpager.ModelVersionBean;
import cn.symedor.brivirel.newsolution.ui.splashpager.SystemInfoBean;
import cn.symedor.brivirel.newsolution.ui.workgroup.BaseWorkGroupFragment;
import cn.symedor.brivirel.newsolution.ui.workgroup.LittleWorkGroupFragment;
import cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage.XZUserDataStatisticsManage;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.widget.navigationtabbar.NavigationTabBar;
import com.brivirel.gintonic.utils.ActivityStack;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.XZRouterManage;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.db.MMUserBaseDB;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The main screen: four tabs (messages, contacts, work, mine) under a tab bar with badges. It
 * builds MainComponent, which the tab fragments inject themselves from, and starts the messaging:
 * the IM message listener (DemoHelper), the IM login and MessageService (hydra, MQTT).
 */
public class MainActivity extends BaseExtActivity implements MainContract.View, HasComponent<MainComponent> {

    private static final int TAB_WORK = 2;

    @Inject
    MainPresenter mMainPresenter;
    @Inject
    SymeDorApi mSymeDorApi;

    private MainComponent mMainComponent;
    private MainPagerAdapter mMainPagerAdapter;
    private MessageFragment mMessageFragment;
    private ViewPager vpMain;
    private NavigationTabBar ntbMain;
    /**
     * The selected tab, 0 to 3.
     */
    private int mSelectedTab;
    private BroadcastReceiver mWorkGroupReceiver;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initComponent() {
        mMessageFragment = MessageFragment.newInstance();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mMessageFragment);
        fragmentList.add(ContactsFragment.newInstance());
        fragmentList.add(BaseWorkGroupFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());

        mMainComponent = DaggerMainComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .mainPresenterModule(new MainPresenterModule(this))
                .messagePresenterModule(new MessagePresenterModule(mMessageFragment))
                .build();
        mMainComponent.inject(this);
        super.initComponent();

        vpMain = (ViewPager) findViewById(R.id.vp_main);
        ntbMain = (NavigationTabBar) findViewById(R.id.ntb_main);
        // All four tabs stay alive, so the presenter can reach each of them at any time.
        vpMain.setOffscreenPageLimit(fragmentList.size() - 1);
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        mMainPresenter.bindTabBarData(mMainPagerAdapter, ntbMain, vpMain);
        mMainPresenter.checkVersionUpdate();
        downloadWebPackages();
        XZRouterManage.getInstance().fetchRouterMappingTable();
        GroupLevelManage.getInstance().fetchGroupLevelRule();

        // The signed-in user's own database (conversations and their settings) opens with the main
        // screen; one left open by an earlier user is closed first, and the conversation tables are
        // made in the one opened.
        MMUserBaseDB.getInstance().shutdown();
        MMUserBaseDB.getInstance().addCurrentClientAndContext(UserInstance.getInstance().getNowLoginClientIDStr(), getApplicationContext());
        MMUserBaseDB.getInstance().start();
        ConversationDBManage.clearSingleTon();
        XZUserDataStatisticsManage.getInstance().start();
        DemoHelper.getInstance().init(this);
        HuanXinLogin.loginHX();
        startService(new Intent(this, MessageService.class));
        startService(new Intent(this, SignRemindService.class));

        mWorkGroupReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadWorkGroup();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mWorkGroupReceiver,
                new IntentFilter("com.union.refresh.workgroup.data"));
        // The group cache asks with the current user, which MessageService sets only later.
        ConstantManager.getInstance().setCurrentID(UserInstance.getInstance().getNowLoginClientIDStr());
        loadWorkGroup();
    }

    /**
     * The web module packages the start's system info lists (setting/system/info) are kept for the
     * package-version screen; each one newer than the version unpacked last is downloaded and unpacked.
     */
    private void downloadWebPackages() {
        SystemInfoBean systemInfo = UserInstance.getInstance().getSystemInfoBean();
        if (systemInfo == null || systemInfo.getModelVersion() == null) {
            return;
        }
        XZKVStore.getInstance().insertOrUpdate("system_info_model_version_info", GsonUtils.toJson(systemInfo));
        for (ModelVersionBean model : systemInfo.getModelVersion()) {
            if (model.getInVersion() > Remember.getInt("version_" + model.getModelName(), 0)) {
                ControlDownloadUtils.getInstance().addTask(model.getUrl(), model.getModelName(), model.getInVersion());
            }
        }
    }

    /**
     * The work tab shows one of the user's groups: the one selected last, else the first.
     */
    private void loadWorkGroup() {
        final String clientID = UserInstance.getInstance().getNowLoginClientIDStr();
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<GroupListItem> groups = OrgStrCacheManage.getInstance().getDepartmentProjectItemList(clientID, true);
                GroupListItem selected = groups.isEmpty() ? null : groups.get(0);
                for (GroupListItem group : groups) {
                    if (group.getGroupID() != null && group.getGroupID().equals(SettingPrefUtil.getWorkGroupSelected())) {
                        selected = group;
                    }
                }
                final GroupListItem shown = selected;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            ((BaseWorkGroupFragment) mMainPagerAdapter.getItem(TAB_WORK)).setGroupData(shown);
                        }
                    }
                });
            }
        });
    }

    @Override
    public MainComponent getComponent() {
        return mMainComponent;
    }

    public MessageFragment getMessageFragment() {
        return mMessageFragment;
    }

    /**
     * Closes every screen above the main screen.
     */
    public void onKeyBack2MainActivity(Activity activity) {
        ActivityStack.getInstance().finishWithoutActivity(MainActivity.class);
    }

    /**
     * A project or company was created or changed: the work tab reloads its groups.
     */
    public void refreshGroupList() {
        ((BaseWorkGroupFragment) mMainPagerAdapter.getItem(TAB_WORK)).refreshWorkGroup();
    }

    /**
     * The weex work page failed to load: the native work page takes its place.
     */
    public void changeWorkGroupFrg() {
        if (mMainPagerAdapter.getItem(TAB_WORK) instanceof LittleWorkGroupFragment) {
            return;
        }
        mMainPagerAdapter.replaceItem(TAB_WORK, BaseWorkGroupFragment.newInstance(false));
        loadWorkGroup();
    }

    /**
     * Shows a must-arrive card floating over the screen.
     */
    public void initMACard(DialogCardBean dialogCardBean) {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        MARemDialogCardShowManage.getInstance().initCardView(this, windowManager, layoutParams, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MARemDialogCardShowManage.getInstance().removeView();
            }
        }, dialogCardBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the app running in the background, like the home key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getWorkGroupSelected() {
        return SettingPrefUtil.getWorkGroupSelected();
    }

    @Override
    public void setIsWorkGroup(int tag) {
        mSelectedTab = tag;
    }

    @Override
    public void showForceUpdate() {
        baseShowMessage("当前版本过低，请更新到最新版本");
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public void showProgress(String message, boolean progress) {
        baseShowProgress(message, progress);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
    }

    @Override
    protected void onDestroy() {
        if (mMainPresenter != null) {
            mMainPresenter.dispose();
        }
        if (mWorkGroupReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mWorkGroupReceiver);
        }
        super.onDestroy();
    }
}
