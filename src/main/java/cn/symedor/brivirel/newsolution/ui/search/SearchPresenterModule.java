/*
 * Supplies the search view given at construction to the injector, so the presenter receives the
 * same view instance the caller passed in.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import dagger.Module;
import dagger.Provides;

/**
 * SearchPresenterModule
 */
@Module
public class SearchPresenterModule {
    private final SearchContract.View mView;

    public SearchPresenterModule(SearchContract.View view) {
        this.mView = view;
    }

    @Provides
    SearchContract.View providerSearchContractView() {
        return this.mView;
    }
}
