/*
 * Dagger component that joins ApplicationModule, ApiModule and DBModule into one object graph. Its
 * provision methods hand out the context, the two network API objects, the storage classes and the
 * DAOs. Its inject methods fill fields of an activity base class and of the application object.
 */
package cn.symedor.brivirel.newsolution.injector.component;

import android.content.Context;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.components.storage.AppGlobalDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.AppTipRecordStorage;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.MessageDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.dao.AppGlobalDataDao;
import cn.symedor.brivirel.newsolution.db.dao.AppTipRecordDao;
import cn.symedor.brivirel.newsolution.db.dao.ContactDataDao;
import cn.symedor.brivirel.newsolution.db.dao.UserDao;
import cn.symedor.brivirel.newsolution.injector.module.ApiModule;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule;
import cn.symedor.brivirel.newsolution.injector.module.DBModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings from the three modules are created once per component instance, so
 * objects are shared only when taken from the same component instance.
 */
@Singleton
@Component(modules = {ApplicationModule.class, ApiModule.class, DBModule.class})
public interface ApplicationComponent {

    // A component that lists this one in its dependencies, such as BroadcastComponent, can use
    // only the bindings exposed by methods like these.
    Context getContext();
    SymeDorApi getSymeDorApi();
    SymeDorZuesApi getNewSymeDorApi();
    // Members injection follows the declared parameter type, so passing a subclass fills only the
    // @Inject members declared on BaseExtActivity and its supertypes.
    void inject(BaseExtActivity baseActivity);
    void inject(UnionApplication unionApplication);
    ContactStorage getContactStorage();
    MessageDataStorage getMessageDataStorage();
    GroupDataStorage getGroupDataStorage();
    UserStorage getUserStorage();
    AppGlobalDataStorage getAppGlobalDataStorage();
    AppTipRecordStorage getAppTipRecordStorage();

    AppTipRecordDao getAppTipRecordDao();
    ContactDataDao getContactDataDao();
    UserDao getUserDao();
    AppGlobalDataDao getAppGlobalDataDao();
}
