/*
 * Builds the dependency graph for the approval-create screens and injects a presenter into
 * SendGoodsActivity or PurchaseActivity. The Builder collects the presenter module, the activity
 * module and the application component; build() refuses to continue unless all three are set.
 * initialize then chains providers: the API comes from the application component, the view comes
 * from the presenter module, and the activity comes from the activity module. These three feed the
 * presenter factory. The activity and presenter providers are wrapped in DoubleCheck, so one
 * component instance creates each of them only once and reuses it afterwards.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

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

/**
 * Description:审批创建子容器
 */
public final class DaggerApprovalCreateComponent implements ApprovalCreateComponent {
  /**
   * Each provider is assigned once in initialize and never reassigned; later providers capture
   * earlier ones, so the order of assignment matters.
   */
  private Provider<SymeDorApi> getSymeDorApiProvider;
  private Provider<ApprovalCreateContract.View> providerApprovalContractViewProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<ApprovalCreatePresenter> approvalCreatePresenterProvider;
  /**
   * Both members injectors read from the same presenter provider, so both activity types receive
   * the component's single presenter instance.
   */
  private MembersInjector<SendGoodsActivity> sendGoodsActivityMembersInjector;
  private MembersInjector<PurchaseActivity> purchaseActivityMembersInjector;

  private DaggerApprovalCreateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs from the constructor, after build() has checked that every builder field is non-null.
   */
  private void initialize(final Builder builder) {
    // Each get() asks the application component for the API again; this provider keeps no cached
    // value.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            SymeDorApi provided = applicationComponent.getSymeDorApi();
            // A null API is rejected here, at the point of use, instead of being passed on to the
            // presenter.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // This provider is not wrapped in DoubleCheck, so the module's factory runs on every request;
    // in practice it is asked only when the presenter is first built.
    this.providerApprovalContractViewProvider =
        ApprovalCreatePresenterModule_ProviderApprovalContractViewFactory.create(
            builder.approvalCreatePresenterModule);
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // DoubleCheck memoizes the presenter, so repeated inject calls on this component hand out the
    // same instance.
    this.approvalCreatePresenterProvider =
        DoubleCheck.provider(
            ApprovalCreatePresenter_Factory.create(
                getSymeDorApiProvider, providerApprovalContractViewProvider, provideActivityProvider));
    this.sendGoodsActivityMembersInjector =
        SendGoodsActivity_MembersInjector.create(approvalCreatePresenterProvider);
    this.purchaseActivityMembersInjector =
        PurchaseActivity_MembersInjector.create(approvalCreatePresenterProvider);
  }

  @Override
  public void inject(SendGoodsActivity sendGoodsActivity) {
    sendGoodsActivityMembersInjector.injectMembers(sendGoodsActivity);
  }

  @Override
  public void inject(PurchaseActivity purchaseActivity) {
    purchaseActivityMembersInjector.injectMembers(purchaseActivity);
  }

  public static final class Builder {
    private ApprovalCreatePresenterModule approvalCreatePresenterModule;
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks the fields in a fixed order and reports only the first one that is missing.
     */
    public ApprovalCreateComponent build() {
      if (approvalCreatePresenterModule == null) {
        throw new IllegalStateException(
            ApprovalCreatePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApprovalCreateComponent(this);
    }

    /**
     * checkNotNull throws at once on null, so a null module fails here instead of later in
     * build().
     */
    public Builder approvalCreatePresenterModule(ApprovalCreatePresenterModule approvalCreatePresenterModule) {
      this.approvalCreatePresenterModule = Preconditions.checkNotNull(approvalCreatePresenterModule);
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
