package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that takes every touch itself, so a click or long click anywhere on it goes to its
 * own listeners instead of to the child under the finger.
 */
public class TouchInterceptLinearLayout extends LinearLayout {

    public TouchInterceptLinearLayout(Context context) {
        super(context);
    }

    public TouchInterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
