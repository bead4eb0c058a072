/*
 * Dagger injector that fills the two API fields of MembersApplyAty, mSymeDorApi and
 * mSymeDorZuesApi, from the providers given at construction. injectMembers throws
 * NullPointerException for a null activity before it touches either field, then assigns both in
 * turn. The two static helpers each set one field alone and skip the null check.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembersApplyAty_MembersInjector implements MembersInjector<MembersApplyAty> {
    private final Provider<SymeDorApi> mSymeDorApiProvider;
    private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

    public MembersApplyAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
        this.mSymeDorApiProvider = mSymeDorApiProvider;
        this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
    }

    public static MembersInjector<MembersApplyAty> create(Provider<SymeDorApi> mSymeDorApiProvider, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
        return new MembersApplyAty_MembersInjector(mSymeDorApiProvider, mSymeDorZuesApiProvider);
    }

    @Override
    public void injectMembers(MembersApplyAty instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field takes its own get() from its provider on every call, so the two assignments
        // do not depend on each other.
        instance.mSymeDorApi = mSymeDorApiProvider.get();
        instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
    }

    public static void injectMSymeDorApi(MembersApplyAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }

    public static void injectMSymeDorZuesApi(MembersApplyAty instance, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
        instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
    }
}
