package cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.LocationListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WifiListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The punch range rule: a position counts when it is closer to one of the group's places than the
 * rule's radius; a Wi-Fi counts when the connected access point's BSSID is one of the group's.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchcardManageRangeTest {

    private Activity activity;
    private AttendanceRuleDetailResponseBean rule;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rule = new AttendanceRuleDetailResponseBean();
        rule.setAround(300f);
        LocationListBean office = new LocationListBean();
        office.setLocaltionID("loc-1");
        office.setLatitude(30.274085);
        office.setLongitude(120.155070);
        ArrayList<LocationListBean> places = new ArrayList<>();
        places.add(office);
        rule.setLocationList(places);
    }

    @Test
    public void aPositionInsideTheRadiusIsInRange() {
        HashMap<Integer, Integer> result = PunchcardManage.punchcardRangeJudge(activity, rule, 120.155070, 30.275085, "near the office");
        assertEquals(Integer.valueOf(PunchcardManage.LOCATION_RANGE), result.get(PunchcardManage.RANGE_TYPE_LOCATION));
        assertEquals("loc-1", PunchcardManage.getLocaltionID());
    }

    @Test
    public void aPositionOutsideTheRadiusIsNotInRange() {
        HashMap<Integer, Integer> result = PunchcardManage.punchcardRangeJudge(activity, rule, 120.155070, 30.284085, "a kilometre away");
        assertEquals(Integer.valueOf(PunchcardManage.LOCATION_RANGE_NO), result.get(PunchcardManage.RANGE_TYPE_LOCATION));
        assertEquals("", PunchcardManage.getLocaltionID());
    }

    @Test
    public void noPositionIsReportedAsALocationException() {
        HashMap<Integer, Integer> result = PunchcardManage.punchcardRangeJudge(activity, rule, 0.0, 0.0, "");
        assertEquals(Integer.valueOf(PunchcardManage.LOCATION_RANGE_EXCEPTION), result.get(PunchcardManage.RANGE_TYPE_LOCATION));
    }

    @Test
    public void theGroupsWifiIsInRangeAndAnotherFallsBackToThePosition() {
        WifiListBean wifi = new WifiListBean();
        wifi.setWifiID("wifi-1");
        wifi.setWifiName("site-office");
        wifi.setWifiSSID("0a:1b:2c:3d:4e:5f");
        ArrayList<WifiListBean> wifiList = new ArrayList<>();
        wifiList.add(wifi);
        rule.setWifiList(wifiList);
        connectWifi("0a:1b:2c:3d:4e:5f");

        HashMap<Integer, Integer> result = PunchcardManage.punchcardRangeJudge(activity, rule, 0.0, 0.0, "");
        assertEquals(Integer.valueOf(PunchcardManage.WIFI_RANGE), result.get(PunchcardManage.RANGE_TYPE_WIFI));
        assertEquals("site-office", PunchcardManage.getWifiName());

        connectWifi("99:99:99:99:99:99");
        result = PunchcardManage.punchcardRangeJudge(activity, rule, 120.155070, 30.275085, "near the office");
        assertEquals(Integer.valueOf(PunchcardManage.LOCATION_RANGE), result.get(PunchcardManage.RANGE_TYPE_LOCATION));
        assertEquals("", PunchcardManage.getWifiName());
    }

    private void connectWifi(String bssid) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf(wm).setConnectionInfo(info);
    }
}
