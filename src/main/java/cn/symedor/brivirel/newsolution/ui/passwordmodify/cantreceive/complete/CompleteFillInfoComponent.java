/*
 * Activity-scoped Dagger component that combines the application component with the presenter and
 * activity modules, and fills CompleteFillInfoActivity's injected fields.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CompleteFillInfoPresenterModule.class, ActivityModule.class})
public interface CompleteFillInfoComponent {

    // The activity calls this from initComponent.
    void inject(CompleteFillInfoActivity completeFillInfoActivity);
}
