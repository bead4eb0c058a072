/*
 * Dagger factory that builds a PhotoCreatePresenter from the API, the view and the Activity
 * supplied by its three providers. Each get asks all three providers again and constructs a new
 * presenter; this class keeps no instance itself.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoCreatePresenter_Factory implements Factory<PhotoCreatePresenter> {
  private final Provider<SymeDorApi> symeDorApiProvider;

  private final Provider<PhotoCreateContract.View> viewProvider;

  private final Provider<Activity> activityProvider;

  public PhotoCreatePresenter_Factory(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<PhotoCreateContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    this.symeDorApiProvider = symeDorApiProvider;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public PhotoCreatePresenter get() {
    // Constructing the presenter also registers it on the view and sets up its helpers and
    // adapters, so each get has those side effects.
    return new PhotoCreatePresenter(
        symeDorApiProvider.get(), viewProvider.get(), activityProvider.get());
  }

  public static Factory<PhotoCreatePresenter> create(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<PhotoCreateContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    return new PhotoCreatePresenter_Factory(
        symeDorApiProvider, viewProvider, activityProvider);
  }
}
