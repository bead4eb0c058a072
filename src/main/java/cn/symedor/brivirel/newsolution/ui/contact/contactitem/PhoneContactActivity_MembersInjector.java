/*
 * Sets the mSymeDorApi field of a PhoneContactActivity from a Dagger Provider. It does this either
 * through an instance made by create or through the static method that takes the provider
 * directly.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for PhoneContactActivity. Only the SymeDorApi field is filled.
 */
public final class PhoneContactActivity_MembersInjector implements MembersInjector<PhoneContactActivity> {
    /**
     * Kept for the injector's lifetime and read again on every injection.
     */
    private final Provider<SymeDorApi> mSymeDorApiProvider;

    public PhoneContactActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
        this.mSymeDorApiProvider = mSymeDorApiProvider;
    }

    public static MembersInjector<PhoneContactActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {
        return new PhoneContactActivity_MembersInjector(mSymeDorApiProvider);
    }

    @Override
    public void injectMembers(PhoneContactActivity instance) {
        // A null instance fails fast. The static injectMSymeDorApi has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a new value from the provider on each call. Whether that value is a shared object
        // depends on the binding's scope.
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }

    public static void injectMSymeDorApi(PhoneContactActivity instance,
                                         Provider<SymeDorApi> mSymeDorApiProvider) {
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }
}
