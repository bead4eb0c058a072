/*
 * Drives the contact detail view from two sources: the local contact cache and storage, and
 * SymeDorApi network calls. Add, delete and contact lookup each subscribe to the API, move results
 * to the Android main thread, drop responses that RxUtils.checkData rejects, and report through
 * the view. Profile data reaches the view as separate setFieldValue calls keyed by ContactField.
 * The single mSubscription field holds whichever request started last, and dispose unsubscribes
 * it.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.app.Activity;

import cn.symedor.brivirel.common.service.entity.Contact;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.RxUtils;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.contact.ContactCacheMgr;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class ContactDetailPresenter implements ContactDetailContract.Presenter {

    private ContactDetailContract.View mView;
    private SymeDorApi mSymeDorApi;
    private Subscription mSubscription;
    private User mUser;
    private ContactData mContactData;
    private ContactStorage mContactStorage;
    private Activity mActivity;

    @Inject
    public ContactDetailPresenter(SymeDorApi api, ContactDetailContract.View view,
                                  ContactStorage storage,
                                  UserStorage userStorage,
                                  Activity activity) {
        // Wires the view back to this presenter during construction; this is how the fragment
        // obtains its presenter once Dagger builds it.
        view.setPresenter(this);
        mSymeDorApi = api;
        mView = view;
        mContactStorage = storage;
        // The user is read once here and kept for the presenter's lifetime.
        mUser = userStorage.getUser();

        mActivity = activity;
    }

    @Override
    public void dispose() {
        // A null or already finished subscription is skipped; only the request stored last is
        // unsubscribed, since each request replaces mSubscription as it starts.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void add(int clientid, int targetId) {
        // Sends a request from clientid to targetId. On an accepted response the view shows a sent
        // message and finishes; errors show a failure message through RxUtils.simpleError.
        mSubscription = mSymeDorApi.addContact(clientid, targetId, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                               @Override
                               public void call(BaseBean baseBean) {
                                   mView.showMessage("好友申请发送成功");
                                   mView.finish();
                               }
                           },
                        RxUtils.simpleError(mView, "保存失败"),
                        RxUtils.simpleCompleted(mView));
    }

    @Override
    public void findUser(int userId) {

    }

    @Override
    public void delete(int contactId) {
        // On an accepted response the view is told that deletion finished, then shows the server's
        // info text.
        mSubscription = mSymeDorApi.deleteContact(contactId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                               @Override
                               public void call(BaseBean baseBean) {
                                   mView.deleteComplete();
                                   mView.showMessage(baseBean.getInfo());
                               }
                           },
                        RxUtils.simpleError(mView, "保存失败"),
                        RxUtils.simpleCompleted(mView));
    }

    @Override
    public void findContact(int contactId) {
        // The cache is keyed by the id as a string, e.g. 42 looks up "42"; a hit renders from
        // local data and returns without a network call.
        ContactData data = ContactCacheMgr.getInstance().getContact(String.valueOf(contactId));
        if (data != null) {
            // Cached ContactData fills only avatar, nickname and client code, so the other fields
            // keep whatever the view showed before.
            setUserInfo(data);
            return;
        }
        mSubscription = mSymeDorApi.findContact(contactId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(setContactInfo(),
                        RxUtils.simpleError(mView, "保存失败"),
                        RxUtils.simpleCompleted(mView));
    }

    @Override
    public boolean isFriend(int targetId) {
        // Reads local storage, not the network; the result is kept in mContactData, which is null
        // when the target is not stored, as well as returned as a boolean.
        mContactData = mContactStorage.getContact(targetId);
        return mContactData != null;
    }

    private Action1<LoginUser> setUserInfo() {
        return new Action1<LoginUser>() {
            @Override
            public void call(LoginUser loginUser) {
                LoginUser.ResultObjectEntity.ClientEntity entity = loginUser.getResultObject().getClient();
                setUserInfo(entity);
            }
        };
    }

    private Action1<Contact> setContactInfo() {
        return new Action1<Contact>() {
            @Override
            public void call(Contact contact) {
                // Fills the client profile fields first, then the remark from the contacts record.
                Contact.Contacts entity = contact.getResultObject().getContacts();
                setUserInfo(contact.getResultObject().getContacts().getClient());
                mView.setFieldValue(ContactDetailContract.ContactField.REMARK, entity.getRemark());
            }
        };
    }

    /**
     * Pushes seven profile fields from a client entity; REMARK is not set here.
     */
    private void setUserInfo(LoginUser.ResultObjectEntity.ClientEntity entity) {

        mView.setFieldValue(ContactDetailContract.ContactField.AVATAR, entity.getImg());
        mView.setFieldValue(ContactDetailContract.ContactField.NICKNAME, entity.getUserName());
        mView.setFieldValue(ContactDetailContract.ContactField.CLIENTCODE, entity.getClientCode());
        // Sex is sent as its text form, e.g. 0 becomes "0"; turning that into a label is left to
        // the view.
        mView.setFieldValue(ContactDetailContract.ContactField.GENDER, String.valueOf(entity.getSex()));
        mView.setFieldValue(ContactDetailContract.ContactField.AGE, entity.getAge());
        // Joins city and district with one space, e.g. "A" and "B" give "A B".
        mView.setFieldValue(ContactDetailContract.ContactField.ADDRESS, entity.getCity() + " " + entity.getDistrict());
        mView.setFieldValue(ContactDetailContract.ContactField.INDUSTRY, entity.getTradeName());
    }

    private void setUserInfo(ContactData entity) {

        mView.setFieldValue(ContactDetailContract.ContactField.AVATAR, entity.getImg());
        mView.setFieldValue(ContactDetailContract.ContactField.NICKNAME, entity.getDisplayName());
        mView.setFieldValue(ContactDetailContract.ContactField.CLIENTCODE, entity.getClientCode());
    }

}
