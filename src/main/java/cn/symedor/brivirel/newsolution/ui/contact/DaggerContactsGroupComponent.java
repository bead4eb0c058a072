/*
 * Implements ContactsGroupComponent by wiring a SymeDorApi provider into the members injector for
 * ContactsGroupActivity. Callers obtain a Builder, supply the application component, and call
 * build, which must happen before inject is used. The activity module can be passed to the
 * Builder, but only its null check runs.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactsGroupComponent implements ContactsGroupComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;
  private MembersInjector<ContactsGroupActivity> contactsGroupActivityMembersInjector;

  private DaggerContactsGroupComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Calls the application component's getSymeDorApi on each get and throws if it returns null.
    this.getSymeDorApiProvider = new Factory<SymeDorApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SymeDorApi get() {  
        return Preconditions.checkNotNull(
            applicationComponent.getSymeDorApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The activity's fields are filled from the provider above whenever inject runs.
    this.contactsGroupActivityMembersInjector =
        ContactsGroupActivity_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(ContactsGroupActivity contactsGroupActivity) {
    contactsGroupActivityMembersInjector.injectMembers(contactsGroupActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    public ContactsGroupComponent build() {  
      // build throws IllegalStateException unless applicationComponent was called first.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactsGroupComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {  
      // A null module throws here even though the module is then ignored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      // Rejects null right away, so build later sees a set value.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
