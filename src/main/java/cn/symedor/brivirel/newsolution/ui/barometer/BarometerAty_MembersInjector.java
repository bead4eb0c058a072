/*
 * Supplies BarometerAty with its SymeDorApi: create wraps a provider in an injector, and each
 * injectMembers call rejects a null activity and then assigns one value drawn from that provider.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills BarometerAty.mSymeDorApi from the provider, so that field must stay
 * non-private.
 */
public final class BarometerAty_MembersInjector implements MembersInjector<BarometerAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public BarometerAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<BarometerAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new BarometerAty_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(BarometerAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Static form of the same assignment with no explicit null check, so a null instance fails with
   * a plain NullPointerException on the field write.
   */
  public static void injectMSymeDorApi(BarometerAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
