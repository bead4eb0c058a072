package cn.symedor.brivirel.newsolution.ui.signature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.signature.bean.GetSignatureKeyResponseBean;
import cn.symedor.brivirel.newsolution.ui.signature.bean.GetSignatureResponseBean;
import cn.symedor.brivirel.newsolution.ui.signature.bean.SetSignatureResponseBean;
import cn.symedor.brivirel.newsolution.ui.signature.signaturerequest.SignatureCacheManage;
import cn.symedor.brivirel.newsolution.ui.signature.signaturerequest.SignatureRequestManage;

import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.ByteArrayOutputStream;

/**
 * 手写签名: the user signs on the pad; "保存" encrypts the PNG with a DES key from the backend
 * (client/key/get), stores it (client/signature/set), caches it locally and returns its path as
 * "signatureImgPath" (with "callbackId" when a web page asked).
 */
public class SignatureDrawActivity extends Activity {

    public static final int DES_KEY_LENGTH = 8;
    private SignaturePadView padView;
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        padView = new SignaturePadView(this);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        Button clear = new Button(this);
        clear.setText("清除");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                padView.clear();
            }
        });
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        bar.addView(clear);
        bar.addView(save);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(padView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }

    public SignaturePadView getPadView() {
        return padView;
    }

    private void save() {
        if (padView.isEmpty()) {
            Toast.makeText(this, "请先签名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (saving) {
            return;
        }
        saving = true;
        final Bitmap bitmap = padView.getSignatureBitmap();
        final String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String path = uploadSignature(clientId, bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saving = false;
                        if (TextUtils.isEmpty(path)) {
                            Toast.makeText(SignatureDrawActivity.this, "签名保存失败,请稍后再试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("signatureImgPath", path);
                        if (getIntent().getBooleanExtra("isFromWeb", false)) {
                            intent.putExtra("callbackId", getIntent().getStringExtra("callbackId"));
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Sync; gives the local path of the stored signature, or "" when it could not be stored.
     */
    static String uploadSignature(String clientId, Bitmap bitmap) {
        GetSignatureKeyResponseBean keyBean = SignatureRequestManage.getInstance().getSignatureDESKey(DES_KEY_LENGTH);
        if (keyBean == null || TextUtils.isEmpty(keyBean.getSecretKey())) {
            XLog.e("获取签名密钥失败");
            return "";
        }
        String key = keyBean.getSecretKey();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String encrypted;
        try {
            encrypted = Base64.encodeToString(DesUtils.encode(png.toByteArray(), key), Base64.NO_WRAP);
        } catch (Exception e) {
            XLog.e("签名加密失败 " + e.getMessage());
            return "";
        }
        SetSignatureResponseBean setBean = SignatureRequestManage.getInstance().setSignature(clientId, encrypted, key);
        if (setBean == null) {
            return "";
        }
        GetSignatureResponseBean current = SignatureRequestManage.getInstance().getSignature(clientId);
        long version = current == null ? 0 : current.getSignatureVersionCode();
        return SignatureCacheManage.getInstance().setSignatureCache(version, bitmap, clientId, key);
    }

    /**
     * Black strokes on white.
     */
    public static class SignaturePadView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean empty = true;

        public SignaturePadView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    empty = false;
                    break;
                default:
                    break;
            }
            invalidate();
            return true;
        }

        public boolean isEmpty() {
            return empty;
        }

        public void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        public Bitmap getSignatureBitmap() {
            int w = Math.max(1, getWidth());
            int h = Math.max(1, getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
