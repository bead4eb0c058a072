/*
 * Process-wide holder for the app's storage objects, reached through one lazily created instance.
 * Startup code registers each storage through setters that return the manager, so the registration
 * can be written as a single chain. Each getter returns whatever was registered and gives null
 * until its setter has run. getUser and isMe both go through the user storage, so setUserStorage
 * must be called before either of them.
 */
package cn.symedor.brivirel.newsolution.base;

import cn.symedor.brivirel.newsolution.components.storage.AppGlobalDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.AppTipRecordStorage;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.MessageDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.User;

public class InstanceManager {

    /**
     * volatile lets other threads see the instance only after it is fully constructed, which
     * double-checked locking needs.
     */
    public volatile static InstanceManager mInstance;

    /**
     * The outer check avoids taking the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static InstanceManager getInstance() {
        if (mInstance == null)
            synchronized (InstanceManager.class) {
                if (mInstance == null)
                    mInstance = new InstanceManager();
            }

        return mInstance;
    }

    private UserStorage mUserStorage;
    private ContactStorage mContactStorage;
    private GroupDataStorage mGroupDataStorage;
    private AppGlobalDataStorage mAppGlobalDataStorage;
    private AppTipRecordStorage mAppTipRecordStorage;
    private MessageDataStorage mMessageDataStorage;

    /**
     * Returning this allows chains such as getInstance().setUserStorage(u).setContactStorage(c).
     */
    public InstanceManager setUserStorage(UserStorage userStorage) {
        mUserStorage = userStorage;
        return this;
    }

    public UserStorage getUserStorage() {
        return mUserStorage;
    }

    public InstanceManager setContactStorage(ContactStorage contactStorage) {
        mContactStorage = contactStorage;
        return this;
    }

    public ContactStorage getContactStorage() {
        return mContactStorage;
    }

    public InstanceManager setGroupDataStorage(GroupDataStorage groupDataStorage) {
        mGroupDataStorage = groupDataStorage;
        return this;
    }

    public GroupDataStorage getGroupDataStorage() {
        return mGroupDataStorage;
    }

    public InstanceManager setAppGlobalDataStorage(AppGlobalDataStorage appGlobalDataStorage) {
        mAppGlobalDataStorage = appGlobalDataStorage;
        return this;
    }

    public AppGlobalDataStorage getAppGlobalDataStorage() {
        return mAppGlobalDataStorage;
    }

    public InstanceManager setAppTipRecordStorage(AppTipRecordStorage appTipRecordStorage) {
        mAppTipRecordStorage = appTipRecordStorage;
        return this;
    }

    public AppTipRecordStorage getAppTipRecordStorage() {
        return mAppTipRecordStorage;
    }

    public InstanceManager setMessageDataStorage(MessageDataStorage messageDataStorage) {
        mMessageDataStorage = messageDataStorage;
        return this;
    }

    public MessageDataStorage getMessageDataStorage() {
        return mMessageDataStorage;
    }

    /**
     * Throws NullPointerException if no user storage has been set.
     */
    public User getUser() {
        return mUserStorage.getUser();
    }

    /**
     * Compares the id with the current user's client id. For example, if that id is 42, isMe(42)
     * is true and isMe(7) is false. getUser must return a non-null user.
     */
    public boolean isMe(int clientId) {
        return clientId == getUser().getClientId();
    }
}
