/*
 * Supplies a NewContactsAty with its two API clients, both taken from the application component.
 * The Builder requires an ApplicationComponent. build passes the builder to initialize, which
 * wraps getSymeDorApi and getNewSymeDorApi in providers and hands both to
 * NewContactsAty_MembersInjector. inject simply delegates to that injector.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.NewContactsAty;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.NewContactsAty_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFriendApplyComponent implements FriendApplyComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;
  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;
  private MembersInjector<NewContactsAty> newContactsAtyMembersInjector;

  private DaggerFriendApplyComponent(Builder builder) {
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
            SymeDorZuesApi returnValue = applicationComponent.getNewSymeDorApi();
            if (returnValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnValue;
          }
        };

    // The providers go in this order, SymeDorApi first and then SymeDorZuesApi, matching the
    // parameters of create.
    this.newContactsAtyMembersInjector =
        NewContactsAty_MembersInjector.create(
            getSymeDorApiProvider,
            getNewSymeDorApiProvider);
  }

  @Override
  public void inject(NewContactsAty newContactsAty) {
    newContactsAtyMembersInjector.injectMembers(newContactsAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public FriendApplyComponent build() {
      // Calling build without first setting applicationComponent fails immediately instead of
      // producing a component that cannot supply the APIs.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFriendApplyComponent(this);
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
