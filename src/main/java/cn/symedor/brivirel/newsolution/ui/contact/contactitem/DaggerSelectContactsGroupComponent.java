/*
 * Supplies SelectContactsGroupActivity with its dependencies from a parent ApplicationComponent.
 * The Builder stores that parent and build() insists that it was given. initialize() makes a
 * provider over the parent's getSymeDorApi() and passes it to the activity's MembersInjector.
 * inject() then runs that injector on each activity handed to it.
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
 * Component for the contact group picker; only the SymeDorApi binding reaches the activity.
 */
public final class DaggerSelectContactsGroupComponent implements SelectContactsGroupComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<SelectContactsGroupActivity> selectContactsGroupActivityMembersInjector;

  private DaggerSelectContactsGroupComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This factory reads builder.applicationComponent when it is created. That value is non-null,
    // because the constructor only runs from build() after the check there.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SymeDorApi get() {
            // Every get() calls the parent again, and a null result is turned into a
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The provider field is already assigned at this point, so create() receives a live provider
    // rather than null.
    this.selectContactsGroupActivityMembersInjector =
        SelectContactsGroupActivity_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(SelectContactsGroupActivity activity) {
    selectContactsGroupActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public SelectContactsGroupComponent build() {
      // If the parent component is missing, this throws IllegalStateException with the class's
      // canonical name followed by " must be set".
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectContactsGroupComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Returns the builder unchanged, apart from failing on a null module.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Stores the parent component; a null argument throws at once.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
