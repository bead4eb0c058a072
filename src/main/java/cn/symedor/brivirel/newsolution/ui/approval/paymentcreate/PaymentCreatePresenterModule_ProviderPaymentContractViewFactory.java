/*
 * Supplies the view by asking the module on every get call. Dagger's Preconditions.checkNotNull
 * throws a NullPointerException with the given message if the module returns null. create simply
 * wraps a module in a new factory.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentCreatePresenterModule_ProviderPaymentContractViewFactory implements Factory<PaymentCreateContract.View> {
  private final PaymentCreatePresenterModule module;

  public PaymentCreatePresenterModule_ProviderPaymentContractViewFactory(PaymentCreatePresenterModule module) {
    this.module = module;
  }

  @Override
  public PaymentCreateContract.View get() {
    return Preconditions.checkNotNull(
        module.providerPaymentContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentCreateContract.View> create(PaymentCreatePresenterModule module) {
    return new PaymentCreatePresenterModule_ProviderPaymentContractViewFactory(module);
  }
}
