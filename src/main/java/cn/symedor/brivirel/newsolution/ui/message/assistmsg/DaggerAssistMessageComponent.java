/*
 * Builds the AssistMessageComponent that injects AssistMessageAty. The Builder must receive an
 * ApplicationComponent before build, which otherwise throws IllegalStateException. initialize
 * wraps the component's two API getters in factories and hands them to
 * AssistMessageAty_MembersInjector. inject delegates to that injector, so each injection queries
 * the ApplicationComponent again, and a null from either getter is rejected with
 * NullPointerException.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAssistMessageComponent implements AssistMessageComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;

  private MembersInjector<AssistMessageAty> assistMessageAtyMembersInjector;

  private DaggerAssistMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("CheckReturnValue")
  private void initialize(final Builder builder) {
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          // Each factory copies the application component once during initialize, so later changes
          // to the Builder do not reach this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // SymeDorZuesApi is taken from getNewSymeDorApi(), not from getSymeDorApi().
    this.getNewSymeDorApiProvider =
        new Factory<SymeDorZuesApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorZuesApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNewSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.assistMessageAtyMembersInjector =
        AssistMessageAty_MembersInjector.create(getSymeDorApiProvider, getNewSymeDorApiProvider);
  }

  @Override
  public void inject(AssistMessageAty assistMessageAty) {
    assistMessageAtyMembersInjector.injectMembers(assistMessageAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public AssistMessageComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssistMessageComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is checked for null but not stored; both injected fields are served by the
      // application component alone.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected right here at the call, not later at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
