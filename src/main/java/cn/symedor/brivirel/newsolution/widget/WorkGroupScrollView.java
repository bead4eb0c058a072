package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of the notice and meeting detail screens.
 */
public class WorkGroupScrollView extends ScrollView {

    public WorkGroupScrollView(Context context) {
        super(context);
    }

    public WorkGroupScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkGroupScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
