/*
 * Builds the dependency graph for the contact detail screen. It takes a SymeDorApi and the contact
 * and user storage from the application component, the contract view from the presenter module,
 * and the Activity from the activity module, and feeds them all into one ContactDetailPresenter.
 * initialize wires the providers in dependency order, ending with a members injector that inject
 * uses to fill a ContactDetailActivity. The presenter and Activity providers are cached per
 * component instance, while the application-level values are fetched anew on each get.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactDetailComponent implements ContactDetailComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private Provider<ContactDetailContract.View> providerContactDetailContractViewProvider;

  private Provider<ContactStorage> getContactStorageProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<ContactDetailPresenter> contactDetailPresenterProvider;

  private MembersInjector<ContactDetailActivity> contactDetailActivityMembersInjector;

  private DaggerContactDetailComponent(Builder builder) {
    // All providers are set before the constructor returns, so inject can be called right after
    // build().
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          // Captured at build time. Each get() calls getSymeDorApi again and throws if that
          // returns null.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view comes from the module instance that was given to the builder.
    this.providerContactDetailContractViewProvider =
        ContactDetailPresenterModule_ProviderContactDetailContractViewFactory.create(
            builder.contactDetailPresenterModule);

    this.getContactStorageProvider =
        new Factory<ContactStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContactStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContactStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserStorageProvider =
        new Factory<UserStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the first Activity the module returns, so later gets return that same
    // Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Created after its four input providers, because the factory takes them as arguments.
    // DoubleCheck makes every get() on this component return the same presenter.
    this.contactDetailPresenterProvider =
        DoubleCheck.provider(
            ContactDetailPresenter_Factory.create(
                getSymeDorApiProvider,
                providerContactDetailContractViewProvider,
                getContactStorageProvider,
                getUserStorageProvider,
                provideActivityProvider));

    // Built last because it needs the presenter provider. A second inject call on the same
    // component receives the same cached presenter.
    this.contactDetailActivityMembersInjector =
        ContactDetailActivity_MembersInjector.create(contactDetailPresenterProvider);
  }

  @Override
  public void inject(ContactDetailActivity contactDetailActivity) {
    contactDetailActivityMembersInjector.injectMembers(contactDetailActivity);
  }

  public static final class Builder {
    private ContactDetailPresenterModule contactDetailPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ContactDetailComponent build() {
      // All three parts are required, and build fails with the missing type's name. For example,
      // calling only applicationComponent(...) ends here, on the presenter module.
      if (contactDetailPresenterModule == null) {
        throw new IllegalStateException(
            ContactDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactDetailComponent(this);
    }

    public Builder contactDetailPresenterModule(
        ContactDetailPresenterModule contactDetailPresenterModule) {
      // A null module is rejected at once, here, rather than at build time.
      this.contactDetailPresenterModule =
          Preconditions.checkNotNull(contactDetailPresenterModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
