/*
 * Dagger component that wires the login screen. It builds providers for the API and storage
 * objects from the application component, the login view from the presenter module and the
 * activity from the activity module, then feeds them to the presenter factory. inject hands the
 * API and the shared presenter to a LoginActivity. The Builder must receive all three dependencies
 * before build, and initialize must create each provider before any provider that takes it as
 * input.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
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

@SuppressWarnings("unchecked")
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Each of the first three providers asks the application component again on every get, so no
   * value is cached here.
   */
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<ContactStorage> getContactStorageProvider;

  private Provider<LoginContract.View> providerLoginContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // A null from the application component fails here with an exception instead of
            // reaching the presenter.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserStorageProvider =
        new Factory<UserStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getContactStorageProvider =
        new Factory<ContactStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContactStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContactStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view provider is not wrapped in DoubleCheck, so no caching is added for it here.
    this.providerLoginContractViewProvider =
        LoginPresenterModule_ProviderLoginContractViewFactory.create(
            builder.loginPresenterModule);

    // DoubleCheck keeps the first value it gets, so this component gives out one activity and,
    // below, one presenter for its whole lifetime.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // The five providers above must already be assigned, because their current values are passed
    // in at this point, and a null one would reach the factory.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(
                getSymeDorApiProvider,
                getUserStorageProvider,
                getContactStorageProvider,
                providerLoginContractViewProvider,
                provideActivityProvider));

    // The injector sets the API and the cached presenter on the activity.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(getSymeDorApiProvider, loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    // Each call injects the same presenter instance, since its provider is cached.
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the first missing dependency, checked in the order
     * presenter module, activity module, application component.
     */
    public LoginComponent build() {
      if (loginPresenterModule == null) {
        throw new IllegalStateException(
            LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      // Null is rejected here, so build only has to detect setters that were never called.
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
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
