package cn.symedor.brivirel.newsolution.ui.attendance.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceExportReportActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceStatisticsInfoDetailActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.StatisticsProjectBean;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** An attendance admin sees today's statistics of the project's attendance group, then the day before, and exports its report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class, qualifiers = "w360dp-h640dp")
public class AttendanceStatisticsFragmentTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("group/adminlevel", "{\"isAdmin\":1}");
        backend.answer("attendance/group/info", "[{\"groupID\":\"g1\",\"attendanceID\":\"a1\",\"attendanceGroupID\":\"ag1\","
                + "\"attendanceName\":\"Site B\",\"attendanceType\":2,\"startTime\":32400000,\"around\":300,\"photoType\":2}]");
        backend.answer("attendance/punch/list", "[]");
        backend.answer("attendance/punch/statistics", "{\"shouldPunch\":12,\"actuallyPunch\":10,\"delayNumList\":[],"
                + "\"leaveEarlyNumList\":[],\"completionNumList\":[],\"fieldServiceNumList\":[],\"missingCardList\":[]}");
    }

    /** The attendance screen of group g1, its statistics tab tapped once the punch tab has loaded. */
    private AttendanceMainActivity openStatistics() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), AttendanceMainActivity.class);
        intent.putExtra("clientID", "100001");
        intent.putExtra("groupID", "g1");
        AttendanceMainActivity main = Robolectric.buildActivity(AttendanceMainActivity.class, intent).setup().get();
        runMainLooperUntil(() -> main.getIsAdmin() == 1 && backend.lastRequest("attendance/punch/list") != null);
        assertFalse("the punch tab offers no report export", main.findViewById(R.id.btn_export_report).isShown());
        UserTap.tap(main.findViewById(R.id.rb_attendance_statistics));

        runMainLooperUntil(() -> main.findViewById(R.id.tv_punchcard_should_num) != null
                && "12".equals(((TextView) main.findViewById(R.id.tv_punchcard_should_num)).getText().toString()));
        return main;
    }

    @Test
    public void todaysProjectStatisticsAreShown() throws Exception {
        AttendanceMainActivity main = openStatistics();
        assertEquals("10", ((TextView) main.findViewById(R.id.tv_punchcard_really_num)).getText().toString());
        assertEquals("Site B", ((TextView) main.findViewById(R.id.tv_attendance_group_name)).getText().toString());
        JsonObject asked = new JsonParser().parse(backend.lastRequest("attendance/punch/statistics").body).getAsJsonObject();
        assertEquals("a1", asked.get("attendanceIDList").getAsJsonArray().get(0).getAsString());
        assertEquals("g1", asked.get("groupID").getAsString());

        // "Previous day" right after opening reloads the project view (the first checked tab) for the day before.
        main.findViewById(R.id.iv_select_date_last).performClick();
        runMainLooperUntil(() -> backend.requests("attendance/punch/statistics").size() == 2);
        JsonObject before = new JsonParser().parse(backend.lastRequest("attendance/punch/statistics").body).getAsJsonObject();
        assertEquals(1, before.get("timeType").getAsInt());
        assertEquals("a1", before.get("attendanceIDList").getAsJsonArray().get(0).getAsString());

        // "Export report" opens the report screen for the group and the day shown.
        UserTap.tap(main.findViewById(R.id.btn_export_report));
        Intent export = shadowOf(main).getNextStartedActivity();
        assertEquals(new ComponentName(main, AttendanceExportReportActivity.class), export.getComponent());
        assertEquals("g1", export.getStringExtra("groupID"));
        assertEquals("a1", export.getStringArrayListExtra("attendanceIDList").get(0));
        AttendanceExportReportActivity report = Robolectric.buildActivity(AttendanceExportReportActivity.class, export).setup().get();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(before.get("startTime").getAsLong()));
        assertEquals(day, ((TextView) report.findViewById(R.id.tv_start_date)).getText().toString());
        assertEquals(day, ((TextView) report.findViewById(R.id.tv_end_date)).getText().toString());
        UserTap.onScreen(report.findViewById(R.id.btn_export_report));
    }

    /** The statistics tab first opened offline shows today's statistics when it is shown again online. */
    @Test
    public void statisticsFirstOpenedOfflineAreShownOnceOnlineAgain() throws Exception {
        Intent intent = new Intent(UnionApplication.getContext(), AttendanceMainActivity.class);
        intent.putExtra("clientID", "100001");
        intent.putExtra("groupID", "g1");
        AttendanceMainActivity main = Robolectric.buildActivity(AttendanceMainActivity.class, intent).setup().get();
        runMainLooperUntil(() -> main.getIsAdmin() == 1 && backend.lastRequest("attendance/punch/list") != null);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            UserTap.tap(main.findViewById(R.id.rb_attendance_statistics));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        UserTap.tap(main.findViewById(R.id.rb_attendance_punchcard));
        UserTap.tap(main.findViewById(R.id.rb_attendance_statistics));
        runMainLooperUntil(() -> main.findViewById(R.id.tv_punchcard_should_num) != null
                && "12".equals(((TextView) main.findViewById(R.id.tv_punchcard_should_num)).getText().toString()));
    }

    @Test
    public void tappingTheLateCountOpensWhoWasLate() throws Exception {
        backend.answer("attendance/punch/statistics", "{\"shouldPunch\":12,\"actuallyPunch\":10,"
                + "\"delayNumList\":[{\"clientID\":\"200002\",\"attendanceID\":\"a1\",\"count\":1}],"
                + "\"leaveEarlyNumList\":[],\"completionNumList\":[],\"fieldServiceNumList\":[],\"missingCardList\":[]}");
        AttendanceMainActivity main = openStatistics();
        // Row 1 is the first status under the list's header: 迟到, with its count.
        View late = UserTap.lvRow((ListView) main.findViewById(R.id.lv_punch_statistics_project), 1);
        assertEquals("迟到", ((TextView) late.findViewById(R.id.tv_attendance_status)).getText().toString());
        TextView count = late.findViewById(R.id.tv_attendance_num);
        assertEquals("1人", count.getText().toString());
        UserTap.tap(count);
        Intent who = shadowOf(main).getNextStartedActivity();
        assertEquals("tapping 迟到's count opens who was late",
                new ComponentName(main, AttendanceStatisticsInfoDetailActivity.class), who.getComponent());
        assertEquals(0, who.getIntExtra("position", -1));
        assertEquals("g1", who.getStringExtra("groupID"));
        @SuppressWarnings("unchecked")
        ArrayList<StatisticsProjectBean> lateOnes = (ArrayList<StatisticsProjectBean>) who.getSerializableExtra("itemDataList");
        assertEquals("200002", lateOnes.get(0).getClientID());
    }
}
