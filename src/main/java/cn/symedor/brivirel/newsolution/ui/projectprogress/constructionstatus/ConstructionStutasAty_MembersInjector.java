/*
 * Sets the activity's injected API field from a provider. The component makes one instance through
 * create and calls injectMembers for each activity it injects. injectMSymeDorApi makes the same
 * assignment without an injector instance.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.constructionstatus;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only mSymeDorApi. It pulls a value from the provider on every injection and does not cache
 * it.
 */
public final class ConstructionStutasAty_MembersInjector
    implements MembersInjector<ConstructionStutasAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public ConstructionStutasAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<ConstructionStutasAty> create(
      Provider<SymeDorApi> mSymeDorApiProvider) {
    return new ConstructionStutasAty_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(ConstructionStutasAty instance) {
    // A null activity fails here, with a clear message, instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorApi(
      ConstructionStutasAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
