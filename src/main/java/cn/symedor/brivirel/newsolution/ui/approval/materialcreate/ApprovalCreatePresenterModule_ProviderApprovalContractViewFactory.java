/*
 * Dagger factory that returns the view held by the given module on each get. It throws if the
 * module's provider method returns null, since that method is not marked nullable. The static
 * create method builds one factory around a module.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApprovalCreatePresenterModule_ProviderApprovalContractViewFactory
		implements Factory<ApprovalCreateContract.View> {
	private final ApprovalCreatePresenterModule module;

	public ApprovalCreatePresenterModule_ProviderApprovalContractViewFactory(
			ApprovalCreatePresenterModule module) {
		this.module = module;
	}

	@Override
	public ApprovalCreateContract.View get() {
		return Preconditions.checkNotNull(
				module.providerApprovalContractView(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<ApprovalCreateContract.View> create(
			ApprovalCreatePresenterModule module) {
		return new ApprovalCreatePresenterModule_ProviderApprovalContractViewFactory(module);
	}
}
