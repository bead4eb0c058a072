/*
 * Dagger component that builds the presenter graph for FillInBasicActivity. Its Builder collects
 * an ApplicationComponent, an ActivityModule and a FillInBasicPresenterModule, and build refuses
 * to proceed without all three. initialize assigns the providers so that each dependency exists
 * before anything that needs it. inject hands the cached presenter provider to the members
 * injector, which sets the activity's field.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFillInBasicComponent implements FillInBasicComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<FillInBasicContract.View> providerFillInBasicContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<FillInBasicPresenter> fillInBasicPresenterProvider;

  private MembersInjector<FillInBasicActivity> fillInBasicActivityMembersInjector;

  private DaggerFillInBasicComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Asks the application component again on every get, and turns a null API into an exception
    // with the message shown.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SymeDorApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck, so each get calls into the module factory again.
    this.providerFillInBasicContractViewProvider =
        FillInBasicPresenterModule_ProviderFillInBasicContractViewFactory.create(
            builder.fillInBasicPresenterModule);

    // DoubleCheck caches the first result, so one Activity instance is shared for the component's
    // lifetime.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Also cached, giving one presenter per component. It is built from the API, view and activity
    // providers above, which must already be assigned.
    this.fillInBasicPresenterProvider =
        DoubleCheck.provider(
            FillInBasicPresenter_Factory.create(
                getSymeDorApiProvider,
                providerFillInBasicContractViewProvider,
                provideActivityProvider));

    this.fillInBasicActivityMembersInjector =
        FillInBasicActivity_MembersInjector.create(fillInBasicPresenterProvider);
  }

  @Override
  public void inject(FillInBasicActivity fillInBasicActivity) {
    fillInBasicActivityMembersInjector.injectMembers(fillInBasicActivity);
  }

  public static final class Builder {
    private FillInBasicPresenterModule fillInBasicPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * All three inputs are required, and the first missing one produces an IllegalStateException
     * naming its class.
     */
    public FillInBasicComponent build() {
      if (fillInBasicPresenterModule == null) {
        throw new IllegalStateException(
            FillInBasicPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFillInBasicComponent(this);
    }

    public Builder fillInBasicPresenterModule(
        FillInBasicPresenterModule fillInBasicPresenterModule) {
      // A null is rejected here, when the setter is called, rather than later in build.
      this.fillInBasicPresenterModule = Preconditions.checkNotNull(fillInBasicPresenterModule);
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
