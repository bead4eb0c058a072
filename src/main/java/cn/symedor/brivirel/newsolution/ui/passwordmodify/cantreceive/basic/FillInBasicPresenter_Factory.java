/*
 * Factory that builds a FillInBasicPresenter from providers for the API, the view and the
 * activity, reading all three again on every get call.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FillInBasicPresenter_Factory implements Factory<FillInBasicPresenter> {
  private final Provider<SymeDorApi> symeDorApiProvider;
  private final Provider<FillInBasicContract.View> viewProvider;
  private final Provider<Activity> activityProvider;

  public FillInBasicPresenter_Factory(Provider<SymeDorApi> symeDorApiProvider, Provider<FillInBasicContract.View> viewProvider, Provider<Activity> activityProvider) {
    this.symeDorApiProvider = symeDorApiProvider;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
  }

  @Override 
  public FillInBasicPresenter get() {  
    // Each call makes a new presenter, passing the dependencies in the constructor's order. The
    // constructor then calls setPresenter on the view, so the view ends up holding the most
    // recently built presenter.
    return new FillInBasicPresenter(symeDorApiProvider.get(), viewProvider.get(), activityProvider.get());
  }

  public static Factory<FillInBasicPresenter> create(Provider<SymeDorApi> symeDorApiProvider, Provider<FillInBasicContract.View> viewProvider, Provider<Activity> activityProvider) {  
    return new FillInBasicPresenter_Factory(symeDorApiProvider, viewProvider, activityProvider);
  }
}
