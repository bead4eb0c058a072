/*
 * Implements CardComponent by wiring a Provider that forwards to
 * ApplicationComponent.getSymeDorApi() into CardActivity_MembersInjector, and inject() passes the
 * activity to that injector. Create it through builder(): applicationComponent(...) must be
 * called, or build() throws IllegalStateException. initialize() then creates the provider and the
 * injector once for this component.
 */
package cn.symedor.brivirel.newsolution.ui.ercode.card;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCardComponent implements CardComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;
  private MembersInjector<CardActivity> cardActivityMembersInjector;

  private DaggerCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          // Copied from the Builder when initialize runs, so calling applicationComponent(...) on
          // the Builder afterwards does not reach this factory.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // Each get() delegates with no caching here. A null from getSymeDorApi() throws rather
            // than injecting null.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cardActivityMembersInjector =
        CardActivity_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(CardActivity activity) {
    cardActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public CardComponent build() {
      // Checked in build() and not at the first inject, so a missing dependency fails before any
      // activity is touched.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardComponent(this);
    }

    /**
     * Only checks that the module is non-null and then discards it; nothing in this class reads
     * ActivityModule.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here through checkNotNull, so build() only sees null when this
      // method was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
