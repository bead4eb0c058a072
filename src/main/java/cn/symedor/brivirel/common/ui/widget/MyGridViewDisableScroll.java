package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that shows all its rows at full height and never scrolls by itself, for use inside a
 * scrolling parent.
 */
public class MyGridViewDisableScroll extends GridView {

    public MyGridViewDisableScroll(Context context) {
        super(context);
    }

    public MyGridViewDisableScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewDisableScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
