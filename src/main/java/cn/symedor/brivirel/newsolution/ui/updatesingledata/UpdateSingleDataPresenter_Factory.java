/*
 * Builds UpdateSingleDataPresenter instances from four providers, one per constructor argument.
 * Each get() asks every provider for a value and constructs a new presenter, so the factory keeps
 * no instance itself; any sharing comes from the providers it was given. create is a static route
 * to the same constructor and returns the result as a Factory.
 */
package cn.symedor.brivirel.newsolution.ui.updatesingledata;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSingleDataPresenter_Factory implements Factory<UpdateSingleDataPresenter> {
    private final Provider<SymeDorApi> symeDorApiProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<UpdateSingleDataContract.View> updateSingleDataViewProvider;
    private final Provider<Activity> activityProvider;

    public UpdateSingleDataPresenter_Factory(
            Provider<SymeDorApi> symeDorApiProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<UpdateSingleDataContract.View> updateSingleDataViewProvider,
            Provider<Activity> activityProvider) {
        this.symeDorApiProvider = symeDorApiProvider;
        this.userStorageProvider = userStorageProvider;
        this.updateSingleDataViewProvider = updateSingleDataViewProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public UpdateSingleDataPresenter get() {
        // Providers are read in constructor order: API, storage, view, activity. The constructor
        // then calls setPresenter on the view, so each get() registers the view with a new
        // presenter.
        return new UpdateSingleDataPresenter(
                symeDorApiProvider.get(), userStorageProvider.get(), updateSingleDataViewProvider.get(), activityProvider.get());
    }

    public static Factory<UpdateSingleDataPresenter> create(
            Provider<SymeDorApi> symeDorApiProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<UpdateSingleDataContract.View> updateSingleDataViewProvider,
            Provider<Activity> activityProvider) {
        return new UpdateSingleDataPresenter_Factory(symeDorApiProvider, userStorageProvider, updateSingleDataViewProvider, activityProvider);
    }
}
