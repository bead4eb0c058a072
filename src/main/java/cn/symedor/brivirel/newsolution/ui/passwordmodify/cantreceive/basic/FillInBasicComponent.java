/*
 * Declares the activity-scoped Dagger graph for FillInBasicActivity, fed by the application
 * component and two modules.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {
    FillInBasicPresenterModule.class,
    ActivityModule.class,
  }
)
public interface FillInBasicComponent {
    // Fills the activity's injected fields from this graph.
    void inject(FillInBasicActivity activity);
}
