package cn.symedor.brivirel.common.service.timeverify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The manifest's clock and network receivers: a changed clock re-reads the server time and keeps the
 * offset; a connectivity change tells the app's pages and re-reads it too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class SystemTimeChangedReceiverTest {
    private static final long HOUR = 3600000L;

    @After
    public void tearDown() {
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), "dTimeStamp", 0);
    }

    @Test
    public void clockAndNetworkChangesReReadTheServerTime() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        Context app = RuntimeEnvironment.getApplication();
        backend.answer("setting/currentTime", "{\"currentTime\":" + (System.currentTimeMillis() + HOUR) + "}");

        deliver(app, new Intent(Intent.ACTION_TIME_CHANGED));
        runMainLooperUntil(() -> PreferencesUtils.getLong(app, "dTimeStamp", 0) != 0);
        long offset = PreferencesUtils.getLong(app, "dTimeStamp", 0);
        assertTrue("offset " + offset, Math.abs(offset - HOUR) < 60000);

        AtomicBoolean told = new AtomicBoolean();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.set(true);
            }
        }, new IntentFilter("com.union.is.has.net.data"));
        deliver(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runMainLooperUntil(() -> told.get() && backend.requests("setting/currentTime").size() == 2);
    }

    /** As the system does: to each receiver the manifest declares for the action. */
    private static void deliver(Context app, Intent broadcast) throws Exception {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(broadcast, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, broadcast);
    }
}
