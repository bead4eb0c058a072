/*
 * Sets the mSymeDorApi field of a WorksProgrammeOrderAty to a value taken from the given provider,
 * once per injectMembers call.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammeorder;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies one SymeDorApi from the provider into the activity's mSymeDorApi field.
 */
public final class WorksProgrammeOrderAty_MembersInjector
    implements MembersInjector<WorksProgrammeOrderAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public WorksProgrammeOrderAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<WorksProgrammeOrderAty> create(
      Provider<SymeDorApi> mSymeDorApiProvider) {
    return new WorksProgrammeOrderAty_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(WorksProgrammeOrderAty instance) {
    // A null activity is rejected before the provider is touched, so no API is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Static form that sets the one field without an injector instance; a null instance fails on the
   * assignment itself.
   */
  public static void injectMSymeDorApi(
      WorksProgrammeOrderAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
