package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalCommonActivity_MembersInjector implements MembersInjector<ApprovalCommonActivity> {
  private final Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider;

  public ApprovalCommonActivity_MembersInjector(Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<ApprovalCommonActivity> create(Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    return new ApprovalCommonActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalCommonActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
