/*
 * Builds the per-activity injector for ConstructionStutasAty from an ApplicationComponent. builder
 * collects the application component, and build checks that it was set. initialize then wraps
 * getSymeDorApi in a Provider that rejects null, and gives that provider to the members injector
 * that inject calls. Each inject asks the application component for the API again, and nothing is
 * cached here.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.constructionstatus;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConstructionStatusComponent implements ConstructionStatusComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<ConstructionStutasAty> constructionStutasAtyMembersInjector;

  private DaggerConstructionStatusComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SymeDorApi get() {
            // A null API from the application component throws NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.constructionStutasAtyMembersInjector =
        ConstructionStutasAty_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(ConstructionStutasAty constructionStatusAty) {
    constructionStutasAtyMembersInjector.injectMembers(constructionStatusAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ConstructionStatusComponent build() {
      // A missing application component fails here at build time instead of on the first inject.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConstructionStatusComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Only checks the argument for null; the builder keeps no reference to it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected at once, so build's own check only catches a missing call.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
