/*
 * Adapts DBModule.provideDevOpenHelper to Dagger's Factory interface: every get() passes the
 * Context from its provider to the module and returns the DaoMaster.DevOpenHelper it creates.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import android.content.Context;

import cn.symedor.brivirel.newsolution.db.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDevOpenHelperFactory
    implements Factory<DaoMaster.DevOpenHelper> {
  private final DBModule module;

  /**
   * Supplies whichever Context the component binds; in ApplicationModule that binding is the
   * application context.
   */
  private final Provider<Context> contextProvider;

  public DBModule_ProvideDevOpenHelperFactory(DBModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoMaster.DevOpenHelper get() {
    // A null helper throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDevOpenHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoMaster.DevOpenHelper> create(
      DBModule module, Provider<Context> contextProvider) {
    return new DBModule_ProvideDevOpenHelperFactory(module, contextProvider);
  }
}
