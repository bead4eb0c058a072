/*
 * Dagger component that fills BarometerAty and SearchWeatherActivity with a SymeDorApi obtained
 * from a parent ApplicationComponent. The Builder must be given that component before build, and
 * building runs initialize once. initialize makes one provider that asks the parent component for
 * the API on every get, and both members injectors share that provider. Each inject method passes
 * the activity to its injector, which sets its injected members.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds injectors that fill BarometerAty and SearchWeatherActivity with the SymeDorApi taken from
 * the application component.
 */
public final class DaggerBatComponent implements BatComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<BarometerAty> barometerAtyMembersInjector;

  private MembersInjector<SearchWeatherActivity> searchWeatherActivityMembersInjector;

  private DaggerBatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The parent component is captured from the builder when the component is built; each get asks
    // it again, and a null answer throws NullPointerException with the given message.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each injector is created once per component and reused for every inject call.
    this.barometerAtyMembersInjector =
        BarometerAty_MembersInjector.create(getSymeDorApiProvider);

    this.searchWeatherActivityMembersInjector =
        SearchWeatherActivity_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(BarometerAty barometerAty) {
    barometerAtyMembersInjector.injectMembers(barometerAty);
  }

  @Override
  public void inject(SearchWeatherActivity searchWeatherActivity) {
    searchWeatherActivityMembersInjector.injectMembers(searchWeatherActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public BatComponent build() {
      // Fails at build time rather than later, when an injection would need the missing parent
      // component.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBatComponent(this);
    }

    /**
     * This method has been deprecated.
     *
     * <p>The module instance is only null-checked and otherwise not used.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here, so the check in build only catches a builder whose
      // component was never set.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
