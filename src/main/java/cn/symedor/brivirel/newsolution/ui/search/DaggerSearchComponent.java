/*
 * Builds the object graph that gives SearchActivity its SearchPresenter. The Builder collects
 * three required pieces: the presenter module, the activity module and the application component.
 * initialize turns them into providers: the API and user storage come from the application
 * component, the view comes from the presenter module, and the activity comes from the activity
 * module. These four feed the presenter factory, and the resulting presenter provider backs the
 * members injector that inject uses.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  private Provider<SearchContract.View> providerSearchContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must exist before the presenter factory that reads it is
   * created, and the presenter provider must exist before the injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Asks the application component again on every get instead of caching the result. A null
    // result throws a NullPointerException carrying the given message.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserStorageProvider =
        new Factory<UserStorage>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providerSearchContractViewProvider =
        SearchPresenterModule_ProviderSearchContractViewFactory.create(
            builder.searchPresenterModule);

    // DoubleCheck memoizes, so every get on this component returns the same activity. The
    // presenter below is wrapped the same way, which gives one SearchPresenter per component.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.searchPresenterProvider =
        DoubleCheck.provider(
            SearchPresenter_Factory.create(
                getSymeDorApiProvider,
                getUserStorageProvider,
                providerSearchContractViewProvider,
                provideActivityProvider));

    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(searchPresenterProvider);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  public static final class Builder {
    private SearchPresenterModule searchPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * All three setters must have been called first; the first missing piece is named in the
     * IllegalStateException.
     */
    public SearchComponent build() {
      if (searchPresenterModule == null) {
        throw new IllegalStateException(
            SearchPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    /**
     * Null is rejected at once, so the checks in build only catch setters that were never called.
     */
    public Builder searchPresenterModule(SearchPresenterModule searchPresenterModule) {
      this.searchPresenterModule = Preconditions.checkNotNull(searchPresenterModule);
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
