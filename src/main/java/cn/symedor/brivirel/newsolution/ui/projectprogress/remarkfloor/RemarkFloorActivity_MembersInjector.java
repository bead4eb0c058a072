package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemarkFloorActivity_MembersInjector implements MembersInjector<RemarkFloorActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public RemarkFloorActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<RemarkFloorActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new RemarkFloorActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(RemarkFloorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
