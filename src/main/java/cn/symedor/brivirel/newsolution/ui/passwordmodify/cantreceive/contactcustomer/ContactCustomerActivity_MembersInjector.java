/*
 * Sets ContactCustomerActivity's mSymeDorApi field from a Provider. A component creates one
 * instance through create and calls injectMembers for each activity it injects.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactCustomerActivity_MembersInjector
    implements MembersInjector<ContactCustomerActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public ContactCustomerActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  /**
   * Same as calling the constructor; the provider is stored, not queried.
   */
  public static MembersInjector<ContactCustomerActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new ContactCustomerActivity_MembersInjector(mSymeDorApiProvider);
  }

  /**
   * Sets mSymeDorApi from a fresh get() on every call. A null instance throws NullPointerException
   * before the provider is touched.
   */
  @Override
  public void injectMembers(ContactCustomerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Static variant that ignores the stored provider and uses the one passed in; it has no null
   * check, so a null instance fails on the field write.
   */
  public static void injectMSymeDorApi(
      ContactCustomerActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
