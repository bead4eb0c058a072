/*
 * Dagger component scoped per activity that takes its bindings from ApplicationComponent and
 * injects fields into BaseExtActivity and BaseExtFragment through two overloaded inject methods.
 */
package cn.symedor.brivirel.newsolution.ui.common;

import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface ActivityComponent {
    void inject(BaseExtActivity activity);

    void inject(BaseExtFragment fragment);
}
