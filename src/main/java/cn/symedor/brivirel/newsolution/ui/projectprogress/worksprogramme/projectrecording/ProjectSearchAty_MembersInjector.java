/*
 * Fills the mSymeDorApi field of a ProjectSearchAty from a Provider kept in a final field;
 * DaggerProjectSearchComponent builds one of these through create().
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mSymeDorApi on a ProjectSearchAty. Each call takes a fresh value from the provider.
 */
public final class ProjectSearchAty_MembersInjector implements MembersInjector<ProjectSearchAty> {
    private final Provider<SymeDorApi> mSymeDorApiProvider;

    public ProjectSearchAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
        this.mSymeDorApiProvider = mSymeDorApiProvider;
    }

    public static MembersInjector<ProjectSearchAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {
        return new ProjectSearchAty_MembersInjector(mSymeDorApiProvider);
    }

    @Override
    public void injectMembers(ProjectSearchAty instance) {
        // The null target is rejected before get() is called, so the provider is never queried for
        // a call that cannot succeed.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }

    /**
     * This static form skips the null check; with a null instance, the provider's get() still runs
     * before the field write throws.
     */
    public static void injectMSymeDorApi(ProjectSearchAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }
}
