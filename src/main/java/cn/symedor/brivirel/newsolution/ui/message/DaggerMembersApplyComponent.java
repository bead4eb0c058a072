/*
 * Supplies a MembersApplyAty with its two API clients, both taken from the application component.
 * The Builder requires an ApplicationComponent. build passes the builder to initialize, which
 * wraps getSymeDorApi and getNewSymeDorApi in providers and hands both to
 * MembersApplyAty_MembersInjector. inject simply delegates to that injector.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMembersApplyComponent implements MembersApplyComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;
  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;
  private MembersInjector<MembersApplyAty> membersApplyAtyMembersInjector;

  private DaggerMembersApplyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          // The application component is copied out of the builder when initialize runs, so
          // changing the builder afterwards does not affect this provider.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // Every get call goes back to the application component; this provider keeps no
            // instance of its own.
            SymeDorApi returnValue = applicationComponent.getSymeDorApi();
            // A null from the application component fails here with a NullPointerException instead
            // of being injected.
            if (returnValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnValue;
          }
        };

    this.getNewSymeDorApiProvider =
        new Factory<SymeDorZuesApi>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SymeDorZuesApi get() {
            // getNewSymeDorApi supplies the second client type, SymeDorZuesApi, under the same
            // rule that null is refused.
            SymeDorZuesApi returnValue = applicationComponent.getNewSymeDorApi();
            if (returnValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnValue;
          }
        };

    // The provider order here must match the order MembersApplyAty_MembersInjector.create expects:
    // SymeDorApi first, then SymeDorZuesApi.
    this.membersApplyAtyMembersInjector =
        MembersApplyAty_MembersInjector.create(
            getSymeDorApiProvider,
            getNewSymeDorApiProvider);
  }

  @Override
  public void inject(MembersApplyAty membersApplyAty) {
    // The activity instance passed in is filled in place. The injector and its providers are built
    // once per component and reused on every call.
    membersApplyAtyMembersInjector.injectMembers(membersApplyAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MembersApplyComponent build() {
      // Calling build without first setting applicationComponent fails immediately instead of
      // producing a component that cannot supply the APIs.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMembersApplyComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is checked for null and then discarded; nothing in this component reads it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument throws at once, so build can only find this field unset if the setter was
      // never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
