/*
 * Supplies ContactsFragment with its SymeDorZuesApi. injectMembers throws a NullPointerException
 * for a null fragment and otherwise assigns mSymeDorZuesApi from the provider.
 * injectMSymeDorZuesApi performs that assignment by itself with no null check. The injector keeps
 * the provider and asks it again on every injection.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

  public ContactsFragment_MembersInjector(Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) { 
    this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
  }

  public static MembersInjector<ContactsFragment> create(Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    return new ContactsFragment_MembersInjector(mSymeDorZuesApiProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }

  public static void injectMSymeDorZuesApi(ContactsFragment instance, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }
}
