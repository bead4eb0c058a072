/*
 * Declares a per-activity Dagger component that depends on the application component and injects a
 * ContactsGroupActivity.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ContactsGroupComponent {
    void inject(ContactsGroupActivity contactsGroupActivity);

}
