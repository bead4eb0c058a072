/*
 * Declares the activity-scoped component whose single entry point, inject(), fills a
 * FloorStatusAty; DaggerFloorStatusComponent implements it.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * Scoped per activity. SymeDorApi is supplied by ApplicationComponent's getSymeDorApi().
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = ActivityModule.class)
public interface FloorStatusComponent {
    void inject(FloorStatusAty aty);
}
