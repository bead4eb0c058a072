/*
 * Dagger component with activity scope that draws on ApplicationComponent and ActivityModule to
 * inject the fields of BarometerAty and SearchWeatherActivity.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies =ApplicationComponent.class,modules = ActivityModule.class)
public interface BatComponent{
    void inject(BarometerAty activity);
    void inject(SearchWeatherActivity activity);
}
