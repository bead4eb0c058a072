package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;

import dagger.Component;

/**
 * Its only input is the application component, whose SymeDorApi is the activity's sole injected
 * field.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface ContactCustomerComponent {
    void inject(ContactCustomerActivity activity);
}
