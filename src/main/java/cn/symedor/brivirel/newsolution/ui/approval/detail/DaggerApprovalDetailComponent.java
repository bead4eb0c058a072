/*
 * Wires the approval detail screen. Builder collects the presenter module, the activity module and
 * the application component, and build refuses to go on if any is missing. initialize creates the
 * providers: api and user storage are read through the application component with a null check,
 * the view comes from the presenter module, and the activity and presenter are wrapped in
 * DoubleCheck so each is made once per component. inject passes the activity to a members injector
 * that holds the presenter provider.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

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

public final class DaggerApprovalDetailComponent implements ApprovalDetailComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<ApprovalDetailContract.View> providerApprovalDetailContractViewProvider;

  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<ApprovalDetailPresenter> approvalDetailPresenterProvider;

  private MembersInjector<ApprovalDetailActivity> approvalDetailActivityMembersInjector;

  private DaggerApprovalDetailComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get asks the application component again, and a null from it fails here instead of
    // reaching the presenter constructor.
    this.getSymeDorApiProvider = new Factory<SymeDorApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SymeDorApi get() {
        SymeDorApi provided = applicationComponent.getSymeDorApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Same null-checked pass-through as the api provider, for user storage.
    this.getUserStorageProvider = new Factory<UserStorage>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserStorage get() {
        UserStorage provided = applicationComponent.getUserStorage();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.providerApprovalDetailContractViewProvider =
        ApprovalDetailPresenterModule_ProviderApprovalDetailContractViewFactory.create(
            builder.approvalDetailPresenterModule);

    // DoubleCheck keeps the first activity returned and hands the same one to every later request
    // on this component.
    this.provideActivityProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Built after its four dependencies because create takes finished providers. DoubleCheck makes
    // the presenter a single instance, so repeated inject calls share one presenter and its
    // constructor side effects on the view run once.
    this.approvalDetailPresenterProvider =
        DoubleCheck.provider(
            ApprovalDetailPresenter_Factory.create(
                getSymeDorApiProvider,
                getUserStorageProvider,
                providerApprovalDetailContractViewProvider,
                provideActivityProvider));

    // Must come after the presenter provider, which it captures at creation.
    this.approvalDetailActivityMembersInjector =
        ApprovalDetailActivity_MembersInjector.create(approvalDetailPresenterProvider);
  }

  @Override
  public void inject(ApprovalDetailActivity activity) {
    approvalDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApprovalDetailPresenterModule approvalDetailPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * All three setters are required, and a missing one throws IllegalStateException naming that
     * type.
     */
    public ApprovalDetailComponent build() {
      if (approvalDetailPresenterModule == null) {
        throw new IllegalStateException(
            ApprovalDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApprovalDetailComponent(this);
    }

    public Builder approvalDetailPresenterModule(
        ApprovalDetailPresenterModule approvalDetailPresenterModule) {
      // checkNotNull rejects a null module here, at set time, instead of at build.
      this.approvalDetailPresenterModule = Preconditions.checkNotNull(approvalDetailPresenterModule);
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
