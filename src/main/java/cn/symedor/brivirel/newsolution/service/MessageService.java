package cn.symedor.brivirel.newsolution.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.unreadack.AckHostSideService;
import cn.symedor.brivirel.easeui.unreadack.AckSendQueueService;
import cn.symedor.brivirel.easeui.unreadack.AckWatchSideService;
import cn.symedor.brivirel.easeui.unreadack.UnreadAckDBHelper;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.injector.component.DaggerServiceComponent;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.hydra.HydraClientManage;
import com.welvotor.mmlib.hydra.bean.SystemHydraInfoResonseBean;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZGetBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzmqtt.XZMqttService;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

/**
 * Keeps the signed-in user's long connections while the user is signed in: the hydra connection with the read
 * receipt services that use it, and the MQTT push service. Both sign in as the user that UserInstance holds (its id and name
 * are handed to ConstantManager, where they read them) at the addresses of the backend's system/hydra/info
 * answer. Started after login; the logout (UserStorage.logout) sends ACTION_CLOSE, which closes the connections
 * and stops the service.
 */
public class MessageService extends Service {
    public static final String ACTION_CLOSE = "com.alrilin.mysolution.ACTION_CLOSE";
    private static final String URL_SYSTEM_HYDRA_INFO = "system/hydra/info";

    @Inject
    UserStorage mUserStorage;
    @Inject
    SymeDorApi mSymeDorApi;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .applicationComponent(((UnionApplication) getApplication()).getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CLOSE.equals(intent.getAction())) {
            close();
            return START_NOT_STICKY;
        }
        ConstantManager.getInstance().setCurrentID(UserInstance.getInstance().getNowLoginClientIDStr());
        ConstantManager.getInstance().setCurrentUserName(UserInstance.getInstance().getNowUserName());
        requestHydraInfo();
        startService(new Intent(this, XZMqttService.class));
        return START_STICKY;
    }

    /** Asks the backend where the hydra server is, then connects the hydra client there. */
    private void requestHydraInfo() {
        Type listType = JSONResponseHandler.makeListSubEntityTypeWithClass(SystemHydraInfoResonseBean.class);
        try {
            new XZGetBuilder()
                    .addJsonData(new SystemHydraInfoResonseBean())
                    .addRequestURL(URL_SYSTEM_HYDRA_INFO)
                    .asyncRequest(new JSONResponseHandler(listType) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean bean) {
                            if (bean == null || bean.getStatus() != 0 || bean.getResultObject() == null) {
                                XLog.e("hydra server address not received");
                                return;
                            }
                            @SuppressWarnings("unchecked")
                            List<SystemHydraInfoResonseBean> servers = (List<SystemHydraInfoResonseBean>) bean.getResultObject();
                            if (servers.isEmpty()) {
                                XLog.e("hydra server address list is empty");
                                return;
                            }
                            startHydra(servers);
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("hydra server address request failed: " + e.getMessage());
        }
    }

    /** Connects the hydra client, then starts the read receipt services that send and take receipts over it. */
    private void startHydra(List<SystemHydraInfoResonseBean> servers) {
        HydraClientManage hydra = HydraClientManage.getInstance();
        hydra.setHydraInfo(servers);
        hydra.init();
        hydra.start();
        UnreadAckDBHelper.getInstance().start();
        AckSendQueueService.getInstance().start();
        AckWatchSideService.getInstance().start(getApplicationContext());
        AckHostSideService.getInstance().start(getApplicationContext());
    }

    private void close() {
        AckHostSideService.getInstance().shutdown();
        AckWatchSideService.getInstance().shutdown();
        AckSendQueueService.getInstance().shutdown();
        UnreadAckDBHelper.getInstance().shutdown();
        HydraClientManage.getInstance().shutdown();
        HydraClientManage.getInstance().reset();
        stopService(new Intent(this, XZMqttService.class));
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
