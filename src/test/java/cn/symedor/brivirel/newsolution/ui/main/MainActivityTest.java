package cn.symedor.brivirel.newsolution.ui.main;

import android.support.v4.view.ViewPager;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsFragment;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageFragment;
import cn.symedor.brivirel.newsolution.ui.mine.MineFragment;
import cn.symedor.brivirel.newsolution.ui.workgroup.BaseWorkGroupFragment;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The main screen shows its four tabs, each one opens, and the messages tab carries the unread count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class MainActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @Test
    public void fourTabsAndTheUnreadBadge() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
        MainPagerAdapter adapter = (MainPagerAdapter) pager.getAdapter();
        assertSame(main.getMessageFragment(), adapter.getItem(0));
        assertTrue(adapter.getItem(1) instanceof ContactsFragment);
        assertTrue(adapter.getItem(2) instanceof BaseWorkGroupFragment);
        assertTrue(adapter.getItem(3) instanceof MineFragment);
        assertTrue(adapter.getItem(0) instanceof MessageFragment);

        for (int tab = 3; tab >= 0; tab--) {
            pager.setCurrentItem(tab);
            StartTestSupport.idleMainLooper(1);
            assertTrue("tab " + tab, adapter.getItem(tab).isAdded() && adapter.getItem(tab).getView() != null);
        }

        // The stand-in's list has one unread message (from Li Lei).
        runMainLooperUntil(() -> "1".equals(TipHelper.getInstance().getMessageTipNum()));
        // to the message server, for the user
        assertEquals("/zues/message/latestlist", backend.lastRequest("message/latestlist").requestPath);
        assertTrue(backend.lastRequest("message/latestlist").body.contains("\"clientID\":\"100001\""));
    }
}
