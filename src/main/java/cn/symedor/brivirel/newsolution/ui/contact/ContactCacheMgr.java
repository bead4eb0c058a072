package cn.symedor.brivirel.newsolution.ui.contact;

import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The friends kept in the local database, held in memory by client id (as a string).
 */
public class ContactCacheMgr {

    private static final ContactCacheMgr INSTANCE = new ContactCacheMgr();

    private final Map<String, ContactData> mContacts = new LinkedHashMap<>();

    private ContactCacheMgr() {
    }

    public static ContactCacheMgr getInstance() {
        return INSTANCE;
    }

    /** Reloads the cache from the local database and gives the friends it holds. */
    public synchronized List<ContactData> loadAllContactFromLocal() {
        mContacts.clear();
        ContactStorage storage = InstanceManager.getInstance().getContactStorage();
        if (storage != null) {
            List<ContactData> all = storage.getAll();
            if (all != null) {
                for (ContactData data : all) {
                    mContacts.put(String.valueOf(data.getClientId()), data);
                }
            }
        }
        return new ArrayList<>(mContacts.values());
    }

    public void cacheAllContactFromLocal() {
        loadAllContactFromLocal();
    }

    /** The cached friends, in the order the database gave them. */
    public synchronized List<ContactData> getAllContacts() {
        return new ArrayList<>(mContacts.values());
    }

    public synchronized ContactData getContact(String clientId) {
        return mContacts.get(clientId);
    }
}
