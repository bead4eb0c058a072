package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Material style loading indicator: an arc that turns and grows and shrinks while the view is
 * visible.
 */
public class MDLoadingView extends View {

    private static final long ROTATION_PERIOD = 1333;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final long mStartTime = SystemClock.uptimeMillis();

    public MDLoadingView(Context context) {
        this(context, null);
    }

    public MDLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MDLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.parseColor("#1A6FDE"));
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        float fraction = (elapsed % ROTATION_PERIOD) / (float) ROTATION_PERIOD;
        float startAngle = (elapsed % 2000) / 2000f * 360f;
        float sweep = 20 + 250 * (fraction < 0.5f ? fraction * 2 : (1 - fraction) * 2);
        canvas.drawArc(mOval, startAngle, sweep, false, mPaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
