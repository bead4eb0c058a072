package cn.symedor.brivirel.newsolution.ui.contact;

import dagger.Module;
import dagger.Provides;

/**
 * This is a Dagger module. We use this to pass in the View dependency to
 * the {@link ContactsPresenter}.
 */
@Module
public class ContactsPresenterModule {

    /**
     * The view is supplied from outside the graph so the presenter can receive it by injection.
     */
    private final ContactsContract.View mView;

    public ContactsPresenterModule(ContactsContract.View view) {
        mView = view;
    }

    @Provides
    ContactsContract.View providerLoginContractView() {
        return mView;
    }
}
