/*
 * Sets NewAssistMsgAty's two API fields from providers. create stores both providers, and
 * injectMembers calls get() on each of them for every activity it fills. The static inject methods
 * each set one field from a provider passed in.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAssistMsgAty_MembersInjector implements MembersInjector<NewAssistMsgAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

  public NewAssistMsgAty_MembersInjector(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
    this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
  }

  public static MembersInjector<NewAssistMsgAty> create(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    return new NewAssistMsgAty_MembersInjector(mSymeDorApiProvider, mSymeDorZuesApiProvider);
  }

  @Override
  public void injectMembers(NewAssistMsgAty instance) {
    // Rejects a null instance before touching any field, so a failed call leaves no partial
    // injection behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get() result, so whether two activities share an API object depends on
    // the provider alone.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }

  public static void injectMSymeDorApi(
      NewAssistMsgAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorZuesApi(
      NewAssistMsgAty instance, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }
}
