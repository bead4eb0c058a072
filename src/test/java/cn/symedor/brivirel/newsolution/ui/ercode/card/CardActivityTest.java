package cn.symedor.brivirel.newsolution.ui.ercode.card;

import android.content.Intent;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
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

/** My QR business card, opened from my profile: name, MM code and the QR the backend makes for me. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class CardActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @After
    public void tearDown() {
        UserInstance.cleanLoginClientInfo();
    }

    private static Intent cardFromProfile() {
        Intent profile = new Intent(UnionApplication.getContext(), CompleteInfoActivity.class).putExtra("TITLE_TYPE", "个人资料");
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, profile).setup().get();
        info.findViewById(R.id.item_er_code).performClick();
        Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        return card;
    }

    @Test
    public void showsMyCardWithItsQrCode() throws Exception {
        backend.answer("contacter/qrcode/get", "{\"qrcode\":\"http://127.0.0.1/qr/100001.png\"}");
        CardActivity card = Robolectric.buildActivity(CardActivity.class, cardFromProfile()).setup().get();
        assertEquals("Wang Fang", ((TextView) card.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("MM100001", ((TextView) card.findViewById(R.id.tv_client_code)).getText().toString());
        runMainLooperUntil(() -> Remember.getBoolean("refresh_qrcode", false));
        assertTrue(backend.lastRequest("contacter/qrcode/get").body.contains("\"clientID\":\"100001\""));
        assertEquals("http://127.0.0.1/qr/100001.png", Remember.getString("code_100001_", ""));
    }

    @Test
    public void aRefusedQrCodeShowsTheReason() throws Exception {
        backend.answerStatus("contacter/qrcode/get", 1001, "no QR code yet");
        Robolectric.buildActivity(CardActivity.class, cardFromProfile()).setup();
        runMainLooperUntil(() -> "no QR code yet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, Remember.getBoolean("refresh_qrcode", false));
    }
}
