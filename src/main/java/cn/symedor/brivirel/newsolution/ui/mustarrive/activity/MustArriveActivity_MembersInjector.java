package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MustArriveActivity_MembersInjector implements MembersInjector<MustArriveActivity> {
  private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

  public MustArriveActivity_MembersInjector(Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
  }

  public static MembersInjector<MustArriveActivity> create(Provider<SymeDorZuesApi> mSymeDorZuesApiProvider) {
    return new MustArriveActivity_MembersInjector(mSymeDorZuesApiProvider);
  }

  @Override
  public void injectMembers(MustArriveActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorZuesApi = mSymeDorZuesApiProvider.get();
  }
}
