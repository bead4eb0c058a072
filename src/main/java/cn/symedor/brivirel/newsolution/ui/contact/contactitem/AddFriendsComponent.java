/*
 * Declares the per-activity injection graph for AddFriendsAty, built on ActivityModule and drawing
 * on ApplicationComponent, which DaggerAddFriendsComponent implements.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
  modules = ActivityModule.class,
  dependencies = ApplicationComponent.class
)
public interface AddFriendsComponent {
    void inject(AddFriendsAty addFriendsAty);
}
