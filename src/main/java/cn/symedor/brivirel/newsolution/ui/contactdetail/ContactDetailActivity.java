/*
 * Hosts the contact detail screen. It reads the target client id, contact id and friend flag from
 * the launch bundle, picks a friend or non-friend fragment to act as the contract view, and then
 * builds the Dagger component around that fragment so that the injected presenter is bound to it.
 * initBundle has to run before initComponent, because the fragment choice and its arguments come
 * from the fields initBundle fills.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.os.Bundle;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import javax.inject.Inject;

public class ContactDetailActivity extends BaseExtActivity {

    @Inject
    ContactDetailPresenter mContactDetailPresenter;

    private int mClientId;
    private String mContactId;
    private boolean mIsFriend;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_detail);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClientId = bundle.getInt("clientId");
        mContactId = bundle.getString("contactd");
        // A missing "is_friend" entry defaults to false, which selects the non-friend fragment.
        mIsFriend = bundle.getBoolean("is_friend", false);

    }

    @Override
    public void initComponent() {
        super.initComponent();

        // The fragment must exist before the component is built, because
        // ContactDetailPresenterModule hands it to the presenter as its view.
        ContactDetailContract.View view = initFragment();

        DaggerContactDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .contactDetailPresenterModule(new ContactDetailPresenterModule(view))
                .build()
                .inject(this);
    }

    private ContactDetailContract.View initFragment() {
        // A friend gets a fragment that also receives the contact id; a non-friend gets one built
        // from the client id alone.
        if (mIsFriend) {
            ContactFriendFragment fragment = ContactFriendFragment.getInstance(mClientId, mContactId);
            initFragment(fragment, R.id.flyt_container);
            return fragment;
        }
        ContactFriendNonFragment fragment = ContactFriendNonFragment.getInstance(mClientId);
        initFragment(fragment, R.id.flyt_container);
        return fragment;
    }

}
