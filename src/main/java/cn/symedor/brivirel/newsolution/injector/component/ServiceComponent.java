/*
 * Declares the per-service scoped injector for MessageService, which takes its objects from an
 * ApplicationComponent and lists ServiceModule as its module.
 */
package cn.symedor.brivirel.newsolution.injector.component;

import cn.symedor.brivirel.newsolution.injector.PerService;
import cn.symedor.brivirel.newsolution.injector.module.ServiceModule;
import cn.symedor.brivirel.newsolution.service.MessageService;

import dagger.Component;

/**
 * Service 注入器
 */
@PerService
@Component(
        dependencies = ApplicationComponent.class,
        modules = ServiceModule.class
)
public interface ServiceComponent {

    void inject(MessageService service);
}
