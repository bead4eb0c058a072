/*
 * Builds AnnouncementCreatePresenter instances for Dagger. It holds four providers, and on each
 * get call it takes one value from each and passes them to the presenter constructor. It keeps no
 * instance of its own. The component wraps it in DoubleCheck when a single shared presenter is
 * wanted.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementCreatePresenter_Factory
    implements Factory<AnnouncementCreatePresenter> {
  private final Provider<SymeDorApi> symeDorApiProvider;

  private final Provider<GroupDataStorage> groupDataStorageProvider;

  private final Provider<AnnouncementCreateContract.View> viewProvider;

  private final Provider<Activity> activityProvider;

  public AnnouncementCreatePresenter_Factory(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<GroupDataStorage> groupDataStorageProvider,
      Provider<AnnouncementCreateContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    this.symeDorApiProvider = symeDorApiProvider;
    this.groupDataStorageProvider = groupDataStorageProvider;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public AnnouncementCreatePresenter get() {
    // Every call asks each provider again and constructs a new presenter. The arguments must stay
    // in the constructor's order: api, storage, view, activity.
    return new AnnouncementCreatePresenter(
        symeDorApiProvider.get(),
        groupDataStorageProvider.get(),
        viewProvider.get(),
        activityProvider.get());
  }

  /**
   * Static entry point used by the generated component. It has the same effect as calling the
   * constructor directly.
   */
  public static Factory<AnnouncementCreatePresenter> create(
      Provider<SymeDorApi> symeDorApiProvider,
      Provider<GroupDataStorage> groupDataStorageProvider,
      Provider<AnnouncementCreateContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    return new AnnouncementCreatePresenter_Factory(
        symeDorApiProvider, groupDataStorageProvider, viewProvider, activityProvider);
  }
}
