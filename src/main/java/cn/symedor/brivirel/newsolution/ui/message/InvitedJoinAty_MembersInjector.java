/*
 * Sets InvitedJoinAty's mSymeDorApi field from a provider, calling get() once for each injection.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitedJoinAty_MembersInjector implements MembersInjector<InvitedJoinAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public InvitedJoinAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<InvitedJoinAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new InvitedJoinAty_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(InvitedJoinAty instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Sets only this one field. Unlike injectMembers, it does no explicit null check on instance.
   */
  public static void injectMSymeDorApi(
      InvitedJoinAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
