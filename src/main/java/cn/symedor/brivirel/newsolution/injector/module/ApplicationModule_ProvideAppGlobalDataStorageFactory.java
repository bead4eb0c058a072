/*
 * Adapts ApplicationModule.provideAppGlobalDataStorage to Dagger's Factory interface, pulling a
 * Context and an AppGlobalDataDao from their providers on every get() and handing both to the
 * module.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import android.content.Context;

import cn.symedor.brivirel.newsolution.components.storage.AppGlobalDataStorage;
import cn.symedor.brivirel.newsolution.db.dao.AppGlobalDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppGlobalDataStorageFactory
    implements Factory<AppGlobalDataStorage> {
  private final ApplicationModule module;

  /**
   * Source of the Context argument; in ApplicationModule that binding is the application context.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<AppGlobalDataDao> appGlobalDataDaoProvider;

  public ApplicationModule_ProvideAppGlobalDataStorageFactory(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<AppGlobalDataDao> appGlobalDataDaoProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
    this.appGlobalDataDaoProvider = appGlobalDataDaoProvider;
  }

  @Override
  public AppGlobalDataStorage get() {
    // Each call invokes the module method again, so one shared storage depends on the component's
    // scoping; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAppGlobalDataStorage(
            mContextProvider.get(), appGlobalDataDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same arguments.
   */
  public static Factory<AppGlobalDataStorage> create(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<AppGlobalDataDao> appGlobalDataDaoProvider) {
    return new ApplicationModule_ProvideAppGlobalDataStorageFactory(
        module, mContextProvider, appGlobalDataDaoProvider);
  }
}
