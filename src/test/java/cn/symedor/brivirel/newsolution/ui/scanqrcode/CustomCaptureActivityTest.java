package cn.symedor.brivirel.newsolution.ui.scanqrcode;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A scan opened by "add friends" (jumpDeviceType 1) or a web page (2 with its callbackId) comes back
 * with those extras beside the scanned contents, as AddFriendsAty reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomCaptureActivityTest {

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
}
