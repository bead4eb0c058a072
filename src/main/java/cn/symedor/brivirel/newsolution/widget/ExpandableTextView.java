package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text that shows at most COLLAPSED_LINES lines with a "全文" link when it is longer; the link
 * expands it, and "收起" collapses it again. The width is passed in, so rows of a list can be laid
 * out before the view itself is measured.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "全文";
    private static final String COLLAPSE = " 收起";

    private CharSequence mFullText = "";
    private int mWidth;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param width the view's width in pixels; 0 when not known yet, then the whole text is shown
     */
    public void updateForRecyclerView(CharSequence text, int width) {
        mFullText = text == null ? "" : text;
        mWidth = width;
        mExpanded = false;
        show();
    }

    private void show() {
        int textWidth = mWidth - getPaddingLeft() - getPaddingRight();
        if (textWidth <= 0) {
            setText(mFullText);
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(mFullText, paint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            setText(mFullText);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (mExpanded) {
            sb.append(mFullText);
            appendLink(sb, COLLAPSE);
        } else {
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            float room = paint.measureText(ELLIPSIS + EXPAND);
            float lastLineWidth = layout.getLineWidth(COLLAPSED_LINES - 1);
            int start = layout.getLineStart(COLLAPSED_LINES - 1);
            while (end > start && (lastLineWidth + room > textWidth || mFullText.charAt(end - 1) == '\n')) {
                end--;
                lastLineWidth = paint.measureText(mFullText, start, end);
            }
            sb.append(mFullText.subSequence(0, end)).append(ELLIPSIS);
            appendLink(sb, EXPAND);
        }
        setText(sb);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void appendLink(SpannableStringBuilder sb, String label) {
        int start = sb.length();
        sb.append(label);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mExpanded = !mExpanded;
                show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#1A6FDE"));
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
