/*
 * Dagger component for MembersApplyAty, scoped with PerActivity, that draws its bindings from
 * ApplicationComponent and ActivityModule. Its inject method fills the activity's fields.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface MembersApplyComponent {
    void inject(MembersApplyAty aty);
}
