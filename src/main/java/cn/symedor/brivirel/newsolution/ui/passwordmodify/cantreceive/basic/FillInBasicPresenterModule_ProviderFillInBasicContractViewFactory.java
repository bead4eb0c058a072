/*
 * Factory that returns the module's view on each get call. Because the provider method is not
 * marked nullable, it throws a NullPointerException if the module returns null.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FillInBasicPresenterModule_ProviderFillInBasicContractViewFactory implements Factory<FillInBasicContract.View> {
  private final FillInBasicPresenterModule module;

  public FillInBasicPresenterModule_ProviderFillInBasicContractViewFactory(FillInBasicPresenterModule module) {
    this.module = module;
  }

  @Override 
  public FillInBasicContract.View get() {  
    return Preconditions.checkNotNull(
            module.providerFillInBasicContractView(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps one module instance, so every view it returns is that module's single view.
   */
  public static Factory<FillInBasicContract.View> create(FillInBasicPresenterModule module) {  
    return new FillInBasicPresenterModule_ProviderFillInBasicContractViewFactory(module);
  }
}
