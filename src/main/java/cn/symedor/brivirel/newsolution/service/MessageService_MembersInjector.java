/*
 * Fills the two dependency fields of a MessageService from Dagger providers. The instance form
 * keeps both providers and sets both fields in injectMembers. The static helpers each set one
 * field from a provider the caller passes in. Every injection calls get() on the provider, so the
 * provider, not this class, decides whether the field gets a new or a shared object.
 */
package cn.symedor.brivirel.newsolution.service;

import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageService_MembersInjector implements MembersInjector<MessageService> {
  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public MessageService_MembersInjector(
      Provider<UserStorage> mUserStorageProvider, Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mUserStorageProvider = mUserStorageProvider;
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<MessageService> create(
      Provider<UserStorage> mUserStorageProvider, Provider<SymeDorApi> mSymeDorApiProvider) {
    return new MessageService_MembersInjector(mUserStorageProvider, mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(MessageService instance) {
    // Rejects a null target with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMUserStorage(
      MessageService instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMSymeDorApi(
      MessageService instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
