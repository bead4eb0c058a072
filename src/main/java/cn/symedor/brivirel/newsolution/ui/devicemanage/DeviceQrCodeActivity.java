package cn.symedor.brivirel.newsolution.ui.devicemanage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvotor.mmlib.xlog.XLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备二维码: the device's picture, name, model and number with its QR code, drawn from "qrCode".
 */
public class DeviceQrCodeActivity extends Activity {

    private static final int QR_SIZE = 500;
    private ImageView ivQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);

        String img = bundle.getString("deviceImgUrl");
        if (!TextUtils.isEmpty(img)) {
            ImageView ivDevice = new ImageView(this);
            root.addView(ivDevice, new LinearLayout.LayoutParams(200, 200));
            Glide.with(this).load(img).into(ivDevice);
        }
        addText(root, bundle.getString("deviceName"));
        addText(root, "型号: " + nonNull(bundle.getString("deviceModel")));
        addText(root, "编号: " + nonNull(bundle.getString("showNum")));
        ivQrCode = new ImageView(this);
        root.addView(ivQrCode, new LinearLayout.LayoutParams(QR_SIZE, QR_SIZE));
        Bitmap qr = createQRCode(bundle.getString("qrCode"), QR_SIZE);
        if (qr != null) {
            ivQrCode.setImageBitmap(qr);
        }
        setContentView(root);
    }

    public ImageView getQrCodeView() {
        return ivQrCode;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void addText(LinearLayout root, String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        root.addView(tv);
    }

    /**
     * The QR code of content, black on white, or null when there is nothing to encode.
     */
    public static Bitmap createQRCode(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            XLog.e("生成设备二维码失败 " + e.getMessage());
            return null;
        }
    }
}
