/*
 * Implements GroupBizMsgComponent. The builder takes the required ApplicationComponent, initialize
 * wraps its two API getters in providers, and inject hands both providers' values to the members
 * injector, which fills the activity's fields. build throws if no application component was set.
 * Each inject call asks the application component again, so the activity gets whatever instances
 * it returns at that moment.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGroupBizMsgComponent implements GroupBizMsgComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;

  private MembersInjector<GroupBizMsgActivity> groupBizMsgActivityMembersInjector;

  private DaggerGroupBizMsgComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSymeDorApiProvider = new Factory<SymeDorApi>() {
      // Captured when initialize runs, so later changes to the builder do not affect this
      // provider.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SymeDorApi get() {
        // A null from the application component fails here with a NullPointerException instead of
        // leaving the field null.
        return Preconditions.checkNotNull(
            applicationComponent.getSymeDorApi(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNewSymeDorApiProvider = new Factory<SymeDorZuesApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SymeDorZuesApi get() {
        return Preconditions.checkNotNull(
            applicationComponent.getNewSymeDorApi(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must come after both providers are assigned, because create keeps the provider references it
    // is given.
    this.groupBizMsgActivityMembersInjector =
        GroupBizMsgActivity_MembersInjector.create(
            getSymeDorApiProvider, getNewSymeDorApiProvider);
  }

  @Override
  public void inject(GroupBizMsgActivity activity) {
    groupBizMsgActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public GroupBizMsgComponent build() {
      // The application component is the only required input; without it build throws
      // IllegalStateException.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupBizMsgComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // A null module is still rejected, but a non-null one is discarded.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
