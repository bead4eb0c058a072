/*
 * Wires the main activity and its tab fragments into one per-activity object graph. Bindings come
 * from the main, work group, contacts, mine and message presenter modules plus ActivityModule.
 * App-wide objects are taken from ApplicationComponent, which must be supplied when the component
 * is built. Each inject method fills the @Inject members of one screen class, and @PerActivity
 * bindings are shared among all of them within a single component instance.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsFragment;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsPresenterModule;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageFragment;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessagePresenterModule;
import cn.symedor.brivirel.newsolution.ui.mine.MineFragment;
import cn.symedor.brivirel.newsolution.ui.mine.MinePresenterModule;
import cn.symedor.brivirel.newsolution.ui.workgroup.LittleWorkGroupFragment;
import cn.symedor.brivirel.newsolution.ui.workgroup.WeexWorkGroupFragment;
import cn.symedor.brivirel.newsolution.ui.workgroup.WorkGroupFragmentNew;
import cn.symedor.brivirel.newsolution.ui.workgroup.WorkGroupPresenterModuleNew;

import dagger.Component;

@PerActivity
@Component(modules = {MainPresenterModule.class,WorkGroupPresenterModuleNew.class, ContactsPresenterModule.class,
        MinePresenterModule.class, MessagePresenterModule.class, ActivityModule.class}, dependencies = ApplicationComponent.class)
public interface MainComponent {
    void inject(MainActivity mainActivity);

    void inject(ContactsFragment contactsFragment);

    void inject(MineFragment mineFragment);

    void inject(MessageFragment messageFragment);

    void inject(LittleWorkGroupFragment littleWorkGroupFragment);

    void inject(WeexWorkGroupFragment weexWorkGroupFragment);

    void inject(WorkGroupFragmentNew workGroupFragmentNew);
}
