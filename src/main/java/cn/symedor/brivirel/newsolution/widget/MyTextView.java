package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that shortens its text to the first line.
 */
public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Truncate text overflowing the first line and append an ellipsis
        CharSequence text = getText();
        // Index just past the last character shown on the first line; needs a layout, so it only
        // works once laid out.
        int lineCount = getLayout().getLineVisibleEnd(0);
        if (text.length() > lineCount) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Four characters are dropped to make room for the ellipsis; for example, 20 visible
            // gives 16 kept plus "...". A line shorter than four characters keeps none of its
            // characters.
            int start = Math.max(0, lineCount - 4);
            builder.append(text.subSequence(0, start))
                    .append("...");
            // Resetting the text triggers a new layout and draw, where the check runs again on the
            // shortened text.
            setText(builder);
        }
        super.onDraw(canvas);
    }


}
