package cn.symedor.brivirel.newsolution.ui.projectprogress.buildinglist;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectProgressBuildingListActivity_MembersInjector implements MembersInjector<ProjectProgressBuildingListActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public ProjectProgressBuildingListActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<ProjectProgressBuildingListActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new ProjectProgressBuildingListActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(ProjectProgressBuildingListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
