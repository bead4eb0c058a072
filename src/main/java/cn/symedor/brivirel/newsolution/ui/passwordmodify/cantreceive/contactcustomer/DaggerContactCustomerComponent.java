/*
 * Builds the component from a single required input, the application component. initialize wraps
 * that component's getSymeDorApi in a Factory and passes it to
 * ContactCustomerActivity_MembersInjector, and inject only delegates to that injector.
 * applicationComponent must be called before build.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ContactCustomerActivity's SymeDorApi straight from the application component. Nothing
 * in this component is scoped or cached.
 */
public final class DaggerContactCustomerComponent implements ContactCustomerComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<ContactCustomerActivity> contactCustomerActivityMembersInjector;

  private DaggerContactCustomerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The Factory copies builder.applicationComponent once, so later builder changes do not affect
    // a component already built; each get() calls getSymeDorApi again and throws
    // NullPointerException if it returns null.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assigned after the provider so the injector captures a non-null Provider.
    this.contactCustomerActivityMembersInjector =
        ContactCustomerActivity_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(ContactCustomerActivity contactCustomerActivity) {
    contactCustomerActivityMembersInjector.injectMembers(contactCustomerActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if applicationComponent was never set; one builder can build
     * several components that share the same application component.
     */
    public ContactCustomerComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactCustomerComponent(this);
    }

    /**
     * Null is rejected immediately with NullPointerException, and a later call replaces the
     * earlier value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
