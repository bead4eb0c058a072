package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SelectContactsGroupActivity. It fills only the mSymeDorApi field, so
 * that field must stay non-private and in the same package.
 */
public final class SelectContactsGroupActivity_MembersInjector implements MembersInjector<SelectContactsGroupActivity> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public SelectContactsGroupActivity_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  /**
   * Factory that the Dagger component calls. The provider is kept and queried on every injection,
   * not once here.
   */
  public static MembersInjector<SelectContactsGroupActivity> create(Provider<SymeDorApi> mSymeDorApiProvider) {
      return new SelectContactsGroupActivity_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(SelectContactsGroupActivity instance) {
    // A null activity fails fast here instead of with a bare NullPointerException on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether two activities share one SymeDorApi depends on
    // the provider's scope.
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }

  /**
   * Static form for injecting just this field. Unlike injectMembers, it does no null check on the
   * instance.
   */
  public static void injectMSymeDorApi(SelectContactsGroupActivity instance, Provider<SymeDorApi> mSymeDorApiProvider) {
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
