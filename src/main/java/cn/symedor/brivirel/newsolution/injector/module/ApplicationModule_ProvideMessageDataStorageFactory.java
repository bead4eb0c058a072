/*
 * Adapts ApplicationModule.provideMessageDataStorage to Dagger's Factory interface: get() takes a
 * MessageDataDao from its provider, passes it to the module and returns the resulting storage.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.components.storage.MessageDataStorage;
import cn.symedor.brivirel.newsolution.db.dao.MessageDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMessageDataStorageFactory
    implements Factory<MessageDataStorage> {
  private final ApplicationModule module;

  private final Provider<MessageDataDao> messageDataDaoProvider;

  public ApplicationModule_ProvideMessageDataStorageFactory(
      ApplicationModule module, Provider<MessageDataDao> messageDataDaoProvider) {
    this.module = module;
    this.messageDataDaoProvider = messageDataDaoProvider;
  }

  @Override
  public MessageDataStorage get() {
    // The module method runs on every call, so a single shared storage relies on the component's
    // scoping; null makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMessageDataStorage(messageDataDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<MessageDataStorage> create(
      ApplicationModule module, Provider<MessageDataDao> messageDataDaoProvider) {
    return new ApplicationModule_ProvideMessageDataStorageFactory(module, messageDataDaoProvider);
  }
}
