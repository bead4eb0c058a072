package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.db.dao.DaoMaster;
import cn.symedor.brivirel.newsolution.db.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final DBModule module;

  private final Provider<DaoMaster> daoMasterProvider;

  public DBModule_ProvideDaoSessionFactory(DBModule module, Provider<DaoMaster> daoMasterProvider) {
    this.module = module;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public DaoSession get() {
    return Preconditions.checkNotNull(
        module.provideDaoSession(daoMasterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(DBModule module, Provider<DaoMaster> daoMasterProvider) {
    return new DBModule_ProvideDaoSessionFactory(module, daoMasterProvider);
  }
}
