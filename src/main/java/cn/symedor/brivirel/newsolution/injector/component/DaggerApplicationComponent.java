/*
 * Builds the application-wide object graph: one Context, one OkHttpClient, two API clients on that
 * client, a database chain from open helper through DaoMaster and DaoSession to six DAOs, and six
 * storage objects built on those DAOs. Every provider is wrapped in DoubleCheck, so each object is
 * created on its first request and the same instance is returned for the life of this component.
 * The Builder must receive an ApplicationModule before build(). build() runs initialize(), which
 * links the providers in dependency order. The getters and inject(UnionApplication) then pull
 * objects through that graph on demand.
 */
package cn.symedor.brivirel.newsolution.injector.component;

import android.content.Context;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.UnionApplication_MembersInjector;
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
import cn.symedor.brivirel.newsolution.db.dao.DaoMaster;
import cn.symedor.brivirel.newsolution.db.dao.DaoSession;
import cn.symedor.brivirel.newsolution.db.dao.GroupDataDao;
import cn.symedor.brivirel.newsolution.db.dao.MessageDataDao;
import cn.symedor.brivirel.newsolution.db.dao.UserDao;
import cn.symedor.brivirel.newsolution.injector.module.ApiModule;
import cn.symedor.brivirel.newsolution.injector.module.ApiModule_ProvideSymeDorApiFactory;
import cn.symedor.brivirel.newsolution.injector.module.ApiModule_ProvideNewSymeDorApiFactory;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule_ProvideApiOkHttpClientFactory;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule_ProvideAppGlobalDataStorageFactory;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule_ProvideAppTipRecordStorageFactory;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule_ProvideApplicationContextFactory;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule_ProvideContactStorageFactory;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule_ProvideGroupDataStorageFactory;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule_ProvideMessageDataStorageFactory;
import cn.symedor.brivirel.newsolution.injector.module.ApplicationModule_ProvideUserStorageFactory;
import cn.symedor.brivirel.newsolution.injector.module.DBModule;
import cn.symedor.brivirel.newsolution.injector.module.DBModule_GetAppGlobalDataDaoFactory;
import cn.symedor.brivirel.newsolution.injector.module.DBModule_GetAppTipRecordDaoFactory;
import cn.symedor.brivirel.newsolution.injector.module.DBModule_GetContactDataDaoFactory;
import cn.symedor.brivirel.newsolution.injector.module.DBModule_GetGroupDataDaoFactory;
import cn.symedor.brivirel.newsolution.injector.module.DBModule_GetMessageDataDaoFactory;
import cn.symedor.brivirel.newsolution.injector.module.DBModule_GetUserDaoFactory;
import cn.symedor.brivirel.newsolution.injector.module.DBModule_ProvideDaoMasterFactory;
import cn.symedor.brivirel.newsolution.injector.module.DBModule_ProvideDaoSessionFactory;
import cn.symedor.brivirel.newsolution.injector.module.DBModule_ProvideDevOpenHelperFactory;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Shared by the open helper and by the user, tip-record and global-data storages, so all of them
   * receive the same Context instance.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<OkHttpClient> provideApiOkHttpClientProvider;

  private Provider<SymeDorApi> provideSymeDorApiProvider;

  private Provider<SymeDorZuesApi> provideNewSymeDorApiProvider;

  private Provider<DaoMaster.DevOpenHelper> provideDevOpenHelperProvider;

  private Provider<DaoMaster> provideDaoMasterProvider;

  /**
   * The single cached DaoSession from which all six DAO providers obtain their DAOs, so every DAO
   * handed out here comes from the same session.
   */
  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<UserDao> getUserDaoProvider;

  private Provider<AppTipRecordDao> getAppTipRecordDaoProvider;

  private Provider<AppGlobalDataDao> getAppGlobalDataDaoProvider;

  private Provider<ContactDataDao> getContactDataDaoProvider;

  private Provider<UserStorage> provideUserStorageProvider;

  private Provider<ContactStorage> provideContactStorageProvider;

  private Provider<AppTipRecordStorage> provideAppTipRecordStorageProvider;

  private Provider<AppGlobalDataStorage> provideAppGlobalDataStorageProvider;

  private Provider<GroupDataDao> getGroupDataDaoProvider;

  private Provider<GroupDataStorage> provideGroupDataStorageProvider;

  private Provider<MessageDataDao> getMessageDataDaoProvider;

  private Provider<MessageDataStorage> provideMessageDataStorageProvider;

  /**
   * Receives the user, contact, group and message storage providers. The tip-record and
   * global-data storages are not passed to it and are reachable only through their getters on this
   * component.
   */
  private MembersInjector<UnionApplication> unionApplicationMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked or
   * defaulted every module.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any factory that takes it, because a factory receives the
   * field's value at the moment of the call. Moving the DaoSession assignment below the DAO ones,
   * for example, would hand those factories null. DoubleCheck defers the wrapped factory until the
   * first get(), so nothing is created here. A first getUserStorage() creates the Context, open
   * helper, DaoMaster, DaoSession, UserDao and UserStorage in turn. A later getContactStorage()
   * reuses the cached DaoSession and creates only ContactDataDao and ContactStorage.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(
                builder.applicationModule));
    // Both API providers below receive this same provider, so the two API objects share one
    // OkHttpClient.
    this.provideApiOkHttpClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiOkHttpClientFactory.create(builder.applicationModule));
    this.provideSymeDorApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSymeDorApiFactory.create(
                builder.apiModule, provideApiOkHttpClientProvider));
    this.provideNewSymeDorApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideNewSymeDorApiFactory.create(
                builder.apiModule, provideApiOkHttpClientProvider));
    // Database chain: open helper from the Context, DaoMaster from the helper, DaoSession from the
    // master. Each step caches its result, so one helper, one master and one session serve the
    // whole component.
    this.provideDevOpenHelperProvider =
        DoubleCheck.provider(
            DBModule_ProvideDevOpenHelperFactory.create(
                builder.dBModule, provideApplicationContextProvider));
    this.provideDaoMasterProvider =
        DoubleCheck.provider(
            DBModule_ProvideDaoMasterFactory.create(
                builder.dBModule, provideDevOpenHelperProvider));
    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            DBModule_ProvideDaoSessionFactory.create(
                builder.dBModule, provideDaoMasterProvider));
    this.getUserDaoProvider =
        DoubleCheck.provider(
            DBModule_GetUserDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    this.getAppTipRecordDaoProvider =
        DoubleCheck.provider(
            DBModule_GetAppTipRecordDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    this.getAppGlobalDataDaoProvider =
        DoubleCheck.provider(
            DBModule_GetAppGlobalDataDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    this.getContactDataDaoProvider =
        DoubleCheck.provider(
            DBModule_GetContactDataDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    // Every storage takes its DAO provider. The user, tip-record and global-data storages also
    // take the application Context, while the contact, group and message storages take only a DAO.
    this.provideUserStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserStorageFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                getUserDaoProvider));
    this.provideContactStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContactStorageFactory.create(
                builder.applicationModule, getContactDataDaoProvider));
    this.provideAppTipRecordStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppTipRecordStorageFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                getAppTipRecordDaoProvider));
    this.provideAppGlobalDataStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppGlobalDataStorageFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                getAppGlobalDataDaoProvider));
    // Declared after some storages, but still drawn from the same cached DaoSession provider
    // assigned earlier.
    this.getGroupDataDaoProvider =
        DoubleCheck.provider(
            DBModule_GetGroupDataDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    this.provideGroupDataStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGroupDataStorageFactory.create(
                builder.applicationModule, getGroupDataDaoProvider));
    this.getMessageDataDaoProvider =
        DoubleCheck.provider(
            DBModule_GetMessageDataDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    this.provideMessageDataStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMessageDataStorageFactory.create(
                builder.applicationModule, getMessageDataDaoProvider));
    // The injector captures the four storage providers, not instances. Injecting later still goes
    // through their caches and yields the same objects as the matching getters.
    this.unionApplicationMembersInjector =
        UnionApplication_MembersInjector.create(
            provideUserStorageProvider,
            provideContactStorageProvider,
            provideGroupDataStorageProvider,
            provideMessageDataStorageProvider);
  }

  /**
   * Each getter returns the cached instance from its provider, creating it and any missing
   * dependencies on the first call; repeated calls return the same object.
   */
  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public SymeDorApi getSymeDorApi() {
    return provideSymeDorApiProvider.get();
  }

  @Override
  public SymeDorZuesApi getNewSymeDorApi() {
    return provideNewSymeDorApiProvider.get();
  }

  @Override
  public UserDao getUserDao() {
    return getUserDaoProvider.get();
  }

  @Override
  public AppTipRecordDao getAppTipRecordDao() {
    return getAppTipRecordDaoProvider.get();
  }

  @Override
  public AppGlobalDataDao getAppGlobalDataDao() {
    return getAppGlobalDataDaoProvider.get();
  }

  @Override
  public ContactDataDao getContactDataDao() {
    return getContactDataDaoProvider.get();
  }

  @Override
  public UserStorage getUserStorage() {
    return provideUserStorageProvider.get();
  }

  @Override
  public ContactStorage getContactStorage() {
    return provideContactStorageProvider.get();
  }

  @Override
  public AppTipRecordStorage getAppTipRecordStorage() {
    return provideAppTipRecordStorageProvider.get();
  }

  @Override
  public AppGlobalDataStorage getAppGlobalDataStorage() {
    return provideAppGlobalDataStorageProvider.get();
  }

  @Override
  public GroupDataStorage getGroupDataStorage() {
    return provideGroupDataStorageProvider.get();
  }

  @Override
  public MessageDataStorage getMessageDataStorage() {
    return provideMessageDataStorageProvider.get();
  }

  @Override
  public void inject(BaseExtActivity activity) {
    // Passes the activity to a no-op injector, so this component sets no members on the activity.
    MembersInjectors.<BaseExtActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(UnionApplication application) {
    // Sets the application's storage members from the shared providers; calling it twice sets the
    // same instances again.
    unionApplicationMembersInjector.injectMembers(application);
  }

  /**
   * Collects the three modules; only ApplicationModule has no default.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private DBModule dBModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when applicationModule was never set, and creates plain
     * ApiModule and DBModule instances for any not supplied. Each call returns a new component
     * with its own caches, so two components built from one builder share modules but not created
     * objects.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null with a NullPointerException from checkNotNull, as do the other two setters, so
     * a bad argument fails here rather than in build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder dBModule(DBModule dBModule) {
      this.dBModule = Preconditions.checkNotNull(dBModule);
      return this;
    }
  }
}
