/*
 * Adapts ApplicationModule.provideUserStorage to Dagger's Factory interface: each get() pulls a
 * Context and a UserDao from the stored providers and passes them to the module.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import android.content.Context;

import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserStorageFactory implements Factory<UserStorage> {
  private final ApplicationModule module;

  /**
   * In ApplicationModule the Context binding is the application context, not the one the module
   * was constructed with.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<UserDao> userDaoProvider;

  public ApplicationModule_ProvideUserStorageFactory(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<UserDao> userDaoProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserStorage get() {
    // Runs the module method anew per call; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideUserStorage(mContextProvider.get(), userDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<UserStorage> create(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<UserDao> userDaoProvider) {
    return new ApplicationModule_ProvideUserStorageFactory(
        module, mContextProvider, userDaoProvider);
  }
}
