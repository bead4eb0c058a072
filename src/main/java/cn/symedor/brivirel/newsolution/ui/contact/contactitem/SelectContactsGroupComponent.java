package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * Per-activity component. It depends on ApplicationComponent, so SymeDorApi must be reachable from
 * it or from ActivityModule.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface SelectContactsGroupComponent {
    /**
     * Needed before the activity reads mSymeDorApi.
     */
    void inject(SelectContactsGroupActivity selectContactActivity);
}
