package cn.symedor.brivirel.newsolution.jsbridge;

import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A plugin's answer goes back to the page call it belongs to, by its callback id. */
@RunWith(RobolectricTestRunner.class)
public class LDJSCallbackContextTest {

    @Test
    public void successAnswersThePageCallByItsId() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        LDJSCallbackContext context = new LDJSCallbackContext("cb7", webView);

        context.success(new JSONObject().put("status", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LDJSBridge.callback(\"cb7\",{\"status\":0})", shadowOf(webView).getLastEvaluatedJavascript());

        context.success(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LDJSBridge.callback(\"cb7\",2)", shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals("cb7", context.getCallbackId());
    }
}
