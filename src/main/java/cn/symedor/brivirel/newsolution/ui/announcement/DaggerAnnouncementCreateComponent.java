/*
 * Wires the object graph for the announcement-creation screen. The Builder collects the presenter
 * module, the activity module and the application component, and build refuses to continue until
 * all three are set. initialize chains the providers: the api and group storage come from the
 * application component, the view from the presenter module and the activity from the activity
 * module. These feed the presenter factory, whose provider feeds the members injector that inject
 * uses on an AnnouncementCreateActivity. The activity and presenter providers are memoized, so
 * each component instance hands out one of each.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAnnouncementCreateComponent implements AnnouncementCreateComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<GroupDataStorage> getGroupDataStorageProvider;

  private Provider<AnnouncementCreateContract.View> providerAnnouncementCreateContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<AnnouncementCreatePresenter> announcementCreatePresenterProvider;

  private MembersInjector<AnnouncementCreateActivity> announcementCreateActivityMembersInjector;

  private DaggerAnnouncementCreateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // An anonymous factory captures the application component when initialize runs and asks it for
    // the api on every get. It does no caching, so any caching happens inside the application
    // component.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // A null from getSymeDorApi makes checkNotNull throw a NullPointerException with this
            // message, so a null never reaches the presenter.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern for group storage: the captured application component is queried on each get,
    // and a null result is rejected here.
    this.getGroupDataStorageProvider =
        new Factory<GroupDataStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupDataStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupDataStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providerAnnouncementCreateContractViewProvider =
        AnnouncementCreatePresenterModule_ProviderAnnouncementCreateContractViewFactory.create(
            builder.announcementCreatePresenterModule);

    // DoubleCheck memoizes the module's factory, so the activity is obtained once per component
    // instance and then reused.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // The presenter is memoized as well, so repeated injections from this component get the same
    // presenter. That presenter keeps the view and activity it received on the first get.
    this.announcementCreatePresenterProvider =
        DoubleCheck.provider(
            AnnouncementCreatePresenter_Factory.create(
                getSymeDorApiProvider,
                getGroupDataStorageProvider,
                providerAnnouncementCreateContractViewProvider,
                provideActivityProvider));

    this.announcementCreateActivityMembersInjector =
        AnnouncementCreateActivity_MembersInjector.create(announcementCreatePresenterProvider);
  }

  /**
   * Fills the activity's injected members from the memoized presenter provider. The constructor
   * has already run initialize, so every provider is in place by the time this is called.
   */
  @Override
  public void inject(AnnouncementCreateActivity activity) {
    announcementCreateActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AnnouncementCreatePresenterModule announcementCreatePresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The checks run in a fixed order, so when several inputs are missing, the exception names
     * only the first. For example, if only applicationComponent was set, the message names
     * AnnouncementCreatePresenterModule.
     */
    public AnnouncementCreateComponent build() {
      if (announcementCreatePresenterModule == null) {
        throw new IllegalStateException(
            AnnouncementCreatePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnnouncementCreateComponent(this);
    }

    public Builder announcementCreatePresenterModule(
        AnnouncementCreatePresenterModule announcementCreatePresenterModule) {
      // Each setter rejects null at once, so the null checks in build only catch setters that were
      // never called.
      this.announcementCreatePresenterModule = Preconditions.checkNotNull(announcementCreatePresenterModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
