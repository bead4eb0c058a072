/*
 * Declares the per-activity Dagger graph whose single job is injecting CardActivity. An
 * ApplicationComponent must be supplied when building it, and DaggerCardComponent supplies the
 * implementation.
 */
package cn.symedor.brivirel.newsolution.ui.ercode.card;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * Activity-scoped component. SymeDorApi comes from the required ApplicationComponent.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface CardComponent {

    void inject(CardActivity activity);

}
