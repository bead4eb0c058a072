/*
 * Declares the per-activity Dagger component for AssistMessageAty, taking bindings from
 * ApplicationComponent and ActivityModule and offering only injection into that activity.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(modules = ActivityModule.class, dependencies = ApplicationComponent.class)
public interface AssistMessageComponent {

    void inject(AssistMessageAty assistMessageAty);
}
