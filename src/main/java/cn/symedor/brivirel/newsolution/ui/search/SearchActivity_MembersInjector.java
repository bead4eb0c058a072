/*
 * Fills SearchActivity's injected presenter field from a provider. DaggerSearchComponent creates
 * this injector with its memoized presenter provider, so each injection through that component
 * receives the same SearchPresenter.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> mSearchPresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> mSearchPresenterProvider) {
    this.mSearchPresenterProvider = mSearchPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> mSearchPresenterProvider) {
    return new SearchActivity_MembersInjector(mSearchPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null activity is rejected with a NullPointerException; the static injectMSearchPresenter
    // below skips this check and sets the field directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSearchPresenter = mSearchPresenterProvider.get();
  }

  public static void injectMSearchPresenter(
      SearchActivity instance, Provider<SearchPresenter> mSearchPresenterProvider) {
    instance.mSearchPresenter = mSearchPresenterProvider.get();
  }
}
