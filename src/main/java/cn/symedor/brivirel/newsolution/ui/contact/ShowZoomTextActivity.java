package cn.symedor.brivirel.newsolution.ui.contact;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;

/**
 * The text being forwarded (forwardString), full screen in large type; a tap closes it.
 */
public class ShowZoomTextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        String text = getIntent().getStringExtra("forwardString");
        textView.setText(EaseSmileUtils.getSmiledText(this, text == null ? "" : text), TextView.BufferType.SPANNABLE);
        scrollView.addView(textView);
        setContentView(scrollView);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        textView.setOnClickListener(close);
        scrollView.setOnClickListener(close);
    }
}
