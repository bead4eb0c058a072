package cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.LocationListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/**
 * The punch range rule when the device gives no position: a location exception, not a place out of range
 * (the inside, outside and Wi-Fi cases are in AttendanceMainActivityTest).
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
    public void noPositionIsReportedAsALocationException() {
        HashMap<Integer, Integer> result = PunchcardManage.punchcardRangeJudge(activity, rule, 0.0, 0.0, "");
        assertEquals(Integer.valueOf(PunchcardManage.LOCATION_RANGE_EXCEPTION), result.get(PunchcardManage.RANGE_TYPE_LOCATION));
    }
}
