package cn.symedor.brivirel.newsolution.ui.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.AddFriendsAty;
import cn.symedor.brivirel.newsolution.ui.scanqrcode.CustomCaptureActivity;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import com.brivirel.gintonic.utils.ActivityStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned message-template code opens the preview, which shows the card the server renders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class XZFutureMsgPerviewAtyTest {
    private static final String CARD = "{\"pmModuleType\":\"Notice\",\"topLine\":\"\",\"header\":[{\"detailText\":\"Concrete pour at 9:00\","
            + "\"wordColor\":\"#010101\",\"wordSize\":2,\"lineLimit\":6,\"hasPartLine\":0}],\"body\":[],\"footer\":[],"
            + "\"jumpType\":0,\"btnLayout\":0,\"btnList\":[],\"cardHandleList\":[]}";

    @After
    public void tearDown() {
        ActivityStack.getInstance().finishAllActivity();
    }

    @Test
    public void scannedTemplateShowsItsPreview() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("qrcode/info", "{\"actionType\":10,\"body\":{\"msgTemplateId\":\"tpl1\"}}");
        backend.answer("qrcode/msg/preview/get", CARD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        AddFriendsAty addFriends = Robolectric.buildActivity(AddFriendsAty.class).setup().get();
        addFriends.findViewById(R.id.rlyt_scan).performClick();
        StartTestSupport.idleMainLooper(1);
        Intent scanner = shadowOf(addFriends).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), StartTestSupport.nextStartedActivity());
        Intent scanned = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE")
                .putExtra(Intents.Scan.RESULT, backend.baseUrl() + "/gouliaoweb-1.0/app/qrcode/info?qrcode=tpl1");
        shadowOf(addFriends).receiveResult(scanner, Activity.RESULT_OK, CustomCaptureActivity.resultIntent(scanner, scanned));

        runMainLooperUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XZFutureMsgPerviewAty.class.getName(), preview.getComponent().getClassName());
        XZFutureMsgPerviewAty screen = Robolectric.buildActivity(XZFutureMsgPerviewAty.class, preview).setup().get();
        RecyclerView cards = screen.findViewById(R.id.rv_assist_msg);
        runMainLooperUntil(() -> cards.getAdapter().getItemCount() == 1);
        assertTrue(backend.lastRequest("qrcode/msg/preview/get").body.contains("tpl1"));
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        assertTrue(shows(cards.findViewHolderForAdapterPosition(0).itemView, "Concrete pour at 9:00"));
    }

    @Test
    public void aCardWithOneSideBySideButtonShowsThatButtonAlone() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("qrcode/msg/preview/get", CARD.replace("\"jumpType\":0,\"btnLayout\":0,\"btnList\":[]",
                "\"jumpType\":1,\"btnLayout\":1,\"btnList\":[{\"btnPosition\":0,\"btnWord\":\"Read the notice\",\"btnWordColor\":\"#010101\"}]"));
        // as the scanned template's code opens it
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), XZFutureMsgPerviewAty.class).putExtra("msgTemplateId", "tpl1");
        XZFutureMsgPerviewAty screen = Robolectric.buildActivity(XZFutureMsgPerviewAty.class, preview).setup().get();
        RecyclerView cards = screen.findViewById(R.id.rv_assist_msg);
        runMainLooperUntil(() -> cards.getAdapter().getItemCount() == 1);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(card, "Read the notice"));
        assertEquals("no second button to tap", View.GONE, card.findViewById(R.id.btn_second_hor).getVisibility());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
