/*
 * Builds the application-wide singletons: the application Context, two OkHttp clients and six
 * storage objects made from database DAOs. The "api" client is built with 20-second timeouts, and
 * the unnamed general client is derived from it, so that client depends on the named binding. The
 * Context passed to the constructor reaches other bindings only through provideApplicationContext,
 * the Context binding this module offers to the storages that take one.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import android.content.Context;

import cn.symedor.brivirel.newsolution.components.storage.AppGlobalDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.AppTipRecordStorage;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.MessageDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.dao.AppGlobalDataDao;
import cn.symedor.brivirel.newsolution.db.dao.AppTipRecordDao;
import cn.symedor.brivirel.newsolution.db.dao.ContactDataDao;
import cn.symedor.brivirel.newsolution.db.dao.GroupDataDao;
import cn.symedor.brivirel.newsolution.db.dao.MessageDataDao;
import cn.symedor.brivirel.newsolution.db.dao.UserDao;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class ApplicationModule {

    /**
     * Whatever Context the caller passed; only its application context is handed out.
     */
    private final Context mContext;

    public ApplicationModule(Context mContext) {
        this.mContext = mContext;
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        // Returns the application context rather than the passed one, so singletons that keep it
        // are not tied to an Activity if an Activity was passed in.
        return this.mContext.getApplicationContext();
    }

    @Named("api")
    @Provides
    @Singleton
    OkHttpClient provideApiOkHttpClient() {
        // Connect and read timeouts of 20000 ms, that is 20 seconds; other settings keep OkHttp
        // defaults.
        return new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(@Named("api") OkHttpClient okHttpClient) {
        // newBuilder starts from the api client's configuration and shares its connection pool and
        // dispatcher, then raises both timeouts to 30 seconds and enables retry on connection
        // failure. Injection points without @Named("api") receive this client.
        OkHttpClient.Builder builder = okHttpClient.newBuilder().connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // The general client does not inherit interceptors from the api client
        builder.interceptors().clear();
        return builder.build();
    }

    @Provides
    @Singleton
    UserStorage provideUserStorage(Context context, UserDao userDao) {
        return new UserStorage(context, userDao);
    }

    @Provides
    @Singleton
    AppTipRecordStorage provideAppTipRecordStorage(Context context, AppTipRecordDao appTipRecordDao) {
        return new AppTipRecordStorage(context, appTipRecordDao);
    }

    @Provides
    @Singleton
    AppGlobalDataStorage provideAppGlobalDataStorage(Context context, AppGlobalDataDao appGlobalDataDao) {
        return new AppGlobalDataStorage(context, appGlobalDataDao);
    }

    /**
     * Unlike the three storages above, the contact, group and message storages take only a DAO and
     * no Context.
     */
    @Provides
    @Singleton
    ContactStorage provideContactStorage(ContactDataDao appContactDao) {
        return new ContactStorage(appContactDao);
    }

    @Provides
    @Singleton
    GroupDataStorage provideGroupDataStorage(GroupDataDao appGroupDataDao) {
        return new GroupDataStorage(appGroupDataDao);
    }

    @Provides
    @Singleton
    MessageDataStorage provideMessageDataStorage(MessageDataDao appMessageDataDao) {
        return new MessageDataStorage(appMessageDataDao);
    }
}
