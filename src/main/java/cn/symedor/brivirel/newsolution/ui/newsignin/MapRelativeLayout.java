/*
 * Lets a map area sit inside a ScrollView: while a gesture is in progress it asks the given
 * ScrollView not to intercept touches, releases that on finger up, and consumes every touch that
 * reaches the layout itself.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapRelativeLayout extends RelativeLayout {

    public MapRelativeLayout(Context context) {
        super(context);
    }
    public MapRelativeLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }
    private ScrollView scrollView;
    /**
     * Must run before any touch arrives, since the intercept handler calls the ScrollView without
     * a null check.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                //当手指松开时，让父ScrollView重新拿到touch事件
                scrollView.requestDisallowInterceptTouchEvent(false);

                break;

            default:
                // 此处必须让父ScrollView不能拦截此MapView的touch事件
                scrollView.requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Returning false keeps events flowing to the children; only the parent's interception is
        // changed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不做任何处理，直接消费事件
        return true;
    }
}
