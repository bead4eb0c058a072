/*
 * Adapts DBModule.getGroupDataDao to Dagger's Factory interface, obtaining the GroupDataDao from
 * the module with a DaoSession taken from the provider.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.db.dao.DaoSession;
import cn.symedor.brivirel.newsolution.db.dao.GroupDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetGroupDataDaoFactory implements Factory<GroupDataDao> {
  private final DBModule module;

  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetGroupDataDaoFactory(DBModule module, Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public GroupDataDao get() {
    // The session provider and module are consulted on every call; a null DAO throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getGroupDataDao(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<GroupDataDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetGroupDataDaoFactory(module, sessionProvider);
  }
}
