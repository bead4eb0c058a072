package cn.symedor.brivirel;

import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;

import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.xzkv.XZKVStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class UnionApplicationTest {

    @Test
    public void startsWithItsContextAndANonReleaseBackendSetting() {
        UnionApplication app = (UnionApplication) RuntimeEnvironment.getApplication();
        assertSame(app, UnionApplication.getContext());
        assertSame(app, ConstantManager.getInstance().getContext());
        assertFalse(ConstantManager.getInstance().getIsReleasePackege());
        assertNotNull(XZKVStore.getInstance());
    }

    @Test
    public void componentHandsOutTheStoragesAndApis() {
        ApplicationComponent component = ((UnionApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        assertNotNull(component.getSymeDorApi());
        assertNotNull(component.getNewSymeDorApi());
        assertSame(component.getSymeDorApi(), component.getSymeDorApi());
        assertSame(component.getUserStorage(), InstanceManager.getInstance().getUserStorage());
        assertSame(component.getContactStorage(), InstanceManager.getInstance().getContactStorage());
        assertSame(component.getMessageDataStorage(), InstanceManager.getInstance().getMessageDataStorage());
        assertSame(component.getAppTipRecordStorage(), InstanceManager.getInstance().getAppTipRecordStorage());

        ContactData contact = new ContactData();
        contact.setClientId(42);
        contact.setDisplayName("Ann");
        component.getContactStorage().saveContact(contact);
        assertEquals("Ann", component.getContactStorage().getContact(42).getDisplayName());
    }
}
