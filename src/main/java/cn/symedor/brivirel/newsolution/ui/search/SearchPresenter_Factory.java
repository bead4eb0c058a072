/*
 * Builds a SearchPresenter on each get call from an API, user storage, view and activity, taken
 * from four providers supplied at creation. Each call constructs a new presenter, and that
 * presenter registers itself with the view it receives.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
    private final Provider<SymeDorApi> symeDorApiProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<SearchContract.View> viewProvider;
    private final Provider<Activity> activityProvider;

    public SearchPresenter_Factory(Provider<SymeDorApi> symeDorApiProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<SearchContract.View> viewProvider,
            Provider<Activity> activityProvider) {
        this.symeDorApiProvider = symeDorApiProvider;
        this.userStorageProvider = userStorageProvider;
        this.viewProvider = viewProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public SearchPresenter get() {
        // The arguments follow the presenter constructor's order. The providers are asked for
        // values only here, not when the factory is built.
        return new SearchPresenter(
                symeDorApiProvider.get(),
                userStorageProvider.get(),
                viewProvider.get(),
                activityProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor with these four providers.
     */
    public static Factory<SearchPresenter> create(
            Provider<SymeDorApi> symeDorApiProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<SearchContract.View> viewProvider,
            Provider<Activity> activityProvider) {
        return new SearchPresenter_Factory(
                symeDorApiProvider, userStorageProvider, viewProvider, activityProvider);
    }
}
