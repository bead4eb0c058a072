package com.welvotor.mmlib.hydra.utils.netcheck;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.robolectric.Shadows.shadowOf;

/** The network check marks the network unreachable when the device changes its way to the network. */
@RunWith(RobolectricTestRunner.class)
public class NetCheckServiceTest {

    @Before
    public void setUp() throws Exception {
        // The service is process-wide and listens on the application of the run that started it.
        Field instance = NetCheckService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aSwitchFromMobileToWifiIsReportedOfflineUntilTheNextCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<NetStatus> seen = new CopyOnWriteArrayList<>();
        INetChangeCallBack listener = new INetChangeCallBack() {
            @Override
            public void networkHasChange(NetStatus fromStatus, NetStatus toStatus) {
                seen.add(toStatus);
            }
        };
        NetCheckService.getInstance().addListener(listener);
        try {
            // The first broadcast finds the device on mobile data, the second on wifi.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

            runMainLooperUntil(() -> seen.contains(NetStatus.OFFLINE));
            runMainLooperUntil(() -> seen.indexOf(NetStatus.CONTACTED) > seen.indexOf(NetStatus.OFFLINE));
        } finally {
            NetCheckService.getInstance().removeListener(listener);
        }
    }
}
