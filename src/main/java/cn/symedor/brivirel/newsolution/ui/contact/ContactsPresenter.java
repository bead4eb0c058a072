/*
 * Loads the contact list for a view: it reads the local cache first and asks the server only when
 * that yields nothing. The server request runs through Rx on the main thread. Failed responses are
 * dropped with a message, and results are dropped if the view reports its progress stopped. Each
 * page is converted to ContactData and sorted. setContactList then rebuilds the
 * letter-to-first-index map, replaces stored contacts, touches the local cache and hands the list
 * to the view. dispose cancels the latest request and detaches sync listeners, and
 * DataSyncReceiver reloads on certain broadcasts.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.symedor.brivirel.common.service.entity.ContactsBean;
import cn.symedor.brivirel.common.service.entity.GroupMember;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.RxUtils;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParserHelper;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.ContactComparator;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.common.controller.ContactController;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.orhanobut.logger.Logger;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
public class ContactsPresenter implements ContactsContract.Presenter {
    private SymeDorApi mSymeDorApi;
    private User mUser;
    private ContactStorage mContactStorage;
    private ContactsContract.View mView;
    /**
     * Holds the most recent server request, so dispose can cancel it.
     */
    private Subscription mSubscription;
    private BaseExtActivity mActivity;
    /**
     * Orders converted contacts before letter indexes are assigned. mLetters depends on this
     * order.
     */
    private ContactComparator contactComparator;
    /**
     * Maps each sort-letters string to the first list index where it appears. Entries are
     * rebuilt on each list load.
     */
    private HashMap<String, Integer> mLetters = new HashMap<>();
    private ContactController mContactController;
    //region -- 初始化 --

    @Inject
    ContactsPresenter(SymeDorApi api, UserStorage userStorage,
                      ContactStorage contactStorage,
                      ContactsContract.View view, Activity activity) {
        // The view receives this presenter before any field is set, so the view must not call back
        // into it from setPresenter.
        view.setPresenter(this);
        mSymeDorApi = api;
        mUser = userStorage.getUser();
        mContactStorage = contactStorage;
        mView = view;
        contactComparator = new ContactComparator();
        // The injected activity must be a BaseExtActivity, or this cast throws.
        mActivity = (BaseExtActivity) activity;
        //初始化数据同步Controller
        mContactController = new ContactController(activity, new MyContactAllSyncListener());
    }
    //endregion

    @Override
    public void dispose() {
        // mSubscription is null until the first server load, hence the null check.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mContactController.removeAllListener();
    }

    /**
     * Load contacts list.
     */
    @Override
    public void loadContacts() {
        //优先从本地缓存或者本地数据库中读取数据
        List<ContactData> contactDatas = ContactCacheMgr.getInstance().loadAllContactFromLocal();
        // A null or empty local result always leads to a network request.
        if (contactDatas != null && contactDatas.size() > 0) {
            mView.setContactList(contactDatas);
        } else {
            loadContactersFromServer();
        }
    }

    /**
     * Load contacters from server.
     */
    @Override
    public void loadContactersFromServer() {
        // Each call replaces the stored subscription, so dispose cancels only the one from the
        // most recent call.
        mSubscription = mSymeDorApi.getContactsList(mUser.getClientId(),"")
                .observeOn(AndroidSchedulers.mainThread())
                //处理异常的返回结果
                .filter(new Func1<ContactsBean, Boolean>() {
                    @Override
                    public Boolean call(ContactsBean contactsBean) {
                        // A null response shows a generic failure message and is dropped.
                        if (null == contactsBean) {
                            mView.showMessage("请求失败,请稍后再试");
                            return false;
                        }
                        // Status 0 means success. Any other status shows the server's info text
                        // and drops the response.
                        boolean bool = contactsBean.getStatus() == 0;
                        if (!bool) {
                            mView.showMessage(contactsBean.getInfo());
                        }
                        return bool;
                    }
                })
                //如果超时就不再显示
                .filter(new Func1<ContactsBean, Boolean>() {
                    @Override
                    public Boolean call(ContactsBean contactsBean) {
                        // The response is discarded when the view reports that its progress
                        // indicator was stopped.
                        return !mView.getProgressStop();
                    }
                })
                .subscribe(new Action1<ContactsBean>() {
                    @Override
                    public void call(ContactsBean contactsBean) {
                        List<GroupMember.ResultObjectBean.PageBean> pageBeans = contactsBean.getResultObject().getPage();
                        List<ContactData> datas = new ArrayList<>();
                        for (GroupMember.ResultObjectBean.PageBean page : pageBeans) {
                            datas.add(convertContact(page));
                        }
                        // Sorting must happen before setContactList, because letter indexes are
                        // taken from list positions.
                        Collections.sort(datas, contactComparator);
                        setContactList(datas);

                    }
                }, RxUtils.simpleError(mView), RxUtils.simpleCompleted(mView));
    }

    @Override
    public HashMap<String, Integer> getLetters() {
        return mLetters;
    }

    /**
     * Builds one contact from a server page, taking the name from the client's user name and the
     * phone from its login name.
     */
    private ContactData convertContact(GroupMember.ResultObjectBean.PageBean page) {
        ContactData contactData = new ContactData();
        contactData.setDisplayName(page.getClient().getUserName());
        contactData.setPhoneNum(page.getClient().getLoginName());
        contactData.setContactId(String.valueOf(page.getContactsId()));
        contactData.setClientId(page.getClient().getClientId());
        contactData.setImg(page.getClient().getImg());
        // Sort letters are derived from the display name, so the name has to be set first.
        contactData.setSortLetters(CharacterParserHelper.convertToSortLetters(contactData.getDisplayName()));
        contactData.setClientCode(page.getClient().getClientCode());
        // Every contact loaded from this list is marked as a friend.
        contactData.setIsFriend(1);
        return contactData;
    }

    private void setContactList(List<ContactData> data) {
        // Stored contacts are cleared first, so storage ends up holding only this list.
        mContactStorage.clearData();
        mLetters.clear();
        int index = 0;
        for (ContactData contactData : data) {
            String section = contactData.getSortLetters();
            // Only the first index of each sort-letters string is kept. Sorted letters A, A, B
            // give {A=0, B=2}.
            if (!mLetters.containsKey(section)) {
                mLetters.put(section, index);
            }
            index++;
            mContactStorage.saveContact(contactData);
        }
        // Called only after every contact has been saved; its returned list is not used.
        ContactCacheMgr.getInstance().loadAllContactFromLocal();
        mView.setContactList(data);
    }

    /**
     * Receives contact sync callbacks, and each one does nothing here.
     */
    private class MyContactAllSyncListener implements ContactController.ContactAllSyncListener {


        @Override
        public void blackListSync() {

        }

        @Override
        public void contactInfoSync(boolean isSuccess) {

        }

        @Override
        public void contactSync(boolean isSuccess) {

        }
    }

    /**
     * An inner class, so each receiver is tied to this presenter and reloads through it.
     */
    public class DataSyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("接收到联系人广播");
            String processType = intent.getStringExtra("operate_type");
            // Stops when the operate_type extra is reported empty by checkEmpty.
            if (StringUtils.checkEmpty(processType)) {
                return;
            }

            switch (processType) {
                // Type "2" always triggers a reload.
                case "2":
                    loadContacts();
                    break;
                case "work_group_push":
                    // The current activity and fragment names come from saved preferences. A
                    // reload happens only when both match the main activity and the contacts
                    // fragment.
                    boolean isOnTop = MainActivity.class.getSimpleName().equals(SettingPrefUtil.getCurrentActivity());
                    boolean isContactFragment = ContactsFragment.class.getSimpleName().equals(SettingPrefUtil.getCurrentFragment());
                    if (isOnTop && isContactFragment) {
                        //只在联系人页面处于前台时刷新
                        loadContacts();
                        return;
                    }
                    // When the contacts page is not in front, this only logs; no reload happens.
                    Logger.d("保存最新的联系人列表");
                    break;
                default:
                    break;
            }
        }
    }
}
