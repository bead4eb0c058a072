package cn.symedor.brivirel;

import android.content.Context;

import cn.symedor.brivirel.msguikit.helper.XZSessionHelper;
import cn.symedor.brivirel.msguikit.impl.NimUIKitImpl;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.MessageDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.component.DaggerApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule;
import cn.symedor.brivirel.serviceImpl.WorkGroupServiceImp;
import cn.symedor.brivirel.weex.weexmanager.XZWeexManager;
import cn.symedor.brivirel.weex.weexmanager.XZWeexService;

import com.alrilin.shinelibrary.base.BaseApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.luojilab.component.componentlib.router.Router;
import com.welvotor.mmlib.componentservice.workgroup.IWorkGroupService;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xlog.printer.AndroidPrinter;
import com.welvotor.mmlib.xlog.printer.file.FilePrinter;
import com.welvotor.mmlib.xzkv.XZKVStore;

import javax.inject.Inject;

/**
 * The application: keeps the context and the application component, and sets up what the app
 * uses later (settings, the storages, the kv store, logging, thread pool, image and chat kits).
 */
public class UnionApplication extends BaseApplication {
    private static Context sContext;

    private ApplicationComponent mApplicationComponent;

    @Inject
    UserStorage mUserStorage;
    @Inject
    ContactStorage mContactStorage;
    @Inject
    GroupDataStorage mGroupDataStorage;
    @Inject
    MessageDataStorage mMessageDataStorage;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        sContext = this;
        // Constant reads the backend address when it first loads; these must be set before that.
        ConstantManager.getInstance().setContext(this);
        ConstantManager.getInstance().setReleasePackege(false);
        super.onCreate();
    }

    @Override
    public void initComponent() {
        SettingPrefUtil.registerSharedPre(this);
        SettingPrefChatUtil.registerSharedPre(this);
        XLog.init(XLogInitUtil.initXLogLevel(SettingPrefUtil.getXLogLevel()), new AndroidPrinter(),
                new FilePrinter.Builder(getFilesDir().getAbsolutePath() + "/brivirel_xlog").build());
        XZKVStore.initMMKV(this);
        XZTaskExecutor.getInstance();
        Fresco.initialize(this);

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        mApplicationComponent.inject(this);
        InstanceManager.getInstance()
                .setUserStorage(mUserStorage)
                .setContactStorage(mContactStorage)
                .setGroupDataStorage(mGroupDataStorage)
                .setMessageDataStorage(mMessageDataStorage)
                .setAppGlobalDataStorage(mApplicationComponent.getAppGlobalDataStorage())
                .setAppTipRecordStorage(mApplicationComponent.getAppTipRecordStorage());

        NimUIKitImpl.init(this);
        XZSessionHelper.init();
        // The work tab's plan grid comes from this component service.
        Router.getInstance().addService(IWorkGroupService.class.getSimpleName(), new WorkGroupServiceImp());
        XZWeexManager.getInstance().init(this, new XZWeexService());
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
