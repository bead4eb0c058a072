package cn.symedor.brivirel.newsolution.injector.module;

import android.app.Application;

import cn.symedor.brivirel.newsolution.db.dao.AppTipRecordDao;
import cn.symedor.brivirel.newsolution.db.dao.ContactDataDao;
import cn.symedor.brivirel.newsolution.db.dao.DaoSession;
import cn.symedor.brivirel.newsolution.db.dao.MessageDataDao;
import cn.symedor.brivirel.newsolution.db.entity.AppTipRecord;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.db.entity.MessageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBModuleDaoTest {
    private final DBModule module = new DBModule();
    private DaoSession session;

    @Before
    public void openDatabase() {
        session = module.provideDaoSession(module.provideDaoMaster(
                module.provideDevOpenHelper(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void contactIsStoredOncePerClientAndFoundByClientId() {
        ContactDataDao dao = module.getContactDataDao(session);
        dao.insertOrReplace(contact(7, "Ann"));
        dao.insertOrReplace(contact(7, "Ann Lee"));
        dao.insertOrReplace(contact(8, "Bob"));

        ContactData found = dao.queryBuilder().where(ContactDataDao.Properties.ClientId.eq(7)).unique();
        assertEquals("Ann Lee", found.getDisplayName());
        assertEquals(2, dao.queryBuilder().where(ContactDataDao.Properties.IsFriend.eq(1)).list().size());
    }

    @Test
    public void messagesAreListedNewestFirstAndUnreadAreCounted() {
        MessageDataDao dao = module.getMessageDataDao(session);
        dao.insert(message("m1", "c1", 100L, 1));
        dao.insert(message("m2", "c1", 300L, 0));
        dao.insert(message("m3", "c1", 200L, 1));
        dao.insert(message("m4", "c2", 400L, 1));

        List<MessageData> list = dao.queryBuilder().where(MessageDataDao.Properties.Conversation.eq("c1"))
                .orderDesc(MessageDataDao.Properties.Timestamp).list();
        assertEquals("m2", list.get(0).getMessageID());
        assertEquals(3, list.size());
        assertEquals(2, dao.queryBuilder().where(MessageDataDao.Properties.Conversation.eq("c1"))
                .where(MessageDataDao.Properties.UnRead.eq(1)).count());
    }

    @Test
    public void tipRecordsAreFoundByParentAndShownFlag() {
        AppTipRecordDao dao = module.getAppTipRecordDao(session);
        dao.insertOrReplace(new AppTipRecord(null, "a", "root", true));
        dao.insertOrReplace(new AppTipRecord(null, "b", "root", false));

        List<AppTipRecord> shown = dao.queryBuilder().where(AppTipRecordDao.Properties.TipParentName.eq("root"))
                .where(AppTipRecordDao.Properties.IsShowTip.eq(true)).list();
        assertEquals(1, shown.size());
        assertEquals("a", shown.get(0).getTipName());
    }

    private static ContactData contact(int clientId, String name) {
        ContactData data = new ContactData();
        data.setClientId(clientId);
        data.setDisplayName(name);
        data.setIsFriend(1);
        return data;
    }

    private static MessageData message(String id, String conversation, long time, int unRead) {
        MessageData data = new MessageData();
        data.setMessageID(id);
        data.setConversation(conversation);
        data.setTimestamp(time);
        data.setUnRead(unRead);
        return data;
    }
}
