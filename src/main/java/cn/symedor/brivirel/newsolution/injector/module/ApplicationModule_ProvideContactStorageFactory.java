/*
 * Adapts ApplicationModule.provideContactStorage to Dagger's Factory interface; unlike the
 * Context-taking storage factories it needs only a ContactDataDao provider.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.db.dao.ContactDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContactStorageFactory
    implements Factory<ContactStorage> {
  private final ApplicationModule module;

  private final Provider<ContactDataDao> contactDataDaoProvider;

  public ApplicationModule_ProvideContactStorageFactory(
      ApplicationModule module, Provider<ContactDataDao> contactDataDaoProvider) {
    this.module = module;
    this.contactDataDaoProvider = contactDataDaoProvider;
  }

  @Override
  public ContactStorage get() {
    // Fetches the DAO, calls the module, and throws NullPointerException with this message on a
    // null result; each call creates a new ContactStorage unless the component caches it.
    return Preconditions.checkNotNull(
        module.provideContactStorage(contactDataDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<ContactStorage> create(
      ApplicationModule module, Provider<ContactDataDao> contactDataDaoProvider) {
    return new ApplicationModule_ProvideContactStorageFactory(module, contactDataDaoProvider);
  }
}
