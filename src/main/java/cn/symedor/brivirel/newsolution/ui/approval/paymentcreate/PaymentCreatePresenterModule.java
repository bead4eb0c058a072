/*
 * Dagger module that supplies the view it was constructed with, so that view can be injected into
 * the presenter.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import dagger.Module;
import dagger.Provides;

@Module
public class PaymentCreatePresenterModule {
    private final PaymentCreateContract.View mView;

    public PaymentCreatePresenterModule(PaymentCreateContract.View mView) {
        this.mView = mView;
    }

    @Provides
    PaymentCreateContract.View providerPaymentContractView() {
        return mView;
    }
}
