/*
 * Builds the object graph that gives a WorkValidationAty its SymeDorApi and SymeDorZuesApi.
 * Builder.build() refuses to continue until an ApplicationComponent has been supplied. initialize
 * then turns that component's two getters into Factory objects and passes both to the activity's
 * members injector. inject() only delegates to that injector. The factories keep a reference to
 * the parent component, not the APIs, so every injection asks the parent afresh.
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

public final class DaggerWorkValidationComponent implements WorkValidationComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  /**
   * Holds a Factory that forwards each get() to getNewSymeDorApi() on the parent component and
   * rejects a null result.
   */
  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;

  private MembersInjector<WorkValidationAty> workValidationAtyMembersInjector;

  private DaggerWorkValidationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the private constructor, so every instance has both providers and the injector
   * set before inject() can be reached. The builder's applicationComponent is read here, not at
   * injection time.
   */
  private void initialize(final Builder builder) {

    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // A null from getSymeDorApi() throws a NullPointerException with this message instead
            // of leaving the activity's field null.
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
            // If getNewSymeDorApi() returns null, this throws NullPointerException rather than
            // injecting null into the activity.
            return Preconditions.checkNotNull(
                applicationComponent.getNewSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.workValidationAtyMembersInjector =
        WorkValidationAty_MembersInjector.create(getSymeDorApiProvider, getNewSymeDorApiProvider);
  }

  @Override
  public void inject(WorkValidationAty workValidationAty) {
    workValidationAtyMembersInjector.injectMembers(workValidationAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WorkValidationComponent build() {
      // Calling build() without applicationComponent(...) throws here, so a component is never
      // created without its parent.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorkValidationComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is safe to remove.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is checked for null and then dropped; the component uses no instance of it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
