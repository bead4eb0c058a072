/*
 * Adapts DBModule.getAppGlobalDataDao to Dagger's Factory interface: every get() obtains a
 * DaoSession from its provider and asks the module for the AppGlobalDataDao built on it.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.db.dao.AppGlobalDataDao;
import cn.symedor.brivirel.newsolution.db.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetAppGlobalDataDaoFactory implements Factory<AppGlobalDataDao> {
  private final DBModule module;

  /**
   * Queried on every get(), so which session backs the DAO depends on how the component scopes the
   * DaoSession binding.
   */
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetAppGlobalDataDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppGlobalDataDao get() {
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.getAppGlobalDataDao(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppGlobalDataDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetAppGlobalDataDaoFactory(module, sessionProvider);
  }
}
