/*
 * Dagger component for the works-programme screen that takes its bindings from
 * ApplicationComponent and ActivityModule under the per-activity scope, and can inject the
 * activity and its two tab fragments.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectRecordingFt;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus.ProjectStatusFt;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface WorksProgrammeListComponent {
    /**
     * Called from WorksProgrammeAty.initComponent to fill mSymeDorApi.
     */
    void inject(WorksProgrammeAty worksProgrammeAty);
    void inject(ProjectRecordingFt projectRecordingFt);
    void inject(ProjectStatusFt projectStatusFt);
}
