package cn.symedor.brivirel.newsolution.ui.guidepager;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser.RegisterUserActivity;
import cn.symedor.brivirel.start.StartTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The first-run guide pages lead to login or register. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class GuidePagerActivityTest {

    @Before
    public void setUp() {
        StartTestSupport.startBackend();
    }

    @Test
    public void guidePagesLeadToLoginAndRegister() {
        GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(2);
        View page = pager.getChildAt(pager.getChildCount() - 1);
        page.findViewById(R.id.iv_login_in).performClick();
        assertEquals(LoginUserActivity.class.getName(), StartTestSupport.nextStartedActivity());

        page.findViewById(R.id.iv_register).performClick();
        assertEquals(RegisterUserActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }
}
