/*
 * Dagger members injector for the activity. It holds a Provider for the presenter, and for each
 * activity passed to injectMembers it sets mApprovalCreatePresenter from provider.get(), rejecting
 * a null instance with NullPointerException. The static injectMApprovalCreatePresenter performs
 * the same assignment without that null check.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalPhotoActivity_MembersInjector implements MembersInjector<ApprovalPhotoActivity> {
  private final Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider;

  public ApprovalPhotoActivity_MembersInjector(Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<ApprovalPhotoActivity> create(Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    return new ApprovalPhotoActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalPhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one presenter depends on how
    // the provider is bound.
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  public static void injectMApprovalCreatePresenter(ApprovalPhotoActivity instance, Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
