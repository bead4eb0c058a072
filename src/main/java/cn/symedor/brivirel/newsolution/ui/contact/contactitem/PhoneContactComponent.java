/*
 * Dagger component with @PerActivity scope that depends on ApplicationComponent, uses
 * ActivityModule, and fills the injectable fields of a PhoneContactActivity.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface PhoneContactComponent {
    void inject(PhoneContactActivity activity);
}
