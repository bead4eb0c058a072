package cn.symedor.brivirel.newsolution.service;

import android.content.Intent;

import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.xzkv.XZKVStore;

import com.brivirel.gintonic.utils.ActivityStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen starts the sign-in reminder; at its next round (once a minute) a shift starting within
 * 20 minutes under the cached attendance rules gets a reminder from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class SignRemindServiceTest {
    private ServiceController<SignRemindService> service;

    @After
    public void tearDown() {
        ActivityStack.getInstance().finishAllActivity();
        if (service != null) {
            service.destroy();
        }
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), "dTimeStamp", 0);
    }

    @Test
    public void remindsOfAShiftAboutToStart() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        // The app's clock (server offset) at Wednesday 08:50; the shift starts at 09:00.
        Calendar wednesday = Calendar.getInstance();
        wednesday.set(2026, Calendar.DECEMBER, 16, 8, 50, 0);
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), "dTimeStamp",
                wednesday.getTimeInMillis() - System.currentTimeMillis());
        long nine = TimeUnit.HOURS.toMillis(9);
        XZKVStore.getInstance().insertOrUpdate("ATTENDANCE_RULE_LIST_100001", "[{\"attendanceGroupID\":\"ag1\","
                + "\"attendanceType\":0,\"whiteList\":[],\"workDayList\":[{\"week\":2,\"dayShiftList\":"
                + "[{\"shiftsID\":\"s1\",\"startTime\":" + nine + "}]}]}]");

        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !SignRemindService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the main screen starts the reminder", started);
        service = Robolectric.buildService(SignRemindService.class, started).create().startCommand(0, 1);

        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(75);
        while (backend.lastRequest("attendance/send/tipMsg") == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        String body = backend.lastRequest("attendance/send/tipMsg").body;
        Calendar midnight = (Calendar) wednesday.clone();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertTrue(body, body.contains("ag1") && body.contains(String.valueOf(midnight.getTimeInMillis() + nine)));
        assertEquals("true", XZKVStore.getInstance().get("SIGN_REMIND_ag1_2026-12-16"));
    }
}
