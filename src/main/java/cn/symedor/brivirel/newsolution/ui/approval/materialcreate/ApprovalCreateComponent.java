/*
 * Dagger component scoped per activity. It combines bindings from the application component with
 * the presenter and activity modules, and injects them into the purchase and send-goods screens.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {
        ApprovalCreatePresenterModule.class, ActivityModule.class})
public interface ApprovalCreateComponent {

    void inject(PurchaseActivity materialCreateActivity);

    void inject(SendGoodsActivity sendGoodsActivity);
}
