/*
 * Dagger component in the per-activity scope that builds AnnouncementCreatePresenter from
 * ApplicationComponent bindings plus the view and activity modules, and injects it into the
 * activity.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity //自定义注解
@Component(
        dependencies = ApplicationComponent.class,   //所需要的外部依赖
        modules = {AnnouncementCreatePresenterModule.class, ActivityModule.class}   //所需要的modules
)
public interface AnnouncementCreateComponent {
    void inject(AnnouncementCreateActivity t);
}
