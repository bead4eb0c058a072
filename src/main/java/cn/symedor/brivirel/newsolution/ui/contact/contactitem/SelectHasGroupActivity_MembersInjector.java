/*
 * Fills the SymeDorApi field of a SelectHasGroupActivity from a provider, either through an
 * injector built by create or through the static injectMSymeDorApi helper. The instance path
 * rejects a null activity with a NullPointerException, while the static path does no null check.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SelectHasGroupActivity. It fills only mSymeDorApi, which must stay
 * non-private and in this package.
 */
public final class SelectHasGroupActivity_MembersInjector implements MembersInjector<SelectHasGroupActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public SelectHasGroupActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<SelectHasGroupActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {
      return new SelectHasGroupActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(SelectHasGroupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for every activity injected, so sharing depends on its scope.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Sets just this one field and reads the provider on each call.
   */
  public static void injectMSymeDorApi(SelectHasGroupActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
