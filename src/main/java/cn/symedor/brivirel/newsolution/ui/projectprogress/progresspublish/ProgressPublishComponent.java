/*
 * Declares the activity-scoped Dagger component for the progress-publish screen. Its one method
 * fills ProgressPublishActivity's injected field, and Dagger generates the implementation from
 * this interface.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.progresspublish;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * Activity-scoped component. The SymeDorApi it injects is supplied by ApplicationComponent.
 */
@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = ActivityModule.class
)
public interface ProgressPublishComponent {
  void inject(ProgressPublishActivity progressPublishActivity);
}
