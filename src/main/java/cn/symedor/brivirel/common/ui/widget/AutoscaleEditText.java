package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Single-line edit text that shrinks its text size, down to a floor, so the whole text fits the
 * width; it grows back to the size from the layout when the text gets shorter.
 */
public class AutoscaleEditText extends EditText {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private final Paint testPaint = new Paint();
    private float maxTextSize;
    private float minTextSize;

    public AutoscaleEditText(Context context) {
        this(context, null);
    }

    public AutoscaleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoscaleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
    }

    private void refitText(String text, int textWidth) {
        if (textWidth <= 0) {
            return;
        }
        int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
        float trySize = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(trySize);
        while (trySize > minTextSize && testPaint.measureText(text) > availableWidth) {
            trySize -= 1;
            testPaint.setTextSize(trySize);
        }
        if (trySize != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(trySize, minTextSize));
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (maxTextSize > 0) {
            refitText(text.toString(), getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
