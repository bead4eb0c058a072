/*
 * Factory that returns the module's view on each get call. Because the provider method is not
 * marked nullable, it throws a NullPointerException with the shown message if the module returns
 * null.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompleteFillInfoPresenterModule_ProviderCompleteFillInfoContractViewFactory implements Factory<CompleteFillInfoContract.View> {
  private final CompleteFillInfoPresenterModule module;

  public CompleteFillInfoPresenterModule_ProviderCompleteFillInfoContractViewFactory(CompleteFillInfoPresenterModule module) {
    this.module = module;
  }

  @Override 
  public CompleteFillInfoContract.View get() {  
    return Preconditions.checkNotNull(
            module.providerCompleteFillInfoContractView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps one module instance, so every call to get returns that module's single view.
   */
  public static Factory<CompleteFillInfoContract.View> create(CompleteFillInfoPresenterModule module) {  
    return new CompleteFillInfoPresenterModule_ProviderCompleteFillInfoContractViewFactory(module);
  }
}
