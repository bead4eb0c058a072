/*
 * Puts a SymeDorApi into CreateRemarkFloorActivity's injected field. DaggerRemarkFloorComponent
 * creates one instance with its shared provider, and its inject calls injectMembers, which rejects
 * a null activity. The static injectMSymeDorApi sets the field on a given instance without that
 * check. The provider is asked on every call.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns CreateRemarkFloorActivity.mSymeDorApi directly, so that field must stay non-private.
 */
public final class CreateRemarkFloorActivity_MembersInjector
    implements MembersInjector<CreateRemarkFloorActivity> {
  /**
   * The component passes this same provider instance to its other two injectors as well.
   */
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public CreateRemarkFloorActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<CreateRemarkFloorActivity> create(
      Provider<SymeDorApi> mSymeDorApiProvider) {
    return new CreateRemarkFloorActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(CreateRemarkFloorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorApi(
      CreateRemarkFloorActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
