/*
 * Declares the per-activity injector for WorksProgrammeOrderAty, which takes ApplicationComponent
 * as a dependency and lists ActivityModule; DaggerWorksProgrammeOrderComponent implements it.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammeorder;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
        modules = ActivityModule.class,
        dependencies = ApplicationComponent.class
)
public interface WorksProgrammeOrderComponent {
    /**
     * Must run before the activity uses mSymeDorApi.
     */
    void inject(WorksProgrammeOrderAty activity);

}
