package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.AttendancePunchcardAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.fragment.AttendancePunchcardFragment;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A punch is offered inside the group's range (position or Wi-Fi) and sent with it; outside it is refused.
 * The field sign-in view shows its map, for a user without a group and on a member's field tab, and signs in there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class AttendanceMainActivityTest {

    private static final String OFFICE = "\"locationList\":[{\"localtionID\":\"loc-1\",\"latitude\":30.274085,\"longitude\":120.155070}]";
    private static final String SITE_WIFI = "\"wifiList\":[{\"wifiID\":\"wifi-1\",\"wifiName\":\"site-office\",\"wifiSSID\":\"0a:1b:2c:3d:4e:5f\"}]";

    private StubBackend backend;
    private AttendanceMainActivity screen;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("group/adminlevel", "{\"isAdmin\":0}");
        backend.answer("attendance/punch/list", "[{\"shiftsID\":\"s1\",\"startTime\":32400000,\"endTime\":64800000}]");
        backend.answer("attendance/punch/save", "{\"punchTime\":1765700000000,\"punchType\":0,\"status\":0}");
        backend.answer("signin/group/setting", "{\"settingID\":\"set-1\",\"groupID\":\"g1\",\"allowAlbum\":1,\"resetAddress\":1,\"rangeDistance\":500}");
        backend.answer("signin/day/count", "{\"count\":0}");
        backend.answer("signin/signed", "{}");
    }

    @Test
    public void withoutAGroupTheFieldViewShowsItsMapAndSignsInAtThePlace() throws Exception {
        backend.answerStatus("attendance/group/info", 40002, "no attendance group");
        screen = Robolectric.buildActivity(AttendanceMainActivity.class, workTabIntent()).setup().get();
        runMainLooperUntil(() -> "今日你还未签到".equals(text(screen.getWindow().getDecorView(), R.id.tv_field_attendance_count)));
        UserTap.onScreen(screen.findViewById(R.id.v_map));

        punchcardFragment().onLocationChanged(position(30.275085, 120.155070));
        backend.answer("signin/day/count", "{\"count\":1}");
        UserTap.tap(screen, R.id.btn_field_attendance);
        UserTap.tap(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        runMainLooperUntil(() -> "今天签到1次".equals(text(screen.getWindow().getDecorView(), R.id.tv_field_attendance_count)));
        JsonObject signIn = new JsonParser().parse(backend.lastRequest("signin/signed").body).getAsJsonObject();
        assertEquals("1 Lakeside Rd", signIn.get("detailAddress").getAsString());
        assertEquals(30.275085, signIn.get("latitude").getAsDouble(), 0);
    }

    @Test
    public void aMembersFieldTabShowsTheMap() throws Exception {
        open(OFFICE);
        UserTap.tap(screen, R.id.rlyt_btn_field_attendance);
        UserTap.onScreen(screen.findViewById(R.id.v_map));
    }

    @Test
    public void aPositionInsideTheRangeIsPunchedAndOneOutsideIsRefused() throws Exception {
        AttendancePunchcardAdapter adapter = open(OFFICE);
        adapter.onLocationChanged(position(30.275085, 120.155070));
        View row = adapter.getView(0, null, list());
        assertEquals("已经入考勤范围", text(row, R.id.tv_prompt_str_start));
        row.findViewById(R.id.btn_start_punch).performClick();
        JsonObject punch = punchSent();
        assertEquals("loc-1", punch.get("localtionID").getAsString());
        assertEquals(30.275085, punch.get("latitude").getAsDouble(), 0);

        adapter.onLocationChanged(position(30.284085, 120.155070));
        row = adapter.getView(0, null, list());
        assertEquals("位置不在办公范围内", text(row, R.id.tv_prompt_str_start));
        assertFalse(row.findViewById(R.id.btn_start_punch).isClickable());
    }

    @Test
    public void theGroupsWifiIsPunchedAndAnotherIsRefused() throws Exception {
        AttendancePunchcardAdapter adapter = open(SITE_WIFI);
        connectWifi("0a:1b:2c:3d:4e:5f");
        View row = adapter.getView(0, null, list());
        assertEquals("已经入考勤范围", text(row, R.id.tv_prompt_str_start));
        row.findViewById(R.id.btn_start_punch).performClick();
        assertEquals("wifi-1", punchSent().get("wifiID").getAsString());

        connectWifi("99:99:99:99:99:99");
        row = adapter.getView(0, null, list());
        assertEquals("未在办公WIFI覆盖范围内", text(row, R.id.tv_prompt_str_start));
        assertFalse(row.findViewById(R.id.btn_start_punch).isClickable());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theDateRowOpensTheCalendarAndTheDayPickedIsShown() throws Exception {
        open(OFFICE);
        UserTap.tap(screen, R.id.rlyt_attendance_puchcard_date);
        Dialog calendar = ShadowDialog.getLatestDialog();
        UserTap.tap(calendar, R.id.iv_calendar_last);
        UserTap.tap(calendar, R.id.btn_calendar_ok);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        String shown = ((TextView) screen.findViewById(R.id.tv_attendance_puchcard_date)).getText().toString();
        assertTrue(shown, shown.startsWith(new SimpleDateFormat("yyyy.MM.", Locale.US).format(lastMonth.getTime())));
    }

    private AttendancePunchcardAdapter open(String range) throws Exception {
        backend.answer("attendance/group/info", "[{\"groupID\":\"g1\",\"attendanceID\":\"a1\",\"attendanceGroupID\":\"ag1\",\"attendanceName\":\"Site B\","
                + "\"attendanceType\":2,\"startTime\":32400000,\"around\":300,\"photoType\":2," + range + "}]");
        screen = Robolectric.buildActivity(AttendanceMainActivity.class, workTabIntent()).setup().get();
        runMainLooperUntil(() -> list().getAdapter() != null && list().getAdapter().getCount() > 1);
        assertTrue(backend.lastRequest("attendance/group/info").body.contains("g1"));
        return (AttendancePunchcardAdapter) ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
    }

    /** What the Work tab's sign-in hands the screen. */
    private static Intent workTabIntent() {
        Intent intent = new Intent(UnionApplication.getContext(), AttendanceMainActivity.class);
        intent.putExtra("clientID", "100001");
        intent.putExtra("groupID", "g1");
        intent.putExtra("companyType", 0);
        return intent;
    }

    private AttendancePunchcardFragment punchcardFragment() {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttendancePunchcardFragment) {
                return (AttendancePunchcardFragment) f;
            }
        }
        throw new AssertionError("no punch-card fragment");
    }

    private JsonObject punchSent() throws Exception {
        runMainLooperUntil(() -> backend.lastRequest("attendance/punch/save") != null);
        return new JsonParser().parse(backend.lastRequest("attendance/punch/save").body).getAsJsonObject();
    }

    private ListView list() {
        return screen.findViewById(R.id.lv_punchcard_info_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AMapLocation position(double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddress("1 Lakeside Rd");
        return location;
    }

    private void connectWifi(String bssid) {
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) screen.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf(wm).setConnectionInfo(info);
    }
}
