package cn.symedor.brivirel.newsolution.ui.signature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的签名: shows the signature at "signatureFilePath" (or that none is set); "重新签名" opens
 * the pad, and a new signature is passed back to the caller as "signatureImgPath".
 */
public class SignatureShowActivity extends Activity {

    public static final int REQUEST_DRAW = 1;
    private ImageView ivSignature;
    private TextView tvNoSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ivSignature = new ImageView(this);
        tvNoSignature = new TextView(this);
        Button redraw = new Button(this);
        redraw.setText("重新签名");
        redraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SignatureShowActivity.this, SignatureDrawActivity.class), REQUEST_DRAW);
            }
        });
        root.addView(ivSignature);
        root.addView(tvNoSignature);
        root.addView(redraw);
        setContentView(root);
        Bundle extras = getIntent().getExtras();
        show(extras == null ? null : extras.getString("signatureFilePath"));
    }

    private void show(String path) {
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            ivSignature.setImageBitmap(bitmap);
            ivSignature.setVisibility(View.VISIBLE);
            tvNoSignature.setText("");
        } else {
            ivSignature.setVisibility(View.GONE);
            tvNoSignature.setText("未设置签名");
        }
    }

    public TextView getNoSignatureView() {
        return tvNoSignature;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DRAW && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("signatureImgPath");
            show(path);
            setResult(RESULT_OK, new Intent().putExtra("signatureImgPath", path));
        }
    }
}
