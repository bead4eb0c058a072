/*
 * A ViewPager passes its scroll trigger to a ViewPagerScheduler supplied by the caller.
 */
package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

    private ViewPagerScheduler viewPagerScheduler;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPagerScheduler(ViewPagerScheduler viewPagerScheduler) {
        this.viewPagerScheduler = viewPagerScheduler;
    }

    /**
     * setViewPagerScheduler must be called first; otherwise the field is null and this call throws
     * NullPointerException.
     */
    public void sendScrollMessage() {
        viewPagerScheduler.sendScrollMessage();
    }

}
