package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show.OrganizationShowActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.start.UserTap;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts tab lists the user's contacts and main group; a tap opens the contact or the organisation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class ContactsFragmentTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @After
    public void tearDown() {
        UserInstance.cleanLoginClientInfo();
    }

    @Test
    public void listsContactsAndOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1);
        StartTestSupport.idleMainLooper(1);
        ListView list = main.findViewById(R.id.lv_contacts);
        ListAdapter contacts = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        runMainLooperUntil(() -> contacts.getCount() == 3);
        assertTrue(backend.lastRequest("organization/contact/list").body.contains("100001"));
        assertEquals("Riverside Tower Project", ((TextView) main.findViewById(R.id.tv_group_name)).getText().toString());

        // Sorted by letter; a remark is shown in place of the name.
        String[] shown = new String[3];
        View liLei = null;
        for (int i = 0; i < 3; i++) {
            View row = contacts.getView(i, null, list);
            shown[i] = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            if ("Li Lei".equals(shown[i])) {
                liLei = row;
            }
        }
        assertEquals("site engineer|Li Lei|Zhao Gang", String.join("|", shown));
        while (StartTestSupport.nextStartedActivity() != null) {
            // drop what the tabs started on their own
        }
        liLei.findViewById(R.id.rlyt_item).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewContactDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("100002", detail.getStringExtra("friendID"));

        main.findViewById(R.id.llyt_organization_item_project).performClick();
        assertEquals(OrganizationShowActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void organisationRowWaitsForTheMainGroup() throws Exception {
        backend.answerHttpError("organization/contact/list", 500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        pager.setCurrentItem(1, false);
        assertThrows(AssertionError.class, () -> UserTap.tap(main, R.id.llyt_organization_item_project));

        // The list answers: the next visit to the tab loads it and the row opens the organisation.
        backend.loadStartData();
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        runMainLooperUntil(() -> main.findViewById(R.id.llyt_main_group).isShown());
        while (StartTestSupport.nextStartedActivity() != null) {
            // drop what the tabs started on their own
        }
        UserTap.tap(main, R.id.llyt_organization_item_project);
        assertEquals(OrganizationShowActivity.class.getName(), StartTestSupport.nextStartedActivity());
    }
}
