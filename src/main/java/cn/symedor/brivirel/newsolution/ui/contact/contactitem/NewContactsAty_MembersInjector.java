/*
 * Fills NewContactsAty's two API fields from providers. injectMembers sets both fields, while the
 * static inject methods each set one. create builds an injector that holds the two providers.
 * Every call asks its provider again, so whether the activity gets a shared or a new instance
 * depends on that provider.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewContactsAty_MembersInjector implements MembersInjector<NewContactsAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;
  private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

  public NewContactsAty_MembersInjector(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
    this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
  }

  public static MembersInjector<NewContactsAty> create(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    return new NewContactsAty_MembersInjector(mSymeDorApiProvider, mSymeDorZuesApiProvider);
  }

  @Override
  public void injectMembers(NewContactsAty instance) {
    // A null activity is refused with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }

  /**
   * Sets a single field without needing an injector instance; the caller supplies the provider.
   */
  public static void injectMSymeDorApi(
      NewContactsAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorZuesApi(
      NewContactsAty instance, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }
}
