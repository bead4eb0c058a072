package cn.symedor.brivirel.newsolution.ui.projectprogress.constructionstatus;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * Scoped per activity. The only binding used is the SymeDorApi, which comes from
 * ApplicationComponent.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ConstructionStatusComponent {

    void inject(ConstructionStutasAty constructionStatusAty);
}
