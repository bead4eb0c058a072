package cn.symedor.brivirel.newsolution.ui.barometer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.BtGetCurrentBean;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.Utils;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The project's weather month is shown, and a tapped day brings that day's weather record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class BarometerAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("weather/month", "{\"cityInfo\":{\"city\":\"杭州\"},\"weather\":[{\"year\":\"2026\",\"month\":\"12\",\"day\":\"15\"}]}");
        backend.answer("weather/day", "{\"cityInfo\":{\"city\":\"杭州\"},\"weather\":{\"year\":\"2026\",\"month\":\"12\",\"day\":\"15\","
                + "\"postTime\":\"1765771200000\",\"condShow\":100,\"tmpMin\":\"3\",\"tmpMax\":\"11\",\"windSc\":\"3\",\"windDes\":\"北风\",\"pcpn\":\"0\"}}");
    }

    @Test
    public void aTappedDayShowsItsWeather() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), BarometerAty.class);
        intent.putExtra("cityCode", "101210101");
        intent.putExtra("groupId", "g1");
        intent.putExtra("timestamp", new GregorianCalendar(2026, 11, 14, 12, 0).getTimeInMillis());
        BarometerAty screen = Robolectric.buildActivity(BarometerAty.class, intent).setup().get();
        GridView month = screen.findViewById(R.id.gridview);
        runMainLooperUntil(() -> month.getAdapter() != null);
        JsonObject asked = new JsonParser().parse(backend.lastRequest("weather/month").body).getAsJsonObject();
        assertEquals("101210101", asked.get("cityCode").getAsString());
        assertEquals("12", asked.get("month").getAsString());
        assertEquals("2026年12月", ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());

        // 1 December 2026 is a Tuesday: the 15th is the 17th cell.
        month.getAdapter().getView(16, null, month).performClick();
        runMainLooperUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_temp) != null);
        JsonObject day = new JsonParser().parse(backend.lastRequest("weather/day").body).getAsJsonObject();
        assertEquals("15", day.get("day").getAsString());
        assertEquals("g1", day.get("groupID").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2026/12/15", ((TextView) dialog.findViewById(R.id.tv_current_date)).getText().toString());
        assertEquals("杭州市3℃/11℃", ((TextView) dialog.findViewById(R.id.tv_temp)).getText().toString());
    }

    /** Offline, a tapped day shows the weather an earlier session kept: here posted on Sunday 13 December. */
    @Test
    public void offlineATappedDayShowsTheKeptWeather() throws Exception {
        long sunday = new GregorianCalendar(2026, 11, 13, 12, 0).getTimeInMillis();
        ACache.get(UnionApplication.getContext()).put("weatherCache", new Gson().fromJson("{\"year\":\"2026\",\"month\":\"12\","
                + "\"day\":\"13\",\"postTime\":\"" + sunday + "\",\"condShow\":100,\"tmpMin\":\"3\",\"tmpMax\":\"11\",\"windSc\":\"3\","
                + "\"windDes\":\"北风\",\"pcpn\":\"0\"}", BtGetCurrentBean.ResultObjectBean.WeatherBean.class));
        Intent intent = new Intent(UnionApplication.getContext(), BarometerAty.class);
        intent.putExtra("cityCode", "101210101");
        intent.putExtra("groupId", "g1");
        intent.putExtra("timestamp", sunday);
        BarometerAty screen = Robolectric.buildActivity(BarometerAty.class, intent).setup().get();
        GridView month = screen.findViewById(R.id.gridview);
        runMainLooperUntil(() -> month.getAdapter() != null);
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            // The 13th is the 15th cell.
            month.getAdapter().getView(14, null, month).performClick();
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
            // A day tap within 0.8 s of this one counts as a double tap; the next test's tap is not one.
            Field lastTap = Utils.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("星期日", ((TextView) dialog.findViewById(R.id.tv_week)).getText().toString());
        assertEquals("3℃/11℃", ((TextView) dialog.findViewById(R.id.tv_temp)).getText().toString());
    }
}
