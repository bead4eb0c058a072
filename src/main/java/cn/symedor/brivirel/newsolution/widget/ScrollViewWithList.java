package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView: it measures to the full height of its rows, so the outer
 * ScrollView does the scrolling.
 */
public class ScrollViewWithList extends ListView {

    public ScrollViewWithList(Context context) {
        super(context);
    }

    public ScrollViewWithList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
