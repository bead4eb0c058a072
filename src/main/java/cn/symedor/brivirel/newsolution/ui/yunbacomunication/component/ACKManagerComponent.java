/*
 * Dagger component scoped per activity; it builds on ApplicationComponent and ActivityModule.
 */
package cn.symedor.brivirel.newsolution.ui.yunbacomunication.component;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * No methods are declared, so nothing is injected or exposed through it.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ACKManagerComponent {
}
