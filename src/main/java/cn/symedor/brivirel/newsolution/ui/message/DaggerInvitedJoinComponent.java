/*
 * Supplies SymeDorApi to InvitedJoinAty and InvitedJoinProjectAty. The Builder requires an
 * ApplicationComponent. initialize wraps its getSymeDorApi in one provider, which is passed to the
 * members injector of each screen. Each inject overload delegates to the injector for its own
 * screen type.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One component serves both invite screens, sharing a single SymeDorApi provider.
 */
@SuppressWarnings("unchecked")
public final class DaggerInvitedJoinComponent implements InvitedJoinComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;
  private MembersInjector<InvitedJoinAty> invitedJoinAtyMembersInjector;
  private MembersInjector<InvitedJoinProjectAty> invitedJoinProjectAtyMembersInjector;

  private DaggerInvitedJoinComponent(Builder builder) {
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
            // Every get call goes back to the application component, so each screen receives
            // whatever instance that component returns at that moment.
            SymeDorApi returnValue = applicationComponent.getSymeDorApi();
            // A null from the application component fails here with a NullPointerException instead
            // of being injected into either screen.
            if (returnValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnValue;
          }
        };

    // Both injectors receive the same provider object, so they cannot be given different API
    // sources.
    this.invitedJoinAtyMembersInjector =
        InvitedJoinAty_MembersInjector.create(getSymeDorApiProvider);

    this.invitedJoinProjectAtyMembersInjector =
        InvitedJoinProjectAty_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(InvitedJoinAty invitedJoinAty) {
    invitedJoinAtyMembersInjector.injectMembers(invitedJoinAty);
  }

  @Override
  public void inject(InvitedJoinProjectAty invitedJoinProjectAty) {
    invitedJoinProjectAtyMembersInjector.injectMembers(invitedJoinProjectAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public InvitedJoinComponent build() {
      // Calling build without first setting applicationComponent fails immediately with the
      // component's class name in the message.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInvitedJoinComponent(this);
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
