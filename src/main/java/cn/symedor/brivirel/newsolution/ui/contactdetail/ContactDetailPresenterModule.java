/*
 * Dagger module that supplies the contract view given at construction, the fragment chosen by
 * ContactDetailActivity, to the presenter.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import dagger.Module;
import dagger.Provides;

@Module
public class ContactDetailPresenterModule {

    private final ContactDetailContract.View mView;

    public ContactDetailPresenterModule(ContactDetailContract.View view) {
        mView = view;
    }

    @Provides
    ContactDetailContract.View providerContactDetailContractView() {
        return mView;
    }

}
