/*
 * Sets the mSymeDorApi field of a ProjectStatusFt from a Provider fixed at construction, reading
 * the Provider again on each injection.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mSymeDorApi on a ProjectStatusFt. Each call takes a fresh value from the provider.
 */
public final class ProjectStatusFt_MembersInjector implements MembersInjector<ProjectStatusFt> {
    private final Provider<SymeDorApi> mSymeDorApiProvider;

    public ProjectStatusFt_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
        this.mSymeDorApiProvider = mSymeDorApiProvider;
    }

    public static MembersInjector<ProjectStatusFt> create(Provider<SymeDorApi> mSymeDorApiProvider) {
        return new ProjectStatusFt_MembersInjector(mSymeDorApiProvider);
    }

    @Override
    public void injectMembers(ProjectStatusFt instance) {
        // Rejects a null target with a descriptive message, and does so before any value is
        // requested from the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }

    /**
     * This static helper has no null guard; with a null instance, get() is still called and the
     * NullPointerException follows at the assignment.
     */
    public static void injectMSymeDorApi(ProjectStatusFt instance, Provider<SymeDorApi> mSymeDorApiProvider) {
        instance.mSymeDorApi = mSymeDorApiProvider.get();
    }
}
