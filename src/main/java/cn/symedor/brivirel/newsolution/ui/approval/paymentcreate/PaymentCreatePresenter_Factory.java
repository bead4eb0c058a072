/*
 * Builds a new PaymentCreatePresenter on every get call. It pulls one value from each of the four
 * providers and passes them in the constructor's order: API, user storage, view, activity. Because
 * the constructor registers itself with the view and sets up both helpers, each get repeats that
 * setup. create is a static shorthand for the constructor.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentCreatePresenter_Factory implements Factory<PaymentCreatePresenter> {
  /**
   * One provider per constructor parameter; none of them is read until get runs.
   */
  private final Provider<SymeDorApi> symeDorApiProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<PaymentCreateContract.View> viewProvider;
  private final Provider<Activity> activityProvider;

  public PaymentCreatePresenter_Factory(Provider<SymeDorApi> symeDorApiProvider, Provider<UserStorage> userStorageProvider, Provider<PaymentCreateContract.View> viewProvider, Provider<Activity> activityProvider) {
    this.symeDorApiProvider = symeDorApiProvider;
    this.userStorageProvider = userStorageProvider;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public PaymentCreatePresenter get() {
    return new PaymentCreatePresenter(symeDorApiProvider.get(), userStorageProvider.get(), viewProvider.get(), activityProvider.get());
  }

  public static Factory<PaymentCreatePresenter> create(Provider<SymeDorApi> symeDorApiProvider, Provider<UserStorage> userStorageProvider, Provider<PaymentCreateContract.View> viewProvider, Provider<Activity> activityProvider) {
    return new PaymentCreatePresenter_Factory(symeDorApiProvider, userStorageProvider, viewProvider, activityProvider);
  }
}
