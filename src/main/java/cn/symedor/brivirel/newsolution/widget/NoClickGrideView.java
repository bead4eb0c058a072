/*
 * GridView that measures to the full height of its rows and never claims a gesture from its item
 * views.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class NoClickGrideView extends GridView {
    public NoClickGrideView(Context context) {
        super(context);
    }

    public NoClickGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickGrideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A MeasureSpec keeps its mode in the top two bits, so the size must fit in the 30 bits left.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure at full content height so the grid does not scroll by itself
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * This always returns false, so the grid never takes over a gesture its children are handling.
     * Events the children leave unconsumed still reach the grid.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
