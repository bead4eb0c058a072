package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.start.StartTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The contacts screen, first opened when the server cannot give the contacts: no list is kept, so it shows its empty state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class ContactsGroupActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StartTestSupport.startBackend();
        StartTestSupport.cacheLoggedInUser();
    }

    @Test
    public void aFailedRequestClosesTheLoaderOnTheEmptyState() throws Exception {
        backend.answerHttpError("contacter/query", 500);
        // As a web page's share opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactsGroupActivity.class)
                .putExtra("openType", 2).putExtra("type", "helpSystem").putExtra("shareDataStr", "{}");
        ContactsGroupActivity screen = Robolectric.buildActivity(ContactsGroupActivity.class, open).setup().get();
        runMainLooperUntil(() -> "请求失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_data_empty).getVisibility());
    }
}
