package cn.symedor.brivirel.newsolution.ui.attendance.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The card shown at the top of the screen after a quick punch: icon, title, time, attendance
 * group and a hint. A tap on the card confirms, a tap on the hint cancels.
 */
public class TopMessageView extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvName;
    private TextView tvTip;

    public TopMessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        ivIcon = new ImageView(context);
        tvTitle = new TextView(context);
        tvTime = new TextView(context);
        tvName = new TextView(context);
        tvTip = new TextView(context);
        addView(ivIcon);
        addView(tvTitle);
        addView(tvTime);
        addView(tvName);
        addView(tvTip);
    }

    public void setData(int iconRes, String title, String time, String name, String tip, final ConfirmOrCancelCallback callback) {
        ivIcon.setImageResource(iconRes);
        tvTitle.setText(title);
        tvTime.setText(time);
        tvTime.setVisibility(time == null || time.isEmpty() ? GONE : VISIBLE);
        tvName.setText(name);
        tvTip.setText(tip);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TopMessageManager.dismissCustom();
                if (callback != null) {
                    callback.confirmClick(v);
                }
            }
        });
        tvTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TopMessageManager.dismissCustom();
                if (callback != null) {
                    callback.cancelClick(v);
                }
            }
        });
    }

    public interface ConfirmOrCancelCallback {
        void confirmClick(View view);

        void cancelClick(View view);
    }
}
