/*
 * Adapts DBModule.getContactDataDao to Dagger's Factory interface: get() fetches a DaoSession and
 * hands it to the module, which returns the ContactDataDao.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.db.dao.ContactDataDao;
import cn.symedor.brivirel.newsolution.db.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetContactDataDaoFactory implements Factory<ContactDataDao> {
  private final DBModule module;

  /**
   * Read on every get(); the component decides whether it yields one shared session.
   */
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetContactDataDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ContactDataDao get() {
    // Rejects a null DAO with NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getContactDataDao(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<ContactDataDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetContactDataDaoFactory(module, sessionProvider);
  }
}
