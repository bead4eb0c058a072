package cn.symedor.brivirel.newsolution.ui.projectprogress.progresspublish;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that injects ProgressPublishActivity. Its only binding is SymeDorApi, which comes from
 * the ApplicationComponent given to the builder.
 */
public final class DaggerProgressPublishComponent implements ProgressPublishComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<ProgressPublishActivity> progressPublishActivityMembersInjector;

  private DaggerProgressPublishComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The provider calls getSymeDorApi() on the captured application component on every get(). A
    // null result throws NullPointerException with the message below instead of being injected.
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

    this.progressPublishActivityMembersInjector =
        ProgressPublishActivity_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(ProgressPublishActivity activity) {
    progressPublishActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * applicationComponent(...) is the only required setter. Without it, build() throws
     * IllegalStateException.
     */
    public ProgressPublishComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProgressPublishComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // A null module is still rejected, although the module is otherwise ignored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
