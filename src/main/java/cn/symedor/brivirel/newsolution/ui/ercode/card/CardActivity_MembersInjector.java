/*
 * Dagger injector that fills CardActivity.mSymeDorApi from a Provider. injectMembers rejects a
 * null activity, and each call asks the provider again instead of reusing an earlier instance.
 */
package cn.symedor.brivirel.newsolution.ui.ercode.card;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardActivity_MembersInjector implements MembersInjector<CardActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public CardActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<CardActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new CardActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(CardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Assigns the field directly from the provider, with no null check on instance, for callers that
   * hold a Provider but no injector object.
   */
  public static void injectMSymeDorApi(
      CardActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
