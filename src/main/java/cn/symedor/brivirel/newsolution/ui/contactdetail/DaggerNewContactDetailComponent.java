/*
 * Dagger component that fills the SymeDorApi field of NewContactDetailAty and NoteInformationAty
 * from a single provider backed by the application component. initialize creates that provider
 * first and then one members injector per activity type. Each inject call delegates to the
 * matching injector.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.contact.NoteInformationAty;
import cn.symedor.brivirel.newsolution.ui.contact.NoteInformationAty_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs only the ApplicationComponent. Both activities share one uncached provider, so each inject
 * asks for SymeDorApi again.
 */
public final class DaggerNewContactDetailComponent implements NewContactDetailComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<NewContactDetailAty> newContactDetailAtyMembersInjector;

  private MembersInjector<NoteInformationAty> noteInformationAtyMembersInjector;

  private DaggerNewContactDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          // Captured when the component is built; a null from getSymeDorApi throws on get().
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Both injectors receive the same provider instance, so they must be built after it is created
    // just above.
    this.newContactDetailAtyMembersInjector =
        NewContactDetailAty_MembersInjector.create(getSymeDorApiProvider);

    this.noteInformationAtyMembersInjector =
        NoteInformationAty_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(NewContactDetailAty newContactDetailAty) {
    // Passing null makes the injector throw a NullPointerException.
    newContactDetailAtyMembersInjector.injectMembers(newContactDetailAty);
  }

  @Override
  public void inject(NoteInformationAty noteInformationAty) {
    // Delegates to NoteInformationAty's injector, which was given the same provider.
    noteInformationAtyMembersInjector.injectMembers(noteInformationAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public NewContactDetailComponent build() {
      // This is the only check. The factory copies the builder's reference during initialize, so
      // the built component no longer reads the builder.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewContactDetailComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Only a null argument has any effect, and it throws; the module itself is dropped.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Calling this again before build replaces the earlier value.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
