package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.barometer.DisplayUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Des:提现码: shows the take code of a withdrawal and its QR code, to be redeemed on WeChat.
 */
@RouteNode(desc = "提现码", path = "/WithdrawalNewActivity")
public class WithdrawalNewActivity extends BaseExtActivity {

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal_new);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        String takeCode = getIntent().getStringExtra("takeCode");
        String qrCode = getIntent().getStringExtra("qrCode");
        ((TextView) findViewById(R.id.tv_take_code)).setText(takeCode);
        if (!TextUtils.isEmpty(qrCode)) {
            int size = DisplayUtil.dip2px(this, 200);
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(generateBitmap(qrCode, size, size));
        }
    }

    private Bitmap generateBitmap(String content, int width, int height) {
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
