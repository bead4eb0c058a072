/*
 * Implements PhotoCreateComponent by wiring providers together. The API comes from
 * ApplicationComponent, the contract View from PhotoCreatePresenterModule and the Activity from
 * ActivityModule; these three feed a PhotoCreatePresenter. builder collects the three
 * dependencies, build checks them, and the constructor runs initialize once. initialize creates
 * the providers in dependency order, before the members injectors that read the presenter
 * provider. Each inject method then only delegates to the matching injector.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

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

public final class DaggerPhotoCreateComponent implements PhotoCreateComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<PhotoCreateContract.View> providerPhotoContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<PhotoCreatePresenter> photoCreatePresenterProvider;

  private MembersInjector<ApprovalPhotoActivity> approvalPhotoActivityMembersInjector;

  private MembersInjector<ApprovalCommonActivity> approvalCommonActivityMembersInjector;

  private MembersInjector<ApprovalSendGoodsPhotoActivity> approvalSendGoodsPhotoActivityMembersInjector;

  private DaggerPhotoCreateComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Asks the application component for the API on every get and refuses a null answer.
    this.getSymeDorApiProvider = new Factory<SymeDorApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SymeDorApi get() {  
        return Preconditions.checkNotNull(
            applicationComponent.getSymeDorApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.providerPhotoContractViewProvider = PhotoCreatePresenterModule_ProviderPhotoContractViewFactory.create(builder.photoCreatePresenterModule);

    // DoubleCheck caches the first value, so this component hands out a single Activity instance.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    
    // Also cached, so all three injectors of this component share one presenter, and a new
    // component instance gets a new presenter. Its three inputs must already exist, which is why
    // they are created above.
    this.photoCreatePresenterProvider = DoubleCheck.provider(PhotoCreatePresenter_Factory.create(getSymeDorApiProvider, providerPhotoContractViewProvider, provideActivityProvider));

    // All three injectors take the same presenter provider, so that provider has to exist before
    // this line.
    this.approvalPhotoActivityMembersInjector = ApprovalPhotoActivity_MembersInjector.create(photoCreatePresenterProvider);

    this.approvalCommonActivityMembersInjector = ApprovalCommonActivity_MembersInjector.create(photoCreatePresenterProvider);

    this.approvalSendGoodsPhotoActivityMembersInjector = ApprovalSendGoodsPhotoActivity_MembersInjector.create(photoCreatePresenterProvider);
  }

  @Override
  public void inject(ApprovalPhotoActivity activity) {  
    approvalPhotoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApprovalCommonActivity activity) {  
    approvalCommonActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApprovalSendGoodsPhotoActivity activity) {  
    approvalSendGoodsPhotoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PhotoCreatePresenterModule photoCreatePresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    /**
     * Every dependency is mandatory; a missing one fails here, with the class name in the message,
     * rather than later inside a get.
     */
    public PhotoCreateComponent build() {  
      if (photoCreatePresenterModule == null) {
        throw new IllegalStateException(PhotoCreatePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoCreateComponent(this);
    }

    public Builder photoCreatePresenterModule(PhotoCreatePresenterModule photoCreatePresenterModule) {  
      // Null is rejected at set time, so build's null checks only catch setters that were never
      // called.
      this.photoCreatePresenterModule = Preconditions.checkNotNull(photoCreatePresenterModule);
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
