/*
 * Supplies ContactsGroupActivity with its SymeDorApi. injectMembers throws a NullPointerException
 * for a null activity, then fills mSymeDorApi from the provider. The static injectMSymeDorApi sets
 * only that field, skipping the null check. The injector holds the provider for its whole life and
 * calls get on each injection.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsGroupActivity_MembersInjector implements MembersInjector<ContactsGroupActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public ContactsGroupActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) { 
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<ContactsGroupActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new ContactsGroupActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(ContactsGroupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorApi(ContactsGroupActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
