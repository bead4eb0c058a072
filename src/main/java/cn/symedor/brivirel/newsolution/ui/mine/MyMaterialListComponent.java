/*
 * Dagger component scoped per activity; it takes bindings from ApplicationComponent and
 * ActivityModule, and inject fills the activity's injected fields.
 */
package cn.symedor.brivirel.newsolution.ui.mine;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface MyMaterialListComponent {
    void inject(MyMaterialListAty aty);
}
