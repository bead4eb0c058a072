/*
 * Fills LoginActivity's two injected fields from Dagger providers. injectMembers rejects a null
 * activity and then asks each provider for a value once per call, so whether repeated injections
 * share an instance depends on the provider. create builds the injector from the two providers.
 * The static inject methods each set one field without the null check.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<LoginPresenter> mLoginPresenterProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The null check comes first, so no provider is asked for a value when there is nothing to
    // inject into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<LoginPresenter> mLoginPresenterProvider) {
    return new LoginActivity_MembersInjector(mSymeDorApiProvider, mLoginPresenterProvider);
  }

  public static void injectMSymeDorApi(
      LoginActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMLoginPresenter(
      LoginActivity instance, Provider<LoginPresenter> mLoginPresenterProvider) {
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }
}
