/*
 * Provides one dependency graph for two screens, SelectHasGroupActivity and
 * SelectGroupChatActivity. build() requires a parent ApplicationComponent. initialize() wraps the
 * parent's getSymeDorApi() in one provider and passes that same instance to both members
 * injectors. Each inject() overload picks its injector by the activity's type, and both activities
 * draw from the parent through the shared provider.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectGroupChatActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectGroupChatActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One component serves two activities, and both injectors share a single SymeDorApi provider.
 */
public final class DaggerSelectHasGroupComponent implements SelectHasGroupComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<SelectHasGroupActivity> selectHasGroupActivityMembersInjector;

  private MembersInjector<SelectGroupChatActivity> selectGroupChatActivityMembersInjector;

  private DaggerSelectHasGroupComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Captures the builder's parent component once. Because the parent is asked anew on every
    // get(), each activity receives whatever the parent returns at injection time.
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SymeDorApi get() {
            // A null from the parent fails here with a NullPointerException and this message.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Both injectors take the same provider, so the provider must be assigned before either is
    // created.
    this.selectHasGroupActivityMembersInjector =
        SelectHasGroupActivity_MembersInjector.create(getSymeDorApiProvider);

    this.selectGroupChatActivityMembersInjector =
        SelectGroupChatActivity_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(SelectHasGroupActivity activity) {
    selectHasGroupActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Java overload resolution picks this method for SelectGroupChatActivity arguments and the one
   * above for SelectHasGroupActivity arguments.
   */
  @Override
  public void inject(SelectGroupChatActivity activity) {
    selectGroupChatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public SelectHasGroupComponent build() {
      // build() fails with IllegalStateException if applicationComponent(...) was never called.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectHasGroupComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module argument is null-checked only; nothing is stored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null immediately and returns the builder for chaining.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
