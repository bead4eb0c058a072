package cn.symedor.brivirel.newsolution.ui.webview;

import android.widget.FrameLayout;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The page's member picker: the side bar's letter finds its section, a tap checks or unchecks a member. */
@RunWith(RobolectricTestRunner.class)
public class MultipleMemberAdapterTest {

    private static OrgStrMemberItemTmp member(String id, String name, String letter) {
        OrgStrMemberItemTmp item = new OrgStrMemberItemTmp();
        item.setClientID(id);
        item.setUserName(name);
        item.setSortLetters(letter);
        return item;
    }

    @Test
    public void lettersFindSectionsAndTapsToggleTheChoice() {
        MultipleMemberAdapter adapter = new MultipleMemberAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("2")));
        adapter.setData(new ArrayList<>(Arrays.asList(member("1", "Ann", "A"), member("2", "Amy", "A"), member("3", "Bob", "B"))));

        assertEquals(0, adapter.getPositionForSection('A'));
        assertEquals(2, adapter.getPositionForSection('B'));
        assertEquals(-1, adapter.getPositionForSection('C'));

        MultipleMemberAdapter.MultipleMemberHolder bob = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(bob, 2);
        assertFalse(bob.cbMember.isChecked());
        bob.rlytItem.performClick();
        assertTrue(bob.cbMember.isChecked());
        assertEquals(Arrays.asList("2", "3"), adapter.getSortMemberList());

        MultipleMemberAdapter.MultipleMemberHolder amy = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(amy, 1);
        assertTrue(amy.cbMember.isChecked());
        amy.rlytItem.performClick();
        assertEquals(Arrays.asList("3"), adapter.getSortMemberList());
    }
}
