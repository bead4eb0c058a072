/*
 * Adapts ApplicationModule.provideAppTipRecordStorage to Dagger's Factory interface: every get()
 * fetches a Context and an AppTipRecordDao from the stored providers and passes them to the module
 * in that order.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import android.content.Context;

import cn.symedor.brivirel.newsolution.components.storage.AppTipRecordStorage;
import cn.symedor.brivirel.newsolution.db.dao.AppTipRecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppTipRecordStorageFactory
    implements Factory<AppTipRecordStorage> {
  private final ApplicationModule module;

  /**
   * Queried on each get(); the component decides which Context binding backs it.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<AppTipRecordDao> appTipRecordDaoProvider;

  public ApplicationModule_ProvideAppTipRecordStorageFactory(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<AppTipRecordDao> appTipRecordDaoProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
    this.appTipRecordDaoProvider = appTipRecordDaoProvider;
  }

  @Override
  public AppTipRecordStorage get() {
    // Builds a new storage per call unless the component caches it; NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAppTipRecordStorage(
            mContextProvider.get(), appTipRecordDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor.
   */
  public static Factory<AppTipRecordStorage> create(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<AppTipRecordDao> appTipRecordDaoProvider) {
    return new ApplicationModule_ProvideAppTipRecordStorageFactory(
        module, mContextProvider, appTipRecordDaoProvider);
  }
}
