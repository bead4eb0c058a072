package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.db.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDaoMasterFactory implements Factory<DaoMaster> {
  private final DBModule module;

  private final Provider<DaoMaster.DevOpenHelper> helperProvider;

  public DBModule_ProvideDaoMasterFactory(DBModule module, Provider<DaoMaster.DevOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public DaoMaster get() {
    return Preconditions.checkNotNull(
        module.provideDaoMaster(helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoMaster> create(DBModule module, Provider<DaoMaster.DevOpenHelper> helperProvider) {
    return new DBModule_ProvideDaoMasterFactory(module, helperProvider);
  }
}
