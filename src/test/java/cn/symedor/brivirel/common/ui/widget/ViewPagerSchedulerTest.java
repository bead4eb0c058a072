package cn.symedor.brivirel.common.ui.widget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The auto-scrolling pager turns to the next page every 4 seconds while its screen is open. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerSchedulerTest {

    @Test
    public void turnsPagesUntilTheScreenCloses() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        AutoScrollViewPager pager = new AutoScrollViewPager(screen.get());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        screen.get().setContentView(pager);
        new ViewPagerScheduler(pager).sendScrollMessage();

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());

        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
    }
}
