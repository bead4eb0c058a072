package cn.symedor.brivirel.newsolution.ui.webview;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.calendaraty.H5CalendarTimeChooseActivity;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.IdentifyCalendarDayUnit;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.IdentifyCalendarView;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.welvotor.mmlib.constant.Constant;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Calendar;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 module opened by its route loads the unpacked page and answers its basicData call, asked at once, with the group's members. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class MainWebViewActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("organization/group/member/list", "[{\"clientID\":\"100002\",\"userName\":\"Li Lei\",\"isActive\":1}]");
    }

    /** What a page's LDJSBridgeNative.exec(...) does. */
    static void pageCalls(WebView webView, String interfaceName, String method, Object... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(interfaceName);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                StartTestSupport.idleMainLooper(1);
                return;
            }
        }
        throw new AssertionError("no " + method + " on " + interfaceName);
    }

    @Test
    public void routeOpensTheUnpackedModulePage() throws Exception {
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "planning/index.html");
        page.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write("<html><body>statistics</body></html>".getBytes("UTF-8"));
        }
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "BriviRel://app/MainWebViewActivity?groupID=g70&moduleType=11", null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), open.getComponent().getClassName());

        // Created only: the page is loading and the group's members (none cached on a first visit) have not come.
        MainWebViewActivity screen = Robolectric.buildActivity(MainWebViewActivity.class, open).create().get();
        WebView webView = screen.getWebView();
        assertEquals("file://" + page.getAbsolutePath(), shadowOf(webView).getLastLoadedUrl());

        // The page asks at once, as it loads.
        pageCalls(webView, LDPBaseWebViewActivity.JS_INTERFACE_NAME, "exec", "LDPAppHTML5sendInfo", "basicData", "cb1", "{}");
        runMainLooperUntil(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("LDJSBridge.callback(\"cb1\","));
        JSONObject basic = new JSONObject(js.substring(js.indexOf(',') + 1, js.length() - 1));
        assertEquals("100002", basic.getJSONArray("clientIDS").getJSONObject(0).getString("clientID"));
        assertTrue(backend.lastRequest("organization/group/member/list").body.contains("g70"));
        assertEquals("g70", basic.getString("groupID"));
        assertEquals("100001", basic.getString("clientID"));
        assertEquals("PLANSTATISTICS", basic.getString("modelType"));
        assertTrue(basic.getString("BASEURL"), basic.getString("BASEURL").startsWith(backend.baseUrl()));
    }

    /** The page's calendar call opens the picker on a phone; a day tapped and OK answer the page with that day. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void calendarCallAnswersThePageWithTheTappedDay() throws Exception {
        assertEquals(march(20), answerAfterTappingMarch20(0, 1).getLong("startTime"));
    }

    /** In range mode one day tapped twice is a range of that whole day, not the minute around its midnights. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void oneDayTappedTwiceAsARangeAnswersThePageWithThatWholeDay() throws Exception {
        JSONObject answer = answerAfterTappingMarch20(1, 2);
        assertEquals(march(20), answer.getLong("startTime"));
        assertEquals(march(21) - 1, answer.getLong("endTime"));
    }

    /** Local midnight at the start of that day of March 2026. */
    private static long march(int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2026, Calendar.MARCH, dayOfMonth);
        return day.getTimeInMillis();
    }

    /** The page asks for a day-mode calendar on 10 March 2026; 20 March is tapped that often, then OK. */
    private JSONObject answerAfterTappingMarch20(int isMult, int taps) throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MainWebViewActivity.class).putExtra(Constant.EXTRA_URL, "about:blank");
        MainWebViewActivity screen = Robolectric.buildActivity(MainWebViewActivity.class, page).setup().get();
        long day = march(10);
        pageCalls(screen.getWebView(), LDPBaseWebViewActivity.JS_INTERFACE_NAME, "exec", "LDPAppViewsInfo", "calendar", "cb74",
                "{\"calendarType\":0,\"isMult\":" + isMult + ",\"startTime\":" + day + ",\"endTime\":" + day + "}");
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        H5CalendarTimeChooseActivity picker = Robolectric.buildActivity(H5CalendarTimeChooseActivity.class, open).setup().get();

        IdentifyCalendarView grid = picker.findViewById(R.id.identifycalnedarview);
        for (int tap = 0; tap < taps; tap++) {
            for (IdentifyCalendarDayUnit cell : grid.getIdentifyCalendarDayUnitList()) {
                if ("20".equals(cell.getDayUnitUIParams().getUnitDateNum()) && "2".equals(cell.getDayUnitUIParams().getUnitMonthNum())) {
                    UserTap.tap(cell);
                }
            }
        }
        UserTap.tap(picker, R.id.tv_ok);
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StartTestSupport.idleMainLooper(1);
        String js = shadowOf(screen.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("LDJSBridge.callback(\"cb74\","));
        return new JSONObject(js.substring(js.indexOf(',') + 1, js.length() - 1));
    }

    /** The page's prompt window call shows its text and button on a phone; the tap answers the page with the button's index. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void promptWindowCallShowsTheDialogAndAnswersTheTap() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MainWebViewActivity.class).putExtra(Constant.EXTRA_URL, "about:blank");
        MainWebViewActivity screen = Robolectric.buildActivity(MainWebViewActivity.class, page).setup().get();
        pageCalls(screen.getWebView(), LDPBaseWebViewActivity.JS_INTERFACE_NAME, "exec", "LDPAppViewsInfo", "promptWindow", "cb75",
                "{\"content\":\"Leave the form?\",\"btnList\":[{\"btnTitle\":\"Leave\",\"color\":\"R\"}]}");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt != null && prompt.isShowing());
        assertEquals("Leave the form?", ((TextView) prompt.findViewById(R.id.tv_download_text)).getText().toString());

        UserTap.tap(prompt, R.id.tv_go_download);
        StartTestSupport.idleMainLooper(1);
        String js = shadowOf(screen.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("LDJSBridge.callback(\"cb75\","));
        assertEquals(0, new JSONObject(js.substring(js.indexOf(',') + 1, js.length() - 1)).getInt("btnIndex"));
    }
}
