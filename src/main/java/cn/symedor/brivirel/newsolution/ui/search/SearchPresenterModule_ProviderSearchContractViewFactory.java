/*
 * Lets the injector obtain the search view from a SearchPresenterModule on each request. get calls
 * the module's provider method and throws if it returns null. create wraps a module in a new
 * factory.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchPresenterModule_ProviderSearchContractViewFactory
        implements Factory<SearchContract.View> {
    private final SearchPresenterModule module;

    public SearchPresenterModule_ProviderSearchContractViewFactory(
            SearchPresenterModule module) {
        this.module = module;
    }

    @Override
    public SearchContract.View get() {
        return Preconditions.checkNotNull(
                module.providerSearchContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchContract.View> create(SearchPresenterModule module) {
        return new SearchPresenterModule_ProviderSearchContractViewFactory(module);
    }
}
