/*
 * Fills the activity's injected API field from a Provider. injectMembers rejects a null activity
 * and then takes a value from the provider; the static injectMSymeDorApi sets the same field
 * without the null check.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorksProgrammeAty_MembersInjector implements MembersInjector<WorksProgrammeAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public WorksProgrammeAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {  
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<WorksProgrammeAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {  
      return new WorksProgrammeAty_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(WorksProgrammeAty instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorApi(WorksProgrammeAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
