/*
 * Builds the object graph that supplies a SystemMessageAty with its two API clients. A Builder
 * collects the ApplicationComponent, and build() checks that it is present. The constructor's
 * initialize step then wraps each of that component's API getters in a Factory and hands both
 * factories to the activity's members injector. inject() runs that injector on the activity it is
 * given. Each Factory asks the ApplicationComponent again on every get(), so this class keeps no
 * API instances of its own.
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

public final class DaggerSystemMessageComponent implements SystemMessageComponent {
  /**
   * Calls getSymeDorApi() on the parent component each time get() is invoked; it is assigned once
   * in initialize and never reassigned.
   */
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;

  private MembersInjector<SystemMessageAty> systemMessageAtyMembersInjector;

  private DaggerSystemMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This must finish in the constructor, before any inject() call, because the providers and the
   * injector are null until it runs. Each factory copies builder.applicationComponent when it is
   * created, so later changes to the builder do not reach a component that is already built.
   */
  private void initialize(final Builder builder) {

    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // If getSymeDorApi() returns null, injection fails at once with NullPointerException
            // instead of leaving the field null.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNewSymeDorApiProvider =
        new Factory<SymeDorZuesApi>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SymeDorZuesApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNewSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.systemMessageAtyMembersInjector =
        SystemMessageAty_MembersInjector.create(getSymeDorApiProvider, getNewSymeDorApiProvider);
  }

  @Override
  public void inject(SystemMessageAty systemMessageAty) {
    systemMessageAtyMembersInjector.injectMembers(systemMessageAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public SystemMessageComponent build() {
      // This check fails fast with an IllegalStateException naming ApplicationComponent. Without
      // it, a null parent would surface later as a NullPointerException inside a factory's get().
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemMessageComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is safe to remove.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is only checked for null and is not stored, so the built component is the same
      // whether or not this is called.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
