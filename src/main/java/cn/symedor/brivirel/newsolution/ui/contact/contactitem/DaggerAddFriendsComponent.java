/*
 * Builds the AddFriendsComponent graph. The Builder requires an ApplicationComponent, and
 * initialize wraps that component's getSymeDorApi in a provider. The members injector uses this
 * provider to fill AddFriendsAty on each inject call. The provider keeps no cached value, so every
 * inject asks the ApplicationComponent again.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddFriendsComponent implements AddFriendsComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<AddFriendsAty> addFriendsAtyMembersInjector;

  private DaggerAddFriendsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          // Reads the component from the builder once, when the provider is created.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // A null from getSymeDorApi becomes an exception here instead of being injected.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.addFriendsAtyMembersInjector = AddFriendsAty_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(AddFriendsAty addFriendsAty) {
    addFriendsAtyMembersInjector.injectMembers(addFriendsAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public AddFriendsComponent build() {
      // build throws unless applicationComponent was called first.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddFriendsComponent(this);
    }

    /**
     * The module is only null-checked and then dropped; nothing in this graph reads it.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
