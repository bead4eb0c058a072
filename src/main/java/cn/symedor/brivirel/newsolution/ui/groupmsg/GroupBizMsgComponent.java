/*
 * Declares the activity-scoped injection graph for GroupBizMsgActivity, which draws its API
 * objects from ApplicationComponent.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface GroupBizMsgComponent {
    /**
     * Fills the activity's injected fields; DaggerGroupBizMsgComponent implements this.
     */
    void inject(GroupBizMsgActivity activity);
}
