/*
 * Builds LoginPresenter objects for injection from five providers, one for each constructor
 * dependency. Each get() call reads every provider at that moment and creates a new presenter, so
 * any reuse of one instance must come from the providers or the component. The create method is
 * just another way to call the constructor.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<SymeDorApi> symeDorApiProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<ContactStorage> contactStorageProvider;
  private final Provider<LoginContract.View> viewProvider;
  private final Provider<Activity> activityProvider;

  public LoginPresenter_Factory(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    this.symeDorApiProvider = symeDorApiProvider;
    this.userStorageProvider = userStorageProvider;
    this.contactStorageProvider = contactStorageProvider;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(
        symeDorApiProvider.get(),
        userStorageProvider.get(),
        contactStorageProvider.get(),
        viewProvider.get(),
        activityProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    return new LoginPresenter_Factory(
        symeDorApiProvider, userStorageProvider, contactStorageProvider, viewProvider, activityProvider);
  }
}
