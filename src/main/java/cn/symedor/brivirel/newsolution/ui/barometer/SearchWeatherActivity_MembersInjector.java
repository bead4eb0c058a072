/*
 * Dagger members injector that fills SearchWeatherActivity's mSymeDorApi field with the value its
 * Provider returns. create wraps a provider, and injectMembers performs the assignment for one
 * activity.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWeatherActivity_MembersInjector implements MembersInjector<SearchWeatherActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public SearchWeatherActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<SearchWeatherActivity> create(
      Provider<SymeDorApi> mSymeDorApiProvider) {
    return new SearchWeatherActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(SearchWeatherActivity instance) {
    // A null activity fails here with a message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Static form of the same assignment for a caller-supplied provider, with no null check on the
   * activity.
   */
  public static void injectMSymeDorApi(
      SearchWeatherActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
