/*
 * Builds the injector that fills WorksProgrammeOrderAty's SymeDorApi field from an
 * ApplicationComponent. The Builder collects the ApplicationComponent, and build() refuses to
 * continue without it. The constructor's initialize then wraps that component in a provider and
 * hands it to the members injector, which reads from it on every inject call. ActivityModule is
 * accepted by the builder, but its instance is never kept.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammeorder;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that injects WorksProgrammeOrderAty. Its only dependency is the ApplicationComponent,
 * which supplies the SymeDorApi.
 */
public final class DaggerWorksProgrammeOrderComponent implements WorksProgrammeOrderComponent {
  /**
   * Set once in initialize. It asks the ApplicationComponent on each get() and caches nothing
   * here, so every inject call fetches the API again.
   */
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<WorksProgrammeOrderAty> worksProgrammeOrderAtyMembersInjector;

  private DaggerWorksProgrammeOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          // Captured when initialize runs, so a later applicationComponent(...) call on the same
          // builder does not reach this provider.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // A null API from the application component fails here with a NullPointerException
            // instead of being stored in the activity field.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after the provider is assigned, because create receives the provider reference as
    // it stands at this point.
    this.worksProgrammeOrderAtyMembersInjector =
        WorksProgrammeOrderAty_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(WorksProgrammeOrderAty activity) {
    worksProgrammeOrderAtyMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WorksProgrammeOrderComponent build() {
      // Fails at build time, before any provider exists, if applicationComponent(...) was never
      // called on this builder.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorksProgrammeOrderComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Still rejects a null argument, even though the module is then dropped.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
