/*
 * Supplies the login view to injection by asking LoginPresenterModule for it each time get() is
 * called, and rejects a null result.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterModule_ProviderLoginContractViewFactory implements Factory<LoginContract.View> {
  private final LoginPresenterModule module;

  public LoginPresenterModule_ProviderLoginContractViewFactory(LoginPresenterModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    // Fails with the given message if the module returns null, so a presenter is never built with
    // a null view.
    return Preconditions.checkNotNull(
        module.providerLoginContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(LoginPresenterModule module) {
    return new LoginPresenterModule_ProviderLoginContractViewFactory(module);
  }
}
