package cn.symedor.brivirel.newsolution.ui.signature;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "my signature" without one, drawn on the pad, stored encrypted with the backend's key, then shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class SignatureShowActivityTest {

    private static Button button(Activity activity, String text) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return find(root, text);
    }

    private static Button find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, text) != null) {
                return find((ViewGroup) child, text);
            }
        }
        return null;
    }

    private static void stroke(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 60, 0));
    }

    @Test
    public void drawsStoresAndShowsTheSignature() throws Exception {
        StubBackend backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
        backend.answer("client/key/get", "{\"secretKey\":\"k3y4sign\"}");
        backend.answer("client/signature/set", "{}");
        backend.answer("client/signature/get", "{\"clientID\":\"100001\",\"versionCode\":2}");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), SignatureShowActivity.class).putExtra("clientID", "100001");
        SignatureShowActivity show = Robolectric.buildActivity(SignatureShowActivity.class, open).setup().get();
        assertEquals("未设置签名", show.getNoSignatureView().getText().toString());
        button(show, "重新签名").performClick();
        ShadowActivity.IntentForResult draw = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(SignatureDrawActivity.class.getName(), draw.intent.getComponent().getClassName());

        ActivityController<SignatureDrawActivity> padScreen = Robolectric.buildActivity(SignatureDrawActivity.class, draw.intent).setup();
        SignatureDrawActivity pad = padScreen.get();
        button(pad, "保存").performClick();
        assertEquals(0, backend.requests("client/key/get").size());
        stroke(pad.getPadView());
        button(pad, "保存").performClick();
        runMainLooperUntil(pad::isFinishing);

        String body = backend.lastRequest("client/signature/set").body;
        assertTrue(body, body.contains("\"secretKey\":\"k3y4sign\"") && body.contains("\"signatureImg\":\""));
        Intent result = shadowOf(pad).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        shadowOf(show).receiveResult(draw.intent, Activity.RESULT_OK, result);
        assertEquals("", show.getNoSignatureView().getText().toString());
        assertEquals(result.getStringExtra("signatureImgPath"), shadowOf(show).getResultIntent().getStringExtra("signatureImgPath"));
        ImageView image = (ImageView) ((ViewGroup) show.getNoSignatureView().getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, image.getVisibility());
    }
}
