/*
 * Declares a per-activity Dagger component that draws on ApplicationComponent and ActivityModule
 * and can inject two activities, one of them from another package.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectGroupChatActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface SelectHasGroupComponent {
    void inject(SelectHasGroupActivity selectContactActivity);

    /**
     * SelectGroupChatActivity gets its fields from this same graph, so its needs must be met by
     * the same dependency and module.
     */
    void inject(SelectGroupChatActivity activity);
}
