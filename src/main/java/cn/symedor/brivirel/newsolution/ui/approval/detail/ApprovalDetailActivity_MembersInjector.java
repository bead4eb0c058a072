/*
 * Fills the injected presenter field of an ApprovalDetailActivity from a Provider. injectMembers
 * and the static injectMApprovalDetailPresenter both assign the field; only injectMembers rejects
 * a null activity first.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalDetailActivity_MembersInjector implements MembersInjector<ApprovalDetailActivity> {
  private final Provider<ApprovalDetailPresenter> mApprovalDetailPresenterProvider;

  public ApprovalDetailActivity_MembersInjector(Provider<ApprovalDetailPresenter> mApprovalDetailPresenterProvider) {  
    this.mApprovalDetailPresenterProvider = mApprovalDetailPresenterProvider;
  }

  public static MembersInjector<ApprovalDetailActivity> create(Provider<ApprovalDetailPresenter> mApprovalDetailPresenterProvider) {  
      return new ApprovalDetailActivity_MembersInjector(mApprovalDetailPresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalDetailActivity instance) {  
    // The explicit check gives a clear message instead of failing on the field assignment.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApprovalDetailPresenter = mApprovalDetailPresenterProvider.get();
  }

  /**
   * This path has no null check, so a null instance fails with a plain NullPointerException on the
   * assignment.
   */
  public static void injectMApprovalDetailPresenter(ApprovalDetailActivity instance, Provider<ApprovalDetailPresenter> mApprovalDetailPresenterProvider) {  
    instance.mApprovalDetailPresenter = mApprovalDetailPresenterProvider.get();
  }
}
