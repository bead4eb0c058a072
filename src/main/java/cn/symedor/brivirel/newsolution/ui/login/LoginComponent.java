/*
 * Declares the per-activity Dagger component for the login screen, built on ApplicationComponent's
 * bindings plus the presenter and activity modules; its only job is injecting LoginActivity.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * 登陆注入组件
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {LoginPresenterModule.class, ActivityModule.class})
public interface LoginComponent {
    void inject(LoginActivity loginActivity);

}
