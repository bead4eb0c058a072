package cn.symedor.brivirel.newsolution.ui.devicemanage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The device QR screen (opened by the web page's device detail) shows a code that scans back to
 * the device's qrCode.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceQrCodeActivityTest {

    @Test
    public void shownCodeScansBackToTheDevice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceQrCodeActivity.class)
                .putExtra("deviceName", "塔吊1号").putExtra("deviceModel", "QTZ80")
                .putExtra("showNum", "A-01").putExtra("qrCode", "device-4711");
        DeviceQrCodeActivity activity = Robolectric.buildActivity(DeviceQrCodeActivity.class, intent).setup().get();

        Bitmap bitmap = ((BitmapDrawable) activity.getQrCodeView().getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals("device-4711", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void noCodeWithoutContent() {
        assertNull(DeviceQrCodeActivity.createQRCode("", 100));
    }
}
