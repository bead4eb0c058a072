/*
 * Declares an activity-scoped injector that takes its bindings from ApplicationComponent and
 * ActivityModule and offers one method that fills NewAssistMsgAty's injected fields.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {ApplicationComponent.class},
  modules = {ActivityModule.class}
)
public interface NewAssistMessageComponent {
     void inject(NewAssistMsgAty aty);
}
