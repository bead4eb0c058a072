package cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import com.brivirel.gintonic.utils.ActivityStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a place for a sign-in (opened with the sign-in range): places found beyond the range of the
 * device's fix are left out, and the chosen one goes back in GPS coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class NewSelectCityActivityTest {

    @After
    public void tearDown() {
        ActivityStack.getInstance().finishAllActivity();
    }

    @Test
    public void keepsThePlacesInRangeAndReturnsTheChosenOne() {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        // As the attendance screen's "adjust location" opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSelectCityActivity.class)
                .putExtra("transSearchBound", 500);
        NewSelectCityActivity picker = Robolectric.buildActivity(NewSelectCityActivity.class, intent).setup().get();

        // What the device's location and the map search would give.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(31.2284);
        fix.setLongitude(121.4781);
        fix.setCity("Shanghai");
        picker.onLocationChanged(fix);
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("p1", new LatLonPoint(31.2290, 121.4785), "Site office", "Gate 2"));
        pois.add(new PoiItem("p2", new LatLonPoint(31.2480, 121.4781), "Depot", "North yard"));
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        picker.onPoiSearched(PoiResult.createPagedResult(query, null, Collections.<String>emptyList(),
                null, 1, 1, pois), 1000);
        StartTestSupport.idleMainLooper(1);

        ListView list = picker.findViewById(R.id.lv_location);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Site office", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_location)).getText().toString());

        TextView confirm = picker.findViewById(R.id.tv_send);
        confirm.performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LocationListItemBean chosen = GsonUtils.parseJson(shadow.getResultIntent().getStringExtra("json"), LocationListItemBean.class);
        Gps gps = PositionUtil.gcj_To_Gps84(31.2290, 121.4785);
        assertEquals("Site office", chosen.getLocationStr());
        assertEquals(gps.getWgLat(), chosen.getLatLonPoint().getLatitude(), 1e-9);
        assertEquals(gps.getWgLon(), chosen.getLatLonPoint().getLongitude(), 1e-9);
    }

    @Test
    public void sendsThePlacePickedOnTheSearchScreen() {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSelectCityActivity.class);
        NewSelectCityActivity picker = Robolectric.buildActivity(NewSelectCityActivity.class, intent).setup().get();
        LocationListItemBean searched = new LocationListItemBean.Builder()
                .withLatLonPoint(new LatLonPoint(31.2401, 121.4902)).withLocationStr("Gate 5").build();

        // Back from the search screen before any nearby place was listed.
        picker.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("json", GsonUtils.toJson(searched)));
        ListView list = picker.findViewById(R.id.lv_location);
        assertEquals(1, list.getAdapter().getCount());

        // Nearby places come, the user picks the second row, then picks a place on the search screen.
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("p1", new LatLonPoint(31.2290, 121.4785), "Site office", "Gate 2"));
        pois.add(new PoiItem("p2", new LatLonPoint(31.2295, 121.4790), "Depot", "North yard"));
        picker.onPoiSearched(PoiResult.createPagedResult(new PoiSearch.Query("", "", ""), null,
                Collections.<String>emptyList(), null, 1, 1, pois), 1000);
        StartTestSupport.idleMainLooper(1);
        list.performItemClick(null, 1, 1);
        picker.findViewById(R.id.iv_search).performClick();
        search = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("json", GsonUtils.toJson(searched)));

        picker.findViewById(R.id.tv_send).performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LocationListItemBean chosen = GsonUtils.parseJson(shadow.getResultIntent().getStringExtra("json"), LocationListItemBean.class);
        assertEquals("Gate 5", chosen.getLocationStr());
    }
}
