/*
 * Member injector that assigns a SymeDorApi from its provider to a NewContactDetailAty. create and
 * the constructor are equivalent.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets NewContactDetailAty.mSymeDorApi from the provider.
 */
public final class NewContactDetailAty_MembersInjector
    implements MembersInjector<NewContactDetailAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public NewContactDetailAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<NewContactDetailAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new NewContactDetailAty_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(NewContactDetailAty instance) {
    // A null instance is rejected explicitly, before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances share one api depends on the
    // provider.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Static form that sets the field on its own. Unlike injectMembers, it has no null check of its
   * own.
   */
  public static void injectMSymeDorApi(NewContactDetailAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
