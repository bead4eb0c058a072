/*
 * Dagger module that supplies the screen's view, fixed when the module is built, to the
 * presenter's injected constructor.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import dagger.Module;
import dagger.Provides;

@Module
public class ApprovalCreatePresenterModule {
	private final ApprovalCreateContract.View mView;

	public ApprovalCreatePresenterModule(ApprovalCreateContract.View view) {
		mView = view;
	}
	@Provides
	ApprovalCreateContract.View providerApprovalContractView(){
		return mView;
	}
}
