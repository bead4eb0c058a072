package cn.symedor.brivirel.newsolution.ui.webview;

import android.content.Intent;
import android.webkit.WebView;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 70: an H5 module opened by its route loads the unpacked page and answers its basicData call, asked at once, with the group's members. */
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
}
