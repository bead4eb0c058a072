/*
 * Builds the injector for NewAssistMsgAty from an ApplicationComponent. The Builder collects that
 * component, and initialize wraps its two API getters in providers. inject then passes the
 * activity to a members injector that fills its two API fields. build must be called with
 * applicationComponent set, because both providers read from it whenever inject asks for a value.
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

public final class DaggerNewAssistMessageComponent implements NewAssistMessageComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;

  private MembersInjector<NewAssistMsgAty> newAssistMsgAtyMembersInjector;

  private DaggerNewAssistMessageComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() asks the application component again rather than keeping a result, and throws
    // NullPointerException if the component returns null.
    this.getSymeDorApiProvider = new Factory<SymeDorApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SymeDorApi get() {
        return Preconditions.checkNotNull(
            applicationComponent.getSymeDorApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getNewSymeDorApiProvider = new Factory<SymeDorZuesApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SymeDorZuesApi get() {
        return Preconditions.checkNotNull(
            applicationComponent.getNewSymeDorApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The providers must be passed in create's parameter order: SymeDorApi first, then
    // SymeDorZuesApi.
    this.newAssistMsgAtyMembersInjector =
        NewAssistMsgAty_MembersInjector.create(
            getSymeDorApiProvider, getNewSymeDorApiProvider);
  }

  @Override
  public void inject(NewAssistMsgAty newAssistMsgAty) {
    newAssistMsgAtyMembersInjector.injectMembers(newAssistMsgAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException when applicationComponent(...) was never called, so a
     * component without its only dependency is never created.
     */
    public NewAssistMessageComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewAssistMessageComponent(this);
    }

    /**
     * Rejects a null module and returns the same builder for chaining; the argument is not stored,
     * so nothing from it reaches the built component.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Null is rejected here with NullPointerException, so build sees either a real component or
     * none at all.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
