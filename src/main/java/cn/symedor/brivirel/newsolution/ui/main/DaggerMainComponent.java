/*
 * Dagger component that wires the main screen's activity and fragments. The Builder collects three
 * modules and the ApplicationComponent, and build() refuses to proceed if any is missing.
 * initialize then creates the providers: factories that forward to ApplicationComponent getters
 * and reject null, module-backed providers for the views and activity, and a DoubleCheck-cached
 * provider for each presenter. The inject methods hand their targets to member injectors built
 * from these providers. WorkGroupFragmentNew, MineFragment, LittleWorkGroupFragment and
 * WeexWorkGroupFragment receive no-op injection.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.components.storage.AppGlobalDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.AppTipRecordStorage;
import cn.symedor.brivirel.newsolution.components.storage.MessageDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsFragment;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsFragment_MembersInjector;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsPresenterModule;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageContract;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageFragment;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageFragment_MembersInjector;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessagePresenter;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessagePresenterModule;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessagePresenterModule_ProviderLoginContractViewFactory;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessagePresenter_Factory;
import cn.symedor.brivirel.newsolution.ui.mine.MineFragment;
import cn.symedor.brivirel.newsolution.ui.mine.MinePresenterModule;
import cn.symedor.brivirel.newsolution.ui.workgroup.LittleWorkGroupFragment;
import cn.symedor.brivirel.newsolution.ui.workgroup.WeexWorkGroupFragment;
import cn.symedor.brivirel.newsolution.ui.workgroup.WorkGroupFragmentNew;
import cn.symedor.brivirel.newsolution.ui.workgroup.WorkGroupPresenterModuleNew;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Shared by the main presenter and the MainActivity injector.
   */
  private Provider<SymeDorApi> getSymeDorApiProvider;

  /**
   * Used by the main presenter, the contacts fragment injector and the message presenter.
   */
  private Provider<SymeDorZuesApi> getNewSymeDorApiProvider;

  private Provider<AppTipRecordStorage> getAppTipRecordStorageProvider;

  private Provider<AppGlobalDataStorage> getAppGlobalDataStorageProvider;

  /**
   * Supplied by MainPresenterModule and not cached, so each get goes back to the module.
   */
  private Provider<MainContract.View> providerMainContractViewProvider;

  /**
   * Cached by DoubleCheck, so both presenters receive the same Activity instance.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Cached per component instance, so every injection of MainActivity receives the same
   * MainPresenter.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<ContactsFragment> contactsFragmentMembersInjector;

  /**
   * This provider and the user storage provider below feed only the message presenter.
   */
  private Provider<MessageDataStorage> getMessageDataStorageProvider;

  private Provider<UserStorage> getUserStorageProvider;

  /**
   * Despite its name, this provides the MessageContract view from MessagePresenterModule.
   */
  private Provider<MessageContract.View> providerLoginContractViewProvider;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked every required input.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider is assigned before any factory that takes it as an argument.
   * Moving, say, mainPresenterProvider above getSymeDorApiProvider would pass a still-null field
   * into MainPresenter_Factory.create.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          // Copied from the builder when the factory is created, and read by every later get call.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // A null from ApplicationComponent fails here with a NullPointerException carrying
            // this message, instead of being injected.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNewSymeDorApiProvider =
        new Factory<SymeDorZuesApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorZuesApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNewSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAppTipRecordStorageProvider =
        new Factory<AppTipRecordStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AppTipRecordStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAppTipRecordStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAppGlobalDataStorageProvider =
        new Factory<AppGlobalDataStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AppGlobalDataStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAppGlobalDataStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providerMainContractViewProvider =
        MainPresenterModule_ProviderMainContractViewFactory.create(builder.mainPresenterModule);

    // DoubleCheck calls the module factory on the first get only and returns that same Activity on
    // every later call.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Built from the six providers above. DoubleCheck makes the first get create the presenter and
    // every later get reuse it.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenter_Factory.create(
                getSymeDorApiProvider,
                getNewSymeDorApiProvider,
                getAppTipRecordStorageProvider,
                getAppGlobalDataStorageProvider,
                providerMainContractViewProvider,
                provideActivityProvider));

    // MainActivity receives both the cached presenter and the SymeDorApi.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(mainPresenterProvider, getSymeDorApiProvider);

    // ContactsFragment receives only the newer API; ContactsPresenterModule plays no part.
    this.contactsFragmentMembersInjector =
        ContactsFragment_MembersInjector.create(getNewSymeDorApiProvider);

    this.getMessageDataStorageProvider =
        new Factory<MessageDataStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MessageDataStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getMessageDataStorage(),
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

    this.providerLoginContractViewProvider =
        MessagePresenterModule_ProviderLoginContractViewFactory.create(
            builder.messagePresenterModule);

    // Shares provideActivityProvider with the main presenter, so both see one Activity.
    this.messagePresenterProvider =
        DoubleCheck.provider(
            MessagePresenter_Factory.create(
                getNewSymeDorApiProvider,
                getMessageDataStorageProvider,
                getUserStorageProvider,
                providerLoginContractViewProvider,
                provideActivityProvider));

    this.messageFragmentMembersInjector =
        MessageFragment_MembersInjector.create(messagePresenterProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(WorkGroupFragmentNew workGroupFragmentNew) {
    // Nothing is injected into this fragment; the call only satisfies the MainComponent contract.
    MembersInjectors.<WorkGroupFragmentNew>noOp().injectMembers(workGroupFragmentNew);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    MembersInjectors.<MineFragment>noOp().injectMembers(mineFragment);
  }

  @Override
  public void inject(ContactsFragment contactsFragment) {
    contactsFragmentMembersInjector.injectMembers(contactsFragment);
  }

  @Override
  public void inject(MessageFragment messageFragment) {
    messageFragmentMembersInjector.injectMembers(messageFragment);
  }

  @Override
  public void inject(LittleWorkGroupFragment littleWorkGroupFragment) {
    MembersInjectors.<LittleWorkGroupFragment>noOp().injectMembers(littleWorkGroupFragment);
  }

  @Override
  public void inject(WeexWorkGroupFragment weexWorkGroupFragment) {
    MembersInjectors.<WeexWorkGroupFragment>noOp().injectMembers(weexWorkGroupFragment);
  }

  /**
   * All setters reject null immediately through Preconditions.checkNotNull, before build is ever
   * called.
   */
  public static final class Builder {
    private MainPresenterModule mainPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private MessagePresenterModule messagePresenterModule;

    private Builder() {}

    /**
     * Checks run in a fixed order, so when several inputs are unset the exception names
     * MainPresenterModule first.
     */
    public MainComponent build() {
      if (mainPresenterModule == null) {
        throw new IllegalStateException(MainPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (messagePresenterModule == null) {
        throw new IllegalStateException(
            MessagePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainPresenterModule(MainPresenterModule mainPresenterModule) {
      this.mainPresenterModule = Preconditions.checkNotNull(mainPresenterModule);
      return this;
    }

    /**
     * The module is null-checked and then discarded, because no binding in this component uses it;
     * the same holds for the next two setters.
     */
    @Deprecated
    public Builder workGroupPresenterModuleNew(WorkGroupPresenterModuleNew workGroupPresenterModuleNew) {
      Preconditions.checkNotNull(workGroupPresenterModuleNew);
      return this;
    }

    @Deprecated
    public Builder contactsPresenterModule(ContactsPresenterModule contactsPresenterModule) {
      Preconditions.checkNotNull(contactsPresenterModule);
      return this;
    }

    @Deprecated
    public Builder minePresenterModule(MinePresenterModule minePresenterModule) {
      Preconditions.checkNotNull(minePresenterModule);
      return this;
    }

    public Builder messagePresenterModule(MessagePresenterModule messagePresenterModule) {
      this.messagePresenterModule = Preconditions.checkNotNull(messagePresenterModule);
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
