package cn.symedor.brivirel.newsolution.ui.projectprogress.floorstatus;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloorStatusActivity_MembersInjector implements MembersInjector<FloorStatusActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public FloorStatusActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<FloorStatusActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new FloorStatusActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(FloorStatusActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
