/*
 * Activity-scoped Dagger component that depends on ApplicationComponent, includes ActivityModule,
 * and injects NewContactsAty through its single method.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.NewContactsAty;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class})
public interface FriendApplyComponent {
    void inject(NewContactsAty activity);
}
