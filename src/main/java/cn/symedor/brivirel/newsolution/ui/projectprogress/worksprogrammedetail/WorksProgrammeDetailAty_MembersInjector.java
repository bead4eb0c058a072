/*
 * Fills the mSymeDorApi field of a WorksProgrammeDetailAty from a Provider stored in a final
 * field; DaggerWorksProgrammeDetailComponent obtains it through create().
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammedetail;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mSymeDorApi on a WorksProgrammeDetailAty. Each call takes a fresh value from the provider.
 */
public final class WorksProgrammeDetailAty_MembersInjector implements MembersInjector<WorksProgrammeDetailAty> {
    private final Provider<SymeDorApi> mSymeDorApiProvider;

    public WorksProgrammeDetailAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
        this.mSymeDorApiProvider = mSymeDorApiProvider;
    }

    public static MembersInjector<WorksProgrammeDetailAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {
        return new WorksProgrammeDetailAty_MembersInjector(mSymeDorApiProvider);
    }

    @Override
    public void injectMembers(WorksProgrammeDetailAty instance) {
        // Checks for a null target first, so the provider is not queried when the target would be
        // rejected anyway.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }

    /**
     * Unlike injectMembers, this has no null check; the provider's get() runs before a null
     * instance throws at the field write.
     */
    public static void injectMSymeDorApi(WorksProgrammeDetailAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }
}
