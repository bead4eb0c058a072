/*
 * Dagger component in PerService scope that draws on ApplicationComponent's exposed bindings to
 * inject into a BroadcastReceiver.
 */
package cn.symedor.brivirel.newsolution.injector.component;

import android.content.BroadcastReceiver;

import cn.symedor.brivirel.newsolution.injector.PerService;

import dagger.Component;

@PerService
@Component(dependencies = {ApplicationComponent.class})
public interface BroadcastComponent {
    void inject(BroadcastReceiver broadcastReceiver);
}
