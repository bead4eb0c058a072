/*
 * Builds MainPresenter instances from providers of its dependencies. The factory holds one
 * provider per distinct constructor input and calls them afresh on every get. Each get therefore
 * yields a new presenter and fresh dependency lookups, so any single-instance behavior must come
 * from the providers or from a scoped wrapper around this factory. create is a static shortcut
 * that forwards the same six providers to the constructor.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.AppGlobalDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.AppTipRecordStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<SymeDorApi> symeDorApiProvider;

  private final Provider<SymeDorZuesApi> mSymeDorZuesApiProvider;

  private final Provider<AppTipRecordStorage> appTipRecordStorageProvider;

  private final Provider<AppGlobalDataStorage> appGlobalDataStorageProvider;

  /**
   * Feeds both view parameters of MainPresenter.
   */
  private final Provider<MainContract.View> mainViewAndMineViewProvider;

  private final Provider<Activity> activityProvider;

  public MainPresenter_Factory(
        Provider<SymeDorApi> symeDorApiProvider,
      Provider<SymeDorZuesApi> mSymeDorZuesApiProvider,
      Provider<AppTipRecordStorage> appTipRecordStorageProvider,
      Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
      Provider<MainContract.View> mainViewAndMineViewProvider,
      Provider<Activity> activityProvider) {
      this.symeDorApiProvider = symeDorApiProvider;  
      this.mSymeDorZuesApiProvider = mSymeDorZuesApiProvider;
      this.appTipRecordStorageProvider = appTipRecordStorageProvider;
      this.appGlobalDataStorageProvider = appGlobalDataStorageProvider;
      this.mainViewAndMineViewProvider = mainViewAndMineViewProvider;
    this.activityProvider = activityProvider;
  }

  @Override 
  public MainPresenter get() {    
      // The view provider is called twice, once for each view parameter, and whether both calls
      // return the same object is up to that provider. Argument order must match the MainPresenter
      // constructor, with SymeDorZuesApi second and Activity last.
      return new MainPresenter(symeDorApiProvider.get(),mSymeDorZuesApiProvider.get(), appTipRecordStorageProvider.get(),appGlobalDataStorageProvider.get(), mainViewAndMineViewProvider.get(),mainViewAndMineViewProvider.get(), activityProvider.get());
  }

  public static Factory<MainPresenter> create(
        Provider<SymeDorApi> symeDorApiProvider,
        Provider<SymeDorZuesApi> mSymeDorZuesApiProvider,
        Provider<AppTipRecordStorage> appTipRecordStorageProvider,
        Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
        Provider<MainContract.View> mainViewAndMineViewProvider,
      Provider<Activity> activityProvider) {
    return new MainPresenter_Factory(symeDorApiProvider,mSymeDorZuesApiProvider,appTipRecordStorageProvider, appGlobalDataStorageProvider,mainViewAndMineViewProvider,activityProvider);
  }
}
