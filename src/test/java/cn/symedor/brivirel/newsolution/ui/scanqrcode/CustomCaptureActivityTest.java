package cn.symedor.brivirel.newsolution.ui.scanqrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.AddFriendsAty;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingQRActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class CustomCaptureActivityTest {

    /**
     * A scan opened by "add friends" (jumpDeviceType 1) or a web page (2 with its callbackId) comes back
     * with those extras beside the scanned contents, as AddFriendsAty reads them.
     */
    @Test
    public void scanResultCarriesTheOpenerExtras() {
        Intent open = new Intent().putExtra("jumpDeviceType", 2).putExtra("callbackId", "cb7");
        Intent scan = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "qrcode=abc")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        Intent result = CustomCaptureActivity.resultIntent(open, scan);

        assertEquals(2, result.getExtras().getInt("jumpDeviceType"));
        assertEquals("cb7", result.getStringExtra("callbackId"));
        IntentResult parsed = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, result);
        assertEquals("qrcode=abc", parsed.getContents());
    }

    /** "scan" in add-friends opens the scanner; a meeting code is looked up and signs the user in. */
    @Test
    public void scannedMeetingCodeSignsIn() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String meeting = Base64.getEncoder().encodeToString("{\"meetingID\":\"m75\"}".getBytes(StandardCharsets.UTF_8));
        backend.answer("qrcode/info", "{\"actionType\":4,\"body\":\"" + meeting + "\"}");
        backend.answer("meeting/qrCode/confirm", "{\"meetingID\":\"m75\",\"theme\":\"周例会\"}");

        AddFriendsAty addFriends = Robolectric.buildActivity(AddFriendsAty.class).setup().get();
        addFriends.findViewById(R.id.rlyt_scan).performClick();
        StartTestSupport.idleMainLooper(1);
        Intent open = shadowOf(addFriends).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), open.getComponent().getClassName());

        String code = Base64.getEncoder().encodeToString("{\"qrcodeID\":\"q75\"}".getBytes(StandardCharsets.UTF_8));
        Intent scan = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(addFriends).receiveResult(open, Activity.RESULT_OK, CustomCaptureActivity.resultIntent(open, scan));
        runMainLooperUntil(() -> backend.lastRequest("meeting/qrCode/confirm") != null);
        assertTrue(backend.lastRequest("qrcode/info").body.contains("\"qrcodeID\":\"q75\""));
        assertTrue(backend.lastRequest("meeting/qrCode/confirm").body.contains("\"meetingID\":\"m75\""));
        runMainLooperUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && MeetingQRActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Scans code in add-friends, as the scanner hands it back. */
    private static void scanInAddFriends(String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddFriendsAty addFriends = Robolectric.buildActivity(AddFriendsAty.class).setup().get();
        addFriends.findViewById(R.id.rlyt_scan).performClick();
        StartTestSupport.idleMainLooper(1);
        Intent open = shadowOf(addFriends).getNextStartedActivityForResult().intent;
        Intent scan = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(addFriends).receiveResult(open, Activity.RESULT_OK, CustomCaptureActivity.resultIntent(open, scan));
        StartTestSupport.idleMainLooper(1);
    }

    /** A code of plain text that is none of the app's is reported as unknown. */
    @Test
    public void scannedPlainTextIsReportedAsUnknown() {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        scanInAddFriends("room=12");
        assertEquals("无法识别此二维码，请刷新后重试", ShadowToast.getTextOfLatestToast());
    }

    /** A code that carries the app's tag but names another server is not asked there with the user's id. */
    @Test
    public void scannedCodeOfAnotherServerIsNotAskedWithTheUser() throws Exception {
        StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        MockWebServer other = new MockWebServer();
        other.start();
        try {
            scanInAddFriends(other.url(StubBackend.APP_PREFIX + "qrcode/scan?qrcode=abc").toString());
            assertNull(other.takeRequest(2, TimeUnit.SECONDS));
        } finally {
            other.shutdown();
        }
    }
}
