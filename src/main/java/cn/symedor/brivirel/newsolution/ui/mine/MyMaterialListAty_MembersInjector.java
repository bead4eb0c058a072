/*
 * Fills MyMaterialListAty's injected mSymeDorApi field from the SymeDorApi provider it holds.
 * injectMembers rejects a null activity. The static injectMSymeDorApi makes the same assignment
 * from the provider it is given, without that null check.
 */
package cn.symedor.brivirel.newsolution.ui.mine;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMaterialListAty_MembersInjector implements MembersInjector<MyMaterialListAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public MyMaterialListAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<MyMaterialListAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new MyMaterialListAty_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(MyMaterialListAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection. Whether this returns a shared instance depends on how the
    // provider is scoped.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorApi(MyMaterialListAty instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
