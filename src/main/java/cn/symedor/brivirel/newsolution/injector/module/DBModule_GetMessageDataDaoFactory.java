/*
 * Adapts DBModule.getMessageDataDao to Dagger's Factory interface, turning the DaoSession from its
 * provider into the MessageDataDao returned by the module.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.db.dao.DaoSession;
import cn.symedor.brivirel.newsolution.db.dao.MessageDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetMessageDataDaoFactory implements Factory<MessageDataDao> {
  private final DBModule module;

  /**
   * Consulted on each get(), so session reuse follows the component's scoping of DaoSession.
   */
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetMessageDataDaoFactory(DBModule module, Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MessageDataDao get() {
    // Evaluated on every call; a null DAO from the module throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.getMessageDataDao(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<MessageDataDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetMessageDataDaoFactory(module, sessionProvider);
  }
}
