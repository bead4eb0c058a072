/*
 * Factory that builds a CompleteFillInfoPresenter from providers for the API, the view and the
 * activity, reading all three again on every get call.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteFillInfoPresenter_Factory implements Factory<CompleteFillInfoPresenter> {
  private final Provider<SymeDorApi> symeDorApiProvider;
  private final Provider<CompleteFillInfoContract.View> viewProvider;
  private final Provider<Activity> activityProvider;

  public CompleteFillInfoPresenter_Factory(Provider<SymeDorApi> symeDorApiProvider, Provider<CompleteFillInfoContract.View> viewProvider, Provider<Activity> activityProvider) {
    this.symeDorApiProvider = symeDorApiProvider;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
  }

  @Override 
  public CompleteFillInfoPresenter get() {  
    // Each call makes a new presenter, and its constructor immediately calls setPresenter on the
    // view. The view's presenter field therefore ends up holding the most recent one built.
    return new CompleteFillInfoPresenter(symeDorApiProvider.get(), viewProvider.get(), activityProvider.get());
  }

  public static Factory<CompleteFillInfoPresenter> create(Provider<SymeDorApi> symeDorApiProvider, Provider<CompleteFillInfoContract.View> viewProvider, Provider<Activity> activityProvider) {  
    return new CompleteFillInfoPresenter_Factory(symeDorApiProvider, viewProvider, activityProvider);
  }
}
