/*
 * Builds a new ApprovalDetailPresenter on every get, pulling the api, user storage, view and
 * activity from their providers in constructor order. Nothing is cached here.
 * DaggerApprovalDetailComponent wraps this factory in DoubleCheck, so its component gets a single
 * presenter. The static create just stores the four providers.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalDetailPresenter_Factory implements Factory<ApprovalDetailPresenter> {

  private final Provider<SymeDorApi> symeDorApiProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<ApprovalDetailContract.View> viewProvider;

  private final Provider<Activity> activityProvider;

  public ApprovalDetailPresenter_Factory(Provider<SymeDorApi> symeDorApiProvider,
                                         Provider<UserStorage> userStorageProvider,
                                         Provider<ApprovalDetailContract.View> viewProvider,
                                         Provider<Activity> activityProvider) {
    this.symeDorApiProvider = symeDorApiProvider;
    this.userStorageProvider = userStorageProvider;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ApprovalDetailPresenter get() {
    // Every provider's get runs at this moment, so the presenter receives whatever each one
    // supplies now, including a fresh lookup of user storage.
    return new ApprovalDetailPresenter(
        symeDorApiProvider.get(), userStorageProvider.get(), viewProvider.get(), activityProvider.get());
  }

  /**
   * Takes the providers as built in DaggerApprovalDetailComponent.initialize, so all four must
   * already exist when this is called.
   */
  public static Factory<ApprovalDetailPresenter> create(Provider<SymeDorApi> symeDorApiProvider,
                                                        Provider<UserStorage> userStorageProvider,
                                                        Provider<ApprovalDetailContract.View> viewProvider,
                                                        Provider<Activity> activityProvider) {
    return new ApprovalDetailPresenter_Factory(
        symeDorApiProvider, userStorageProvider, viewProvider, activityProvider);
  }
}
