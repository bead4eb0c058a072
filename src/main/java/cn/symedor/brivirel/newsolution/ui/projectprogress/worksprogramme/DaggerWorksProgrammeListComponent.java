/*
 * Injects SymeDorApi into WorksProgrammeAty, ProjectRecordingFt and ProjectStatusFt. The Builder
 * must be given an ApplicationComponent before build. initialize then makes one provider that asks
 * that component for the API on each get and hands it to a members injector per target type. Each
 * inject method forwards its object to the matching injector.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectRecordingFt;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectRecordingFt_MembersInjector;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus.ProjectStatusFt;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus.ProjectStatusFt_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every injector here reads SymeDorApi through the one provider taken from the application
 * component.
 */
public final class DaggerWorksProgrammeListComponent implements WorksProgrammeListComponent {
  private Provider<SymeDorApi> getSymeDorApiProvider;

  private MembersInjector<WorksProgrammeAty> worksProgrammeAtyMembersInjector;

  private MembersInjector<ProjectRecordingFt> projectRecordingFtMembersInjector;

  private MembersInjector<ProjectStatusFt> projectStatusFtMembersInjector;

  private DaggerWorksProgrammeListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSymeDorApiProvider =
        new Factory<SymeDorApi>() {
          // Captured once during initialize, so setting a different component on the builder after
          // build has no effect on this instance.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SymeDorApi get() {
            // A null from the application component fails here with a NullPointerException when a
            // target is injected, not when the component is built.
            return Preconditions.checkNotNull(
                applicationComponent.getSymeDorApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The provider must be assigned above first, because each create call receives the field's
    // current value.
    this.worksProgrammeAtyMembersInjector =
        WorksProgrammeAty_MembersInjector.create(getSymeDorApiProvider);

    this.projectRecordingFtMembersInjector =
        ProjectRecordingFt_MembersInjector.create(getSymeDorApiProvider);

    this.projectStatusFtMembersInjector =
        ProjectStatusFt_MembersInjector.create(getSymeDorApiProvider);
  }

  @Override
  public void inject(WorksProgrammeAty worksProgrammeAty) {
    worksProgrammeAtyMembersInjector.injectMembers(worksProgrammeAty);
  }

  @Override
  public void inject(ProjectRecordingFt projectRecordingFt) {
    projectRecordingFtMembersInjector.injectMembers(projectRecordingFt);
  }

  @Override
  public void inject(ProjectStatusFt projectStatusFt) {
    projectStatusFtMembersInjector.injectMembers(projectStatusFt);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WorksProgrammeListComponent build() {
      // Building without calling applicationComponent fails at once with IllegalStateException
      // naming the missing type.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorksProgrammeListComponent(this);
    }

    /**
     * @deprecated This module need not be explicitly set. Explicit settings are ignored.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Null is still rejected, but the module is never stored, so passing one changes nothing.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected immediately; calling this again before build replaces the earlier
      // component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
