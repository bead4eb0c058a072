/*
 * Builds the injector for NewGoodFriendsActivity from a parent ApplicationComponent. The Builder
 * must receive that component before build() is called. The constructor then creates two
 * providers, each calling one of the parent's getters on every get(), and wraps both in the
 * activity's MembersInjector. inject() hands an activity to that injector, which fills the
 * activity's fields from the two providers.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewGoodFriendsComponent implements NewGoodFriendsComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;

  private MembersInjector<NewGoodFriendsActivity> newGoodFriendsActivityMembersInjector;

  private DaggerNewGoodFriendsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous factory copies the builder's component once, when it is created. get() calls
    // getSymeDorApi() anew each time, so nothing is cached at this level.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SymeDorApi get() {
            // A null from the parent getter becomes a NullPointerException carrying this message,
            // instead of reaching the activity.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNewSymeDorApiProvider =
        new Factory<SymeDorZuesApi>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SymeDorZuesApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNewSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Both providers must be assigned before this call, because create() receives them as
    // arguments.
    this.newGoodFriendsActivityMembersInjector =
        NewGoodFriendsActivity_MembersInjector.create(
            getSymeDorApiProvider, getNewSymeDorApiProvider);
  }

  @Override
  public void inject(NewGoodFriendsActivity activity) {
    newGoodFriendsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public NewGoodFriendsComponent build() {
      // build() refuses to run without the parent component, so each factory above always has a
      // non-null component to call.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewGoodFriendsComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is null-checked and then discarded, so calling this changes nothing in the
      // built component.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here with NullPointerException, at set time, not later in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
