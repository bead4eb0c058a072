package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unread count in a red dot on a tab; hidden when there is nothing unread, "99+" above 99.
 */
public class RedView extends LinearLayout {

    private final TextView mTvNum;

    public RedView(Context context) {
        this(context, null);
    }

    public RedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        mTvNum = new TextView(context);
        mTvNum.setGravity(Gravity.CENTER);
        mTvNum.setTextColor(Color.WHITE);
        mTvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mTvNum.setMinWidth(size);
        mTvNum.setMinHeight(size);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF3B30"));
        background.setCornerRadius(size / 2f);
        mTvNum.setBackground(background);
        addView(mTvNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setNoReadMsg(int count) {
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        mTvNum.setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }
}
