/*
 * Fills AssistMessageAty's two injected API fields from Dagger providers. The component creates it
 * once through create with both providers, then calls injectMembers for each activity, which takes
 * a fresh get() from each provider. The two static methods set a single field from a given
 * provider. Passing null to injectMembers throws NullPointerException before any field is touched.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssistMessageAty_MembersInjector
    implements MembersInjector<AssistMessageAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

  public AssistMessageAty_MembersInjector(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
    this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
  }

  public static MembersInjector<AssistMessageAty> create(
      Provider<SymeDorApi> mSymeDorApiProvider,
      Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    return new AssistMessageAty_MembersInjector(mSymeDorApiProvider, mSymeDorZuesApiProvider);
  }

  @Override
  public void injectMembers(AssistMessageAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment works because the activity's injected fields are package-private and
    // this class is in the same package.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }

  public static void injectMSymeDorApi(
      AssistMessageAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorZuesApi(
      AssistMessageAty instance, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }
}
