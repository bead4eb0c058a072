/*
 * Declares a per-activity injection component that takes the API from ApplicationComponent and the
 * presenter and activity bindings from its two modules, and can inject any of three approval
 * activities.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {PhotoCreatePresenterModule.class, ActivityModule.class})
public interface PhotoCreateComponent {
    void inject(ApprovalPhotoActivity approvalPhotoActivity);

    void inject(ApprovalCommonActivity approvalCommonActivity);

    void inject(ApprovalSendGoodsPhotoActivity approvalSendGoodsPhotoActivity);
}
