package cn.symedor.brivirel;

import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.MessageDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnionApplication_MembersInjector implements MembersInjector<UnionApplication> {
  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<ContactStorage> mContactStorageProvider;

  private final Provider<GroupDataStorage> mGroupDataStorageProvider;

  private final Provider<MessageDataStorage> mMessageDataStorageProvider;

  public UnionApplication_MembersInjector(Provider<UserStorage> mUserStorageProvider, Provider<ContactStorage> mContactStorageProvider, Provider<GroupDataStorage> mGroupDataStorageProvider, Provider<MessageDataStorage> mMessageDataStorageProvider) {
    this.mUserStorageProvider = mUserStorageProvider;
    this.mContactStorageProvider = mContactStorageProvider;
    this.mGroupDataStorageProvider = mGroupDataStorageProvider;
    this.mMessageDataStorageProvider = mMessageDataStorageProvider;
  }

  public static MembersInjector<UnionApplication> create(Provider<UserStorage> mUserStorageProvider, Provider<ContactStorage> mContactStorageProvider, Provider<GroupDataStorage> mGroupDataStorageProvider, Provider<MessageDataStorage> mMessageDataStorageProvider) {
    return new UnionApplication_MembersInjector(mUserStorageProvider, mContactStorageProvider, mGroupDataStorageProvider, mMessageDataStorageProvider);
  }

  @Override
  public void injectMembers(UnionApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mContactStorage = mContactStorageProvider.get();
    instance.mGroupDataStorage = mGroupDataStorageProvider.get();
    instance.mMessageDataStorage = mMessageDataStorageProvider.get();
  }
}
