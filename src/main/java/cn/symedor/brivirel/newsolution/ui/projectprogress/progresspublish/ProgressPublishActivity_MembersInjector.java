/*
 * Puts a SymeDorApi into ProgressPublishActivity's injected field. DaggerProgressPublishComponent
 * builds one instance through create with its provider, and its inject calls injectMembers, which
 * rejects a null activity. The static injectMSymeDorApi sets the same field on a given instance
 * without that null check. The provider is asked on every call, so each injection takes whatever
 * the provider returns at that moment.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.progresspublish;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns ProgressPublishActivity.mSymeDorApi directly, so that field must stay non-private.
 */
public final class ProgressPublishActivity_MembersInjector
    implements MembersInjector<ProgressPublishActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public ProgressPublishActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<ProgressPublishActivity> create(
      Provider<SymeDorApi> mSymeDorApiProvider) {
    return new ProgressPublishActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(ProgressPublishActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorApi(
      ProgressPublishActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
