/*
 * Dagger component that supplies MustArriveActivity with a SymeDorZuesApi obtained from an
 * ApplicationComponent. The Builder must be given the ApplicationComponent before build, or build
 * throws. initialize wraps that component's getNewSymeDorApi in a Factory that asks it again on
 * every get and rejects null. It then passes that provider to the activity's members injector,
 * which inject uses.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMustArriveComponent implements MustArriveComponent {
  private MembersInjector<MustArriveActivity> mustArriveActivityMembersInjector;

  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;

  private DaggerMustArriveComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Must run before inject, since it creates the injector that inject calls.
   */
  private void initialize(final Builder builder) {

    this.getNewSymeDorApiProvider =
        new Factory<SymeDorZuesApi>() {
          // Captures the component once at construction time; later changes to the builder have no
          // effect.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorZuesApi get() {
            // A null from the application component fails here with this message rather than being
            // injected.
            return Preconditions.checkNotNull(
                applicationComponent.getNewSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.mustArriveActivityMembersInjector =
        MustArriveActivity_MembersInjector.create(getNewSymeDorApiProvider);
  }

  @Override
  public void inject(MustArriveActivity activity) {
    mustArriveActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MustArriveComponent build() {
      // The application component is the only required input; without it no component can be
      // built.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMustArriveComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The argument is checked for null and then discarded; nothing is stored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null immediately, so the check in build only catches a setter that was never
      // called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
