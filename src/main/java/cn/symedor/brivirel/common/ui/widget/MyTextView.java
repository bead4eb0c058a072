package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that can show a text with every occurrence of a given part drawn in another colour,
 * e.g. a search keyword inside a result.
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

    public void setSpecifiedTextsColor(String text, String specifiedTexts, int color) {
        if (text == null) {
            text = "";
        }
        SpannableString styledText = new SpannableString(text);
        if (!TextUtils.isEmpty(specifiedTexts)) {
            int start = text.indexOf(specifiedTexts);
            while (start >= 0) {
                int end = start + specifiedTexts.length();
                styledText.setSpan(new ForegroundColorSpan(color), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(specifiedTexts, end);
            }
        }
        setText(styledText);
    }
}
