package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal percentage bar: a rounded track, the filled part for the progress (0-100) and the
 * percentage text after it.
 */
public class TimeFixedProgress extends View {

    private static final int MAX = 100;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public TimeFixedProgress(Context context) {
        this(context, null);
    }

    public TimeFixedProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeFixedProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setColor(Color.parseColor("#1A6FDE"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int wanted = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText("100%");
        float gap = textWidth / 4;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textWidth - gap;
        if (right <= left) {
            return;
        }
        float barHeight = Math.max(4, getHeight() / 3f);
        float top = (getHeight() - barHeight) / 2;
        float radius = barHeight / 2;
        mRect.set(left, top, right, top + barHeight);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mProgress > 0) {
            mRect.set(left, top, left + (right - left) * mProgress / MAX, top + barHeight);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, right + gap, baseline, mTextPaint);
    }
}
