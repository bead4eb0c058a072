/*
 * Builds the object graph for the payment request screen. Builder collects the application
 * component and the two modules, and build checks that all three were given. initialize then
 * creates the providers in dependency order, so the presenter provider can receive the API, user
 * storage, contract view and activity providers. inject passes the activity to the members
 * injector, which fills its presenter field. The API and storage are fetched from the application
 * component on each request, while the activity and presenter are created once per component.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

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

public final class DaggerPaymentCreateComponent implements PaymentCreateComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<PaymentCreateContract.View> providerPaymentContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<PaymentCreatePresenter> paymentCreatePresenterProvider;

  private MembersInjector<ApprovalPaymentActivity> approvalPaymentActivityMembersInjector;

  private DaggerPaymentCreateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get asks the application component again instead of caching, and a null result throws
    // at once.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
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

    // Left uncached, so each request goes back to the module.
    this.providerPaymentContractViewProvider =
        PaymentCreatePresenterModule_ProviderPaymentContractViewFactory.create(
            builder.paymentCreatePresenterModule);

    // DoubleCheck keeps the first instance and returns it on later calls, which makes the activity
    // and the presenter single per component.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Must come after the four providers above, because create receives them and they would
    // otherwise still be null at this point.
    this.paymentCreatePresenterProvider =
        DoubleCheck.provider(
            PaymentCreatePresenter_Factory.create(
                getSymeDorApiProvider,
                getUserStorageProvider,
                providerPaymentContractViewProvider,
                provideActivityProvider));

    // Created last because it needs the finished presenter provider.
    this.approvalPaymentActivityMembersInjector =
        ApprovalPaymentActivity_MembersInjector.create(paymentCreatePresenterProvider);
  }

  @Override
  public void inject(ApprovalPaymentActivity activity) {
    approvalPaymentActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private PaymentCreatePresenterModule paymentCreatePresenterModule;

    private ActivityModule activityModule;

    private Builder() {}

    public PaymentCreateComponent build() {
      // The checks run in this order, so when several parts are missing the message names the
      // presenter module first.
      if (paymentCreatePresenterModule == null) {
        throw new IllegalStateException(
            PaymentCreatePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaymentCreateComponent(this);
    }

    public Builder paymentCreatePresenterModule(
        PaymentCreatePresenterModule paymentCreatePresenterModule) {
      // Each setter rejects null immediately, so the checks in build only catch setters that were
      // never called.
      this.paymentCreatePresenterModule = Preconditions.checkNotNull(paymentCreatePresenterModule);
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
