package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * TextView with justified lines: every line but a paragraph's last is stretched to the full width
 * by spreading the spare space between its characters.
 */
public class WordAlignTextView extends AppCompatTextView {

    public WordAlignTextView(Context context) {
        super(context);
    }

    public WordAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            float baseline = layout.getLineBaseline(i) + getTotalPaddingTop();
            String line = text.subSequence(start, end).toString();
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            float x = getCompoundPaddingLeft();
            if (lastOfParagraph || line.length() < 2) {
                canvas.drawText(line, x, baseline, paint);
                continue;
            }
            float gap = (width - paint.measureText(line)) / (line.length() - 1);
            for (int c = 0; c < line.length(); c++) {
                String ch = String.valueOf(line.charAt(c));
                canvas.drawText(ch, x, baseline, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
