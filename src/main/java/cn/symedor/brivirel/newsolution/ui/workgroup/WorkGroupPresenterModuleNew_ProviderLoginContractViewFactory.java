/*
 * Dagger factory that supplies WorkGroupContractNew.View. Each get() delegates to the module's
 * provider method, and create() wraps a module in a new factory.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkGroupPresenterModuleNew_ProviderLoginContractViewFactory implements Factory<WorkGroupContractNew.View> {
  private final WorkGroupPresenterModuleNew module;

  public WorkGroupPresenterModuleNew_ProviderLoginContractViewFactory(WorkGroupPresenterModuleNew module) {
    this.module = module;
  }

  @Override
  public WorkGroupContractNew.View get() {
    // checkNotNull throws with this message if the module returns null, so a module built with a
    // null view fails here, at injection time.
    return Preconditions.checkNotNull(
        module.providerLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkGroupContractNew.View> create(WorkGroupPresenterModuleNew module) {
    return new WorkGroupPresenterModuleNew_ProviderLoginContractViewFactory(module);
  }
}
