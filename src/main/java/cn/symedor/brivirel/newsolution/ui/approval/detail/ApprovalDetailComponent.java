/*
 * Activity-scoped Dagger component for the detail screen. It takes shared bindings from
 * ApplicationComponent and screen bindings from the presenter and activity modules.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {ApprovalDetailPresenterModule.class, ActivityModule.class}
)
public interface ApprovalDetailComponent {
    // Fills the activity's @Inject fields; initComponent calls it on the built component before
    // loading data.
    void inject(ApprovalDetailActivity approvalDetailActivity);
}
