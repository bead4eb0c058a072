/*
 * Holds the detail view given at construction and supplies it to the dependency graph whenever a
 * ApprovalDetailContract.View is requested.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import dagger.Module;
import dagger.Provides;

@Module
public class ApprovalDetailPresenterModule {

    private final ApprovalDetailContract.View mView;

    public ApprovalDetailPresenterModule(ApprovalDetailContract.View view) {
        mView = view;
    }

    @Provides
    ApprovalDetailContract.View providerApprovalDetailContractView() {
        return mView;
    }
}
