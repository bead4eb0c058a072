/*
 * Puts the presenter into ApprovalPaymentActivity's injected field. Each injectMembers call asks
 * the stored provider for a PaymentCreatePresenter and assigns it, and the static helper does the
 * same with a provider the caller supplies.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalPaymentActivity_MembersInjector
    implements MembersInjector<ApprovalPaymentActivity> {
  private final Provider<PaymentCreatePresenter> mApprovalCreatePresenterProvider;

  public ApprovalPaymentActivity_MembersInjector(
      Provider<PaymentCreatePresenter> mApprovalCreatePresenterProvider) {
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<ApprovalPaymentActivity> create(
      Provider<PaymentCreatePresenter> mApprovalCreatePresenterProvider) {
    return new ApprovalPaymentActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalPaymentActivity instance) {
    // A null activity fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The result depends on the provider. With the caching provider built in
    // DaggerPaymentCreateComponent, repeated injections from one component receive the same
    // presenter.
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  public static void injectMApprovalCreatePresenter(
      ApprovalPaymentActivity instance,
      Provider<PaymentCreatePresenter> mApprovalCreatePresenterProvider) {
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
