/*
 * Fills GroupBizMsgActivity's two API fields from providers: injectMembers sets both, and the
 * static helpers set one field each. Each call reads the provider's get() again.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupBizMsgActivity_MembersInjector implements MembersInjector<GroupBizMsgActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

  public GroupBizMsgActivity_MembersInjector(
      Provider<SymeDorApi> mSymeDorApiProvider, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
    this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
  }

  public static MembersInjector<GroupBizMsgActivity> create(
      Provider<SymeDorApi> mSymeDorApiProvider, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    return new GroupBizMsgActivity_MembersInjector(mSymeDorApiProvider, mSymeDorZuesApiProvider);
  }

  @Override
  public void injectMembers(GroupBizMsgActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }

  /**
   * Sets only mSymeDorApi and leaves the other field as it is.
   */
  public static void injectMSymeDorApi(
      GroupBizMsgActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Like injectMSymeDorApi but for mSymeDorZuesApi; neither helper checks instance for null.
   */
  public static void injectMSymeDorZuesApi(
      GroupBizMsgActivity instance, Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }
}
