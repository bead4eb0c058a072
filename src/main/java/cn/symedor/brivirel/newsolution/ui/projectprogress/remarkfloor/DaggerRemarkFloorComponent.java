package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One component serves RemarkFloorActivity, RemarkFloorDetailActivity and
 * CreateRemarkFloorActivity. All three receive SymeDorApi through the same provider.
 */
public final class DaggerRemarkFloorComponent implements RemarkFloorComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<RemarkFloorActivity> remarkFloorActivityMembersInjector;

  private MembersInjector<RemarkFloorDetailActivity> remarkFloorDetailActivityMembersInjector;

  private MembersInjector<CreateRemarkFloorActivity> createRemarkFloorActivityMembersInjector;

  private DaggerRemarkFloorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The provider keeps the application component captured at build time and calls
    // getSymeDorApi() on every get(). A null result throws NullPointerException with the message
    // below instead of being injected.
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

    // Every injector shares getSymeDorApiProvider, so it must be assigned before these create
    // calls.
    this.remarkFloorActivityMembersInjector =
        RemarkFloorActivity_MembersInjector.create(getSymeDorApiProvider);

    this.remarkFloorDetailActivityMembersInjector =
        RemarkFloorDetailActivity_MembersInjector.create(getSymeDorApiProvider);

    this.createRemarkFloorActivityMembersInjector =
        CreateRemarkFloorActivity_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(RemarkFloorActivity activity) {
    remarkFloorActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RemarkFloorDetailActivity activity) {
    remarkFloorDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateRemarkFloorActivity activity) {
    createRemarkFloorActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * applicationComponent is the only required input. Without it, build() throws
     * IllegalStateException.
     */
    public RemarkFloorComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRemarkFloorComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is null-checked and then discarded.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
