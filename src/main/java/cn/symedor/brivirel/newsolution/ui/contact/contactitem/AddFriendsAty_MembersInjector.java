/*
 * Fills the mSymeDorApi field of an AddFriendsAty from a Provider held at construction.
 * DaggerAddFriendsComponent builds it through create and calls injectMembers from its inject
 * method.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFriendsAty_MembersInjector implements MembersInjector<AddFriendsAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public AddFriendsAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<AddFriendsAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new AddFriendsAty_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(AddFriendsAty instance) {
    // A null target is rejected before the provider is queried or any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Static variant takes the provider on each call and has no null check, so a null instance
   * throws on the field write.
   */
  public static void injectMSymeDorApi(
      AddFriendsAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
