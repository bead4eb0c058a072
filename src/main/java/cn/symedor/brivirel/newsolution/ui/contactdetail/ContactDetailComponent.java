/*
 * Dagger component scoped per activity that injects ContactDetailActivity, drawing bindings from
 * ApplicationComponent plus the presenter and activity modules.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {ContactDetailPresenterModule.class, ActivityModule.class}
)
public interface ContactDetailComponent {

    void inject(ContactDetailActivity activity);

}
