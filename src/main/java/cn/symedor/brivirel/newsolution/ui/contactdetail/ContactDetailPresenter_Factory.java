/*
 * Builds ContactDetailPresenter for Dagger. It holds one Provider per constructor argument, and on
 * every get it asks each provider for a value and calls the constructor with them in order. The
 * factory itself constructs a new presenter on each call; whether callers share one depends on how
 * the component wraps this factory.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactDetailPresenter_Factory implements Factory<ContactDetailPresenter> {
  private final Provider<SymeDorApi> symeDorApiProvider;
  private final Provider<ContactDetailContract.View> viewProvider;
  private final Provider<ContactStorage> contactStorageProvider;
  private final Provider<UserStorage> mUserStorageProvider;
  private final Provider<Activity> activityProvider;

  public ContactDetailPresenter_Factory(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<ContactDetailContract.View> viewProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Activity> activityProvider) {
    this.symeDorApiProvider = symeDorApiProvider;
    this.viewProvider = viewProvider;
    this.contactStorageProvider = contactStorageProvider;
    this.mUserStorageProvider = mUserStorageProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ContactDetailPresenter get() {
    // The argument order must match the presenter constructor: API, view, contact storage, user
    // storage, activity. The user storage is used inside the constructor to read the current user.
    return new ContactDetailPresenter(
        symeDorApiProvider.get(),
        viewProvider.get(),
        contactStorageProvider.get(),
        mUserStorageProvider.get(),
        activityProvider.get());
  }

  /**
   * Static entry point that forwards the five providers to the constructor and does nothing else.
   */
  public static Factory<ContactDetailPresenter> create(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<ContactDetailContract.View> viewProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Activity> activityProvider) {
    return new ContactDetailPresenter_Factory(
        symeDorApiProvider,
        viewProvider,
        contactStorageProvider,
        mUserStorageProvider,
        activityProvider);
  }
}
