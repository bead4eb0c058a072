/*
 * Dagger injector that fills the activity's mSymeDorApi field from a provider. injectMembers
 * rejects a null activity and then asks the provider for an instance on each call. The static
 * helper does the same assignment without the null check.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitedJoinProjectAty_MembersInjector implements MembersInjector<InvitedJoinProjectAty> {
    private final Provider<SymeDorApi> mSymeDorApiProvider;

    public InvitedJoinProjectAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
        this.mSymeDorApiProvider = mSymeDorApiProvider;
    }

    public static MembersInjector<InvitedJoinProjectAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {
        return new InvitedJoinProjectAty_MembersInjector(mSymeDorApiProvider);
    }

    @Override
    public void injectMembers(InvitedJoinProjectAty instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This calls get() once per injection; whether that returns a shared instance depends on
        // how the provider is bound.
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }

    public static void injectMSymeDorApi(InvitedJoinProjectAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }
}
