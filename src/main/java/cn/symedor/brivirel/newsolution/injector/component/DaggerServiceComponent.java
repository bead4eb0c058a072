/*
 * Injects a MessageService with a UserStorage and a SymeDorApi, both obtained from a parent
 * ApplicationComponent supplied through the Builder. initialize() wraps the parent's two getters
 * in small providers and hands them to the MessageService member injector. These providers keep no
 * cache of their own, so each injection calls the parent again and gets whatever instance the
 * parent returns.
 */
package cn.symedor.brivirel.newsolution.injector.component;

import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.injector.module.ServiceModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.service.MessageService;
import cn.symedor.brivirel.newsolution.service.MessageService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Child component that reads UserStorage and SymeDorApi from a parent ApplicationComponent instead
 * of creating them itself.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<UserStorage> getUserStorageProvider;

  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<MessageService> messageServiceMembersInjector;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getUserStorageProvider =
        new Factory<UserStorage>() {
          // Copied from the builder when the provider is created, so changing the builder
          // afterwards does not affect this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserStorage get() {
            // A null from the parent is turned into a NullPointerException with this message
            // instead of being injected.
            return Preconditions.checkNotNull(
                applicationComponent.getUserStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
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
    // Receives the providers rather than values, so the parent is queried at injection time, not
    // here.
    this.messageServiceMembersInjector =
        MessageService_MembersInjector.create(getUserStorageProvider, getSymeDorApiProvider);
  }

  @Override
  public void inject(MessageService messageService) {
    messageServiceMembersInjector.injectMembers(messageService);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ServiceComponent build() {
      // Required because both providers call into the parent; building without it throws
      // IllegalStateException.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
