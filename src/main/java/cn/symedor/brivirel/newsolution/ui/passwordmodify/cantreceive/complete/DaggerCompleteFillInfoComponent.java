/*
 * Injects CompleteFillInfoActivity with a presenter built from three inputs: the SymeDorApi from
 * the application component, the contract view from CompleteFillInfoPresenterModule, and the
 * Activity from ActivityModule. The Builder must receive all three before build, and initialize
 * then creates the providers in dependency order. The Activity and presenter providers are wrapped
 * in DoubleCheck, so each component instance keeps one of each. The API and the view are requested
 * again on every get.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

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

public final class DaggerCompleteFillInfoComponent implements CompleteFillInfoComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<CompleteFillInfoContract.View> providerCompleteFillInfoContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<CompleteFillInfoPresenter> completeFillInfoPresenterProvider;

  private MembersInjector<CompleteFillInfoActivity> completeFillInfoActivityMembersInjector;

  private DaggerCompleteFillInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() calls getSymeDorApi on the captured application component without caching it; a
    // null return throws NullPointerException with the given message.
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

    // Not wrapped, so every get() asks the module's factory again.
    this.providerCompleteFillInfoContractViewProvider =
        CompleteFillInfoPresenterModule_ProviderCompleteFillInfoContractViewFactory.create(
            builder.completeFillInfoPresenterModule);

    // DoubleCheck keeps the first Activity returned and hands it out for the life of this
    // component.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Must come after the three providers it consumes are assigned, or the factory would capture
    // nulls; DoubleCheck means repeated inject calls on this component share one presenter.
    this.completeFillInfoPresenterProvider =
        DoubleCheck.provider(
            CompleteFillInfoPresenter_Factory.create(
                getSymeDorApiProvider,
                providerCompleteFillInfoContractViewProvider,
                provideActivityProvider));

    this.completeFillInfoActivityMembersInjector =
        CompleteFillInfoActivity_MembersInjector.create(completeFillInfoPresenterProvider);
  }

  @Override
  public void inject(CompleteFillInfoActivity completeFillInfoActivity) {
    // Delegates to the members injector, which pulls the presenter from
    // completeFillInfoPresenterProvider.
    completeFillInfoActivityMembersInjector.injectMembers(completeFillInfoActivity);
  }

  public static final class Builder {
    private CompleteFillInfoPresenterModule completeFillInfoPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The checks run in the order listed, so with several inputs missing only the first missing
     * type is named in the IllegalStateException.
     */
    public CompleteFillInfoComponent build() {
      if (completeFillInfoPresenterModule == null) {
        throw new IllegalStateException(
            CompleteFillInfoPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompleteFillInfoComponent(this);
    }

    /**
     * Each setter rejects null at once and replaces any earlier value, so the last call before
     * build wins.
     */
    public Builder completeFillInfoPresenterModule(
        CompleteFillInfoPresenterModule completeFillInfoPresenterModule) {
      this.completeFillInfoPresenterModule =
          Preconditions.checkNotNull(completeFillInfoPresenterModule);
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
