/*
 * Assigns the mSymeDorApi field of a ProjectRecordingFt from a Provider that is fixed at
 * construction.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mSymeDorApi on a ProjectRecordingFt. Each call takes a fresh value from the provider.
 */
public final class ProjectRecordingFt_MembersInjector implements MembersInjector<ProjectRecordingFt> {
    private final Provider<SymeDorApi> mSymeDorApiProvider;

    public ProjectRecordingFt_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
        this.mSymeDorApiProvider = mSymeDorApiProvider;
    }

    public static MembersInjector<ProjectRecordingFt> create(Provider<SymeDorApi> mSymeDorApiProvider) {
        return new ProjectRecordingFt_MembersInjector(mSymeDorApiProvider);
    }

    @Override
    public void injectMembers(ProjectRecordingFt instance) {
        // A null target fails with an explicit message before the provider is queried, so get()
        // does not run for a rejected call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }

    /**
     * Unlike injectMembers, this has no null check; under Java's assignment rules, get() runs
     * first and the NullPointerException comes only at the field write.
     */
    public static void injectMSymeDorApi(ProjectRecordingFt instance, Provider<SymeDorApi> mSymeDorApiProvider) {
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }
}
