/*
 * Supplies the view held by ApprovalDetailPresenterModule on each get, with no caching. A null
 * from the module is turned into an error instead of being handed on. create is how
 * DaggerApprovalDetailComponent builds this factory from the builder's module.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApprovalDetailPresenterModule_ProviderApprovalDetailContractViewFactory implements Factory<ApprovalDetailContract.View> {

  private final ApprovalDetailPresenterModule module;

  public ApprovalDetailPresenterModule_ProviderApprovalDetailContractViewFactory(ApprovalDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public ApprovalDetailContract.View get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providerApprovalDetailContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApprovalDetailContract.View> create(ApprovalDetailPresenterModule module) {
    return new ApprovalDetailPresenterModule_ProviderApprovalDetailContractViewFactory(module);
  }
}
