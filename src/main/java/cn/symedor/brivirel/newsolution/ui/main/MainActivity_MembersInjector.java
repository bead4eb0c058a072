package cn.symedor.brivirel.newsolution.ui.main;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mMainPresenterProvider;

  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mMainPresenterProvider, Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mMainPresenterProvider = mMainPresenterProvider;
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mMainPresenterProvider, Provider<SymeDorApi> mSymeDorApiProvider) {
    return new MainActivity_MembersInjector(mMainPresenterProvider, mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMainPresenter = mMainPresenterProvider.get();
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
