package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemarkFloorDetailActivity_MembersInjector implements MembersInjector<RemarkFloorDetailActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public RemarkFloorDetailActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {  
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<RemarkFloorDetailActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {  
      return new RemarkFloorDetailActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(RemarkFloorDetailActivity instance) {  
    // Injecting into null fails fast with an explicit message instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider once per injection. Whether the same SymeDorApi is returned each time
    // depends on how the provider is bound.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Sets only mSymeDorApi and, unlike injectMembers, does not check instance for null.
   */
  public static void injectMSymeDorApi(RemarkFloorDetailActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {  
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
