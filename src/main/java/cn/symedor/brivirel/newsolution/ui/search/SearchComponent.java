/*
 * Declares the activity-scoped injector for the search screen. It draws on the application-wide
 * component and on the presenter and activity modules to fill SearchActivity's injected fields.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * Dagger 2 注解的 SearchActivity Component
 */

@PerActivity
@Component(dependencies = ApplicationComponent.class,
            modules = {SearchPresenterModule.class, ActivityModule.class})
public interface SearchComponent {
    void inject(SearchActivity searchActivity);
}
