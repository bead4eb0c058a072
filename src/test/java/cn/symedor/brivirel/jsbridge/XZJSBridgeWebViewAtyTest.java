package cn.symedor.brivirel.jsbridge;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.msguikit.business.actions.activity.SingleMessageActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsGroupActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.mysettings.JsVersionActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.splashpager.SplashPagerActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An offline package listed by the start's system info is downloaded from the backend, unpacked and shown
 * on the package-version screen; its page opened by its route loads from the unpacked files, and its ajax goes
 * through the bridge to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class XZJSBridgeWebViewAtyTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("plan/findPlanList", "{\"list\":[{\"planName\":\"主体结构\"}]}");
    }

    @After
    public void forgetSystemInfo() {
        UserInstance.getInstance().setSystemInfoBean(null);
        XZConversationMsgHandler.getInstance().cleanConversationData();
        ChatTestSupport.signOut();
    }

    /** What a page's window._dsbridge.call(method, args) does; returns the bridge's immediate answer. */
    static String pageCalls(WebView webView, String method, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, method, args);
    }

    private static File unpackPage(String module) throws Exception {
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), module + "/" + module + ".html");
        page.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write("<html><body>plan</body></html>".getBytes("UTF-8"));
        }
        return page;
    }

    /** The start's system info lists the module's package at the stand-in; the splash leads on and the main screen starts. */
    private void startWithPackage(String module, int version) throws Exception {
        backend.answer("setting/system/info", "{\"versionInfo\":{\"qiniuUploadToken\":\"stub-upload-token\",\"version\":{\"innerVersion\":38}},"
                + "\"modelVersion\":[{\"modelName\":\"" + module + "\",\"inVersion\":" + version + ",\"url\":\"" + backend.baseUrl() + "/pkg/" + module + ".zip\"}]}");
        Robolectric.buildActivity(SplashPagerActivity.class).setup();
        StartTestSupport.idleMainLooper(2);
        assertEquals(MainActivity.class.getName(), StartTestSupport.nextStartedActivity());
        runMainLooperUntil(() -> UserInstance.getInstance().getSystemInfoBean() != null
                && !UserInstance.getInstance().getSystemInfoBean().getModelVersion().isEmpty());
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The start's system info lists the planning package at the stand-in; the main screen downloads and unpacks it. */
    private File downloadPlanPackage() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("planning/planning.html"));
            out.write("<html><body>plan</body></html>".getBytes("UTF-8"));
        }
        backend.answerFile("pkg/planning.zip", zip.toByteArray());
        startWithPackage("planning", 3);
        runMainLooperUntil(() -> Remember.getInt("version_planning", 0) == 3);
        assertTrue(backend.lastRequest("pkg/planning.zip") != null);
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "planning/planning.html");
    }

    @Test
    public void aPackageTheServerFailsIsNotAskedForAgainAndAgain() throws Exception {
        backend.answerHttpError("pkg/memo.zip", 500);
        startWithPackage("memo", 2);
        runMainLooperUntil(() -> backend.lastRequest("pkg/memo.zip") != null);
        Thread.sleep(1000);
        assertEquals(1, backend.requests("pkg/memo.zip").size());
    }

    @Test
    public void planPackageOpensAndItsAjaxReachesTheBackend() throws Exception {
        File page = downloadPlanPackage();
        assertTrue(page.isFile());
        JsVersionActivity versions = Robolectric.buildActivity(JsVersionActivity.class).setup().get();
        RecyclerView list = versions.findViewById(R.id.rlv_js_version_info);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("planning", ((TextView) list.getChildAt(0).findViewById(R.id.tv_modelName)).getText().toString());
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_inVersion)).getText().toString());

        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(),
                "BriviRel://app/XZJSBridgeWebViewAty?groupID=g71&planType=0&moduleType=6&pageType=0", null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XZJSBridgeWebViewAty.class.getName(), open.getComponent().getClassName());

        XZJSBridgeWebViewAty screen = Robolectric.buildActivity(XZJSBridgeWebViewAty.class, open).setup().get();
        WebView webView = screen.findViewById(R.id.webview);
        assertEquals("file://" + page.getAbsolutePath(), shadowOf(webView).getLastLoadedUrl());

        pageCalls(webView, "onAjaxRequest", "{\"data\":{\"method\":\"POST\",\"url\":\"dsbridge:///gouliaoweb-1.0/app/plan/findPlanList\","
                + "\"body\":\"{\\\"groupID\\\":\\\"g71\\\"}\"},\"_dscbstub\":\"dscb1\"}");
        runMainLooperUntil(() -> {
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            return js != null && js.startsWith("dscb1(");
        });
        assertTrue(backend.lastRequest("plan/findPlanList").body.contains("g71"));
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\\\"statusCode\\\":200") && js.contains("主体结构"));
    }

    /** The page's bridge calls: a toast, its cache kept and read back, a must-arrive opened, the view closed. */
    @Test
    public void bridgeCallsActOnTheApp() throws Exception {
        unpackPage("planning");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), XZJSBridgeWebViewAty.class)
                .putExtra("groupID", "g72").putExtra("moduleType", 6).putExtra("pageType", 0);
        XZJSBridgeWebViewAty screen = Robolectric.buildActivity(XZJSBridgeWebViewAty.class, open).setup().get();
        WebView webView = screen.findViewById(R.id.webview);

        pageCalls(webView, "runToast", "{\"data\":{\"content\":\"已保存计划\"}}");
        StartTestSupport.idleMainLooper(1);
        assertEquals("已保存计划", ShadowToast.getTextOfLatestToast());

        pageCalls(webView, "saveCache", "{\"data\":{\"clientID\":\"100001\",\"groupID\":\"g72\",\"moduleType\":\"6\",\"value\":\"draft-1\"},\"_dscbstub\":\"c1\"}");
        String taken = pageCalls(webView, "takeCache", "{\"data\":{\"clientID\":\"100001\",\"groupID\":\"g72\",\"moduleType\":\"6\"}}");
        assertEquals("draft-1", new JSONObject(taken).getString("data"));

        pageCalls(webView, "willArrive", "{\"data\":{\"groupID\":\"g72\",\"content\":\"明早8点验收\"}}");
        Intent mustArrive = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(mustArrive.getComponent().getClassName(), mustArrive.getComponent().getClassName().contains("MustArrive"));
        assertEquals("g72", mustArrive.getStringExtra("userDataGroupID"));

        pageCalls(webView, "closeViews", "{\"data\":{}}");
        StartTestSupport.idleMainLooper(1);
        assertTrue(screen.isFinishing());
    }

    /**
     * A help page's share → the sheet's contacts row → a contact tapped and confirmed; the contact's lite chat
     * shows the help card with the page's title and content.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSharedHelpCardShowsInTheContactsChat() throws Exception {
        ChatTestSupport.signIn(RuntimeEnvironment.getApplication());
        backend.answer("contacter/query", "{\"contacterList\":[{\"clientID\":\"100002\",\"userName\":\"Li Lei\"}],\"groupList\":[]}");
        unpackPage("help");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), XZJSBridgeWebViewAty.class)
                .putExtra("groupID", "g0001").putExtra("moduleType", 9).putExtra("pageType", 0);
        XZJSBridgeWebViewAty screen = Robolectric.buildActivity(XZJSBridgeWebViewAty.class, open).setup().get();
        pageCalls(screen.findViewById(R.id.webview), "share", "{\"data\":{\"type\":\"helpSystem\",\"data\":{\"title\":\"How to sign in\","
                + "\"content\":\"Tap the sign-in button at the site gate.\",\"shareHelpUrl\":\"\",\"groupID\":\"g0001\",\"problemID\":\"p7\","
                + "\"path\":\"classifyDetail\",\"cityCode\":\"\",\"moduleIndex\":3}},\"_dscbstub\":\"s1\"}");
        StartTestSupport.idleMainLooper(1);
        UserTap.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Brivirel contacts");

        ContactsGroupActivity contacts = Robolectric.buildActivity(ContactsGroupActivity.class, StartTestSupport.awaitStartedActivity()).setup().get();
        runMainLooperUntil(() -> UserTap.findText(contacts.getWindow().getDecorView(), "Li Lei") != null);
        UserTap.tapText(contacts, "Li Lei");
        // The list takes a tap once its pressed state has shown.
        StartTestSupport.idleMainLooper(1);
        UserTap.tap(ShadowDialog.getLatestDialog(), R.id.tv_ok);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.getMessageFragment().getView().findViewById(R.id.rv_message_list);
        runMainLooperUntil(() -> UserTap.findText(list, "Li Lei") != null);
        UserTap.tapText(list, "Li Lei");
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class, StartTestSupport.awaitStartedActivity()).setup().get();
        RecyclerView messages = ChatTestSupport.findView(chat.getWindow().getDecorView(), RecyclerView.class, null);
        runMainLooperUntil(() -> UserTap.findText(messages, "How to sign in") != null);
        View card = UserTap.rvRow(messages, messages.getAdapter().getItemCount() - 1);
        assertEquals("How to sign in", ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("Tap the sign-in button at the site gate.", ((TextView) card.findViewById(R.id.tv_card_content)).getText().toString());
    }
}
