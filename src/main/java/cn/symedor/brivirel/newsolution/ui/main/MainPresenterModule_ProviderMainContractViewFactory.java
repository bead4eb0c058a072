/*
 * Supplies MainContract.View by calling the module's providerMainContractView on each get, and
 * throws NullPointerException with a message if it returns null. create wraps a given module in a
 * new factory.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPresenterModule_ProviderMainContractViewFactory implements Factory<MainContract.View> {
  private final MainPresenterModule module;

  public MainPresenterModule_ProviderMainContractViewFactory(MainPresenterModule module) {  
    this.module = module;  
  }

  @Override 
  public MainContract.View get() {  
    return Preconditions.checkNotNull(
        module.providerMainContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.View> create(MainPresenterModule module) {  
    return new MainPresenterModule_ProviderMainContractViewFactory(module);
  }
}
