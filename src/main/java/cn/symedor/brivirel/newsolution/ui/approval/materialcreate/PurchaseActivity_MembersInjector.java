/*
 * Injects the ApprovalCreatePresenter field of PurchaseActivity from a provider. create wraps the
 * provider in an injector, and injectMembers rejects a null instance before assigning the result
 * of the provider's get to the activity.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider;

  public PurchaseActivity_MembersInjector(
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    return new PurchaseActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so what each activity receives depends on how the provider
    // is scoped.
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  /**
   * Static variant with no null check; a null instance fails with NullPointerException at the
   * assignment.
   */
  public static void injectMApprovalCreatePresenter(
      PurchaseActivity instance,
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
