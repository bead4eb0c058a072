/*
 * Adapts DBModule.getGroupMemberRelationDao to Dagger's Factory interface: each get() takes a
 * DaoSession from its provider and returns the GroupMemberRelationDao the module makes from it.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.db.dao.DaoSession;
import cn.symedor.brivirel.newsolution.db.dao.GroupMemberRelationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetGroupMemberRelationDaoFactory
    implements Factory<GroupMemberRelationDao> {
  private final DBModule module;

  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetGroupMemberRelationDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public GroupMemberRelationDao get() {
    // No caching here: the module runs per call, so reuse comes from the component's scoping; a
    // null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getGroupMemberRelationDao(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<GroupMemberRelationDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetGroupMemberRelationDaoFactory(module, sessionProvider);
  }
}
