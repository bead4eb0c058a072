/*
 * Dagger component interface whose generated implementation injects NewContactDetailAty and
 * NoteInformationAty. It depends on ApplicationComponent, lists ActivityModule, and is scoped with
 * PerActivity.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.contact.NoteInformationAty;

import dagger.Component;

/**
 * Takes SymeDorApi from ApplicationComponent; one component serves both activities below.
 */
@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {ActivityModule.class}
)
public interface NewContactDetailComponent {

    // Each overload is matched by the argument's static type.
    void inject(NewContactDetailAty newContactDetailAty);

    void inject(NoteInformationAty noteInformationAty);

}
