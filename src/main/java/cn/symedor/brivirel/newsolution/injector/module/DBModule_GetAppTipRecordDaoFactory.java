/*
 * Adapts DBModule.getAppTipRecordDao to Dagger's Factory interface, passing the DaoSession from
 * its provider to the module on each get().
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.db.dao.AppTipRecordDao;
import cn.symedor.brivirel.newsolution.db.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetAppTipRecordDaoFactory implements Factory<AppTipRecordDao> {
  private final DBModule module;

  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetAppTipRecordDaoFactory(DBModule module, Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppTipRecordDao get() {
    // Calls the module afresh every time; reuse is up to the component's scoping, and a null
    // return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getAppTipRecordDao(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<AppTipRecordDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetAppTipRecordDaoFactory(module, sessionProvider);
  }
}
