/*
 * Fills the activity's injected presenter field from a provider that DaggerPhotoCreateComponent
 * supplies. create wraps the provider. injectMembers rejects a null activity and then assigns
 * whatever the provider returns, which for that component's cached provider is the single
 * presenter it holds.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalSendGoodsPhotoActivity_MembersInjector implements MembersInjector<ApprovalSendGoodsPhotoActivity> {
  private final Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider;

  public ApprovalSendGoodsPhotoActivity_MembersInjector(Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {  
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<ApprovalSendGoodsPhotoActivity> create(
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {  
      return new ApprovalSendGoodsPhotoActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalSendGoodsPhotoActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  /**
   * Performs the same field assignment as injectMembers, using a provider passed in directly.
   */
  public static void injectMApprovalCreatePresenter(
      ApprovalSendGoodsPhotoActivity instance,
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {  
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
