/*
 * Adapts ApplicationModule.provideGroupDataStorage to Dagger's Factory interface, building a
 * GroupDataStorage from a GroupDataDao drawn from its provider.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.db.dao.GroupDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGroupDataStorageFactory
    implements Factory<GroupDataStorage> {
  private final ApplicationModule module;

  /**
   * Read on every get(), so which DAO instance is used depends on how the component scopes that
   * binding.
   */
  private final Provider<GroupDataDao> groupDataDaoProvider;

  public ApplicationModule_ProvideGroupDataStorageFactory(
      ApplicationModule module, Provider<GroupDataDao> groupDataDaoProvider) {
    this.module = module;
    this.groupDataDaoProvider = groupDataDaoProvider;
  }

  @Override
  public GroupDataStorage get() {
    // A null return from the module raises NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideGroupDataStorage(groupDataDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<GroupDataStorage> create(
      ApplicationModule module, Provider<GroupDataDao> groupDataDaoProvider) {
    return new ApplicationModule_ProvideGroupDataStorageFactory(module, groupDataDaoProvider);
  }
}
