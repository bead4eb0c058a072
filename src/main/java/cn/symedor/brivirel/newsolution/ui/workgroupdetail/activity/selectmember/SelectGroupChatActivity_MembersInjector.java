/*
 * Dagger injector that assigns a SymeDorApi from its provider to
 * SelectGroupChatActivity.mSymeDorApi, through either injectMembers or the static helper.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets mSymeDorApi, so that field must stay non-private and keep its type.
 */
public final class SelectGroupChatActivity_MembersInjector implements MembersInjector<SelectGroupChatActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public SelectGroupChatActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<SelectGroupChatActivity> create(
      Provider<SymeDorApi> mSymeDorApiProvider) {
    return new SelectGroupChatActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(SelectGroupChatActivity instance) {
    // Fails fast on null, before asking the provider for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that yields a shared or a new instance depends on
    // the provider's scope.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  public static void injectMSymeDorApi(
      SelectGroupChatActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    // Unlike injectMembers, this helper has no null check, so a null instance fails on the field
    // assignment.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
