/*
 * Declares the per-activity injection graph for the payment request screen. It takes the API and
 * user storage from ApplicationComponent and the contract view and activity from its two modules,
 * and inject fills the activity's presenter field.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {PaymentCreatePresenterModule.class, ActivityModule.class})
public interface PaymentCreateComponent {
    void inject(ApprovalPaymentActivity approvalPaymentActivity);
}
