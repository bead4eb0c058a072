/*
 * Fills SystemMessageAty's two @Inject fields from a pair of providers that it keeps for its whole
 * lifetime. The constructor and create only store the providers. injectMembers checks for null and
 * then sets both fields, while each static helper sets one field from a provider it is given.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessageAty_MembersInjector implements MembersInjector<SystemMessageAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

  public SystemMessageAty_MembersInjector(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
    this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
  }

  public static MembersInjector<SystemMessageAty> create(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    return new SystemMessageAty_MembersInjector(mSymeDorApiProvider, mSymeDorZuesApiProvider);
  }

  @Override
  public void injectMembers(SystemMessageAty instance) {
    // A null activity fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so each field gets whatever the provider
    // returns at that moment.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }

  /**
   * Sets this single field, for callers that need only one binding applied.
   */
  public static void injectMSymeDorApi(
      SystemMessageAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorZuesApi(
      SystemMessageAty instance, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }
}
