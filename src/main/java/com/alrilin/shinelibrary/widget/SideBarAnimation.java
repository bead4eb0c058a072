package com.alrilin.shinelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的字母索引条（A-Z 和 #）。手指按下或滑过时回调当前字母；被选中的字母放大并向左凸出，相邻字母逐渐变小。
 */
public class SideBarAnimation extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int NORMAL_COLOR = Color.parseColor("#8C8C8C");
    private static final int SELECTED_COLOR = Color.parseColor("#3A8CFF");
    private static final int BULGE_RANGE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private int choose = -1;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBarAnimation(Context context) {
        this(context, null);
    }

    public SideBarAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = 12 * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        if (height <= 0) {
            return;
        }
        float singleHeight = height / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            int distance = choose < 0 ? Integer.MAX_VALUE : Math.abs(i - choose);
            float scale = distance <= BULGE_RANGE ? 1f + (BULGE_RANGE - distance) * 0.25f : 1f;
            paint.setTextSize(textSize * scale);
            float room = Math.max(0f, (width - paint.measureText(LETTERS[i])) / 2f);
            float offsetX = distance <= BULGE_RANGE ? (BULGE_RANGE - distance) / (float) BULGE_RANGE * room : 0f;
            paint.setColor(i == choose ? SELECTED_COLOR : NORMAL_COLOR);
            paint.setFakeBoldText(i == choose);
            float x = width / 2f - offsetX;
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f + paint.getTextSize() / 3f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                if (index >= 0 && index < LETTERS.length && index != choose) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index], index);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        /**
         * @param s        触到的字母
         * @param position 字母在 LETTERS 中的序号
         */
        void onTouchingLetterChanged(String s, int position);
    }
}
