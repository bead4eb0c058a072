/*
 * Fills SendGoodsActivity's injected presenter field from a Provider held since construction.
 * injectMembers rejects a null activity and then assigns provider.get(). The static helper makes
 * the same assignment without the null check.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendGoodsActivity_MembersInjector
    implements MembersInjector<SendGoodsActivity> {
  private final Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider;

  public SendGoodsActivity_MembersInjector(
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<SendGoodsActivity> create(
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    return new SendGoodsActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(SendGoodsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field access works only because the activity's field is package-private in this same
    // package.
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  public static void injectMApprovalCreatePresenter(
      SendGoodsActivity instance,
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
