package cn.symedor.brivirel.newsolution.ui.login;

import android.content.Intent;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.AddFriendsAty;
import cn.symedor.brivirel.newsolution.ui.scanqrcode.ScanQrCodeDataHandleHelper;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned PC/web login code opens the confirm screen, whose confirm authorises that session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class ScanQRcodeLoginActivityTest {

    private StubBackend backend;
    private String scanned;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("qrcode/scan", "{\"actionType\":" + ScanQrCodeDataHandleHelper.ACTION_TYPE_LOGIN_WEB_QRCODE
                + ",\"body\":{\"UDID\":\"web-session-42\"}}");
        scanned = backend.baseUrl() + StubBackend.APP_PREFIX + "qrcode/scan?qrcode=web-session-42";
    }

    private ScanQRcodeLoginActivity scanAndOpen() throws Exception {
        AddFriendsAty scanner = Robolectric.buildActivity(AddFriendsAty.class).setup().get();
        ScanQrCodeDataHandleHelper.scanQrCodeDataHandle(scanner, scanned, "", 0, null);
        Intent[] opened = new Intent[1];
        runMainLooperUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ScanQRcodeLoginActivity.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(backend.lastRequest("qrcode/scan").requestPath.contains("clientID=100001"));
        return Robolectric.buildActivity(ScanQRcodeLoginActivity.class, opened[0]).setup().get();
    }

    @Test
    public void confirmAuthorisesTheScannedSession() throws Exception {
        ScanQRcodeLoginActivity confirm = scanAndOpen();
        confirm.findViewById(R.id.bt_login).performClick();
        runMainLooperUntil(() -> confirm.isFinishing());
        String body = backend.lastRequest("contacter/login/qrcode/confirm").body;
        assertTrue(body, body.contains("web-session-42") && body.contains("100001"));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredCodeIsReported() throws Exception {
        backend.answerStatus("contacter/login/qrcode/confirm", 12003, "expired");
        ScanQRcodeLoginActivity confirm = scanAndOpen();
        confirm.findViewById(R.id.bt_login).performClick();
        runMainLooperUntil(() -> confirm.isFinishing());
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
    }
}
