/*
 * Builds the injector for PhoneContactActivity. A Builder collects the parent ApplicationComponent
 * and build() checks that it is present. initialize() then wraps the parent's getSymeDorApi() in a
 * provider, which the activity's MembersInjector reads whenever inject() is called.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the phone contact screen; it supplies only the SymeDorApi from the application
 * component.
 */
public final class DaggerPhoneContactComponent implements PhoneContactComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<PhoneContactActivity> phoneContactActivityMembersInjector;

  private DaggerPhoneContactComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The factory keeps the component it captured from the builder at construction, and asks it
    // for the API on every get() call.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SymeDorApi get() {
            // Throws NullPointerException with this message if the parent returns null.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Created after the provider, so that create() gets an assigned field and not null.
    this.phoneContactActivityMembersInjector =
        PhoneContactActivity_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(PhoneContactActivity activity) {
    phoneContactActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PhoneContactComponent build() {
      // Without the parent component, build() throws IllegalStateException naming
      // ApplicationComponent, so no half-configured component is ever made.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneContactComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // This is only a null check; the module instance is not kept.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here with NullPointerException, and the builder is returned for
      // chaining.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
