/*
 * A Dagger factory that builds a ContactsPresenter from five providers. It pulls one value from
 * each provider every time a presenter is requested. It keeps no instance, so whether presenters
 * are shared is decided by the component that uses it.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
  private final Provider<SymeDorApi> symeDorApiProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<ContactStorage> contactStorageProvider;
  private final Provider<ContactsContract.View> viewProvider;
  private final Provider<Activity> activityProvider;

  public ContactsPresenter_Factory(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<ContactsContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    this.symeDorApiProvider = symeDorApiProvider;
    this.userStorageProvider = userStorageProvider;
    this.contactStorageProvider = contactStorageProvider;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ContactsPresenter get() {
    // Providers are read in the constructor's parameter order, and a new presenter is returned on
    // every call.
    return new ContactsPresenter(
    		symeDorApiProvider.get(),
    		userStorageProvider.get(),
    		contactStorageProvider.get(),
    		viewProvider.get(),
    		activityProvider.get());  
  }

  public static Factory<ContactsPresenter> create(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<ContactsContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    // A static entry point that only wraps the providers; nothing is fetched until get is called.
    return new ContactsPresenter_Factory(
    		symeDorApiProvider,
    		userStorageProvider,
    		contactStorageProvider,
    		viewProvider,
    		activityProvider);
  }
}
