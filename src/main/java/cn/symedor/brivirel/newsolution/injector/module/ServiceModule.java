/*
 * Dagger module that keeps the Service passed to its constructor and provides that same instance,
 * scoped per service, wherever a Service is injected.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import android.app.Service;

import cn.symedor.brivirel.newsolution.injector.PerService;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {
    private Service mService;

    public ServiceModule(Service mService) {
        this.mService = mService;
    }

    @PerService
    @Provides
    public Service provideContext() {
        return mService;
    }
}
