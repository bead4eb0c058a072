/*
 * Fills the two API fields of a NewGoodFriendsActivity from Dagger providers. create wraps the two
 * providers in an injector. injectMembers rejects a null activity, then takes one value from each
 * provider, SymeDorApi first and SymeDorZuesApi second. The two static methods each set one field
 * from a provider passed in, and they do not check the activity for null.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGoodFriendsActivity_MembersInjector implements MembersInjector<NewGoodFriendsActivity> {
    private final Provider<SymeDorApi> mSymeDorApiProvider;

    private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

    public NewGoodFriendsActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider,
                                                  Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
        this.mSymeDorApiProvider = mSymeDorApiProvider;
        this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
    }

    public static MembersInjector<NewGoodFriendsActivity> create(Provider<SymeDorApi> mSymeDorApiProvider,
                                                                 Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
        return new NewGoodFriendsActivity_MembersInjector(mSymeDorApiProvider, mSymeDorZuesApiProvider);
    }

    @Override
    public void injectMembers(NewGoodFriendsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether two activities share one API object
        // depends on how that binding is scoped.
        instance.mSymeDorApi = mSymeDorApiProvider.get();
        instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
    }

    public static void injectMSymeDorApi(NewGoodFriendsActivity instance,
                                         Provider<SymeDorApi> mSymeDorApiProvider) {
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }

    public static void injectMSymeDorZuesApi(NewGoodFriendsActivity instance,
                                             Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
        instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
    }
}
