/*
 * Provides SymeDorApi to WorksProgrammeDetailAty from an ApplicationComponent. The Builder
 * collects that component, and build() refuses to continue without it. The constructor then calls
 * initialize(), which turns getSymeDorApi() into a Provider and gives it to
 * WorksProgrammeDetailAty_MembersInjector. inject() forwards to that injector, so each injection
 * reads a fresh value from the ApplicationComponent.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammedetail;

import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Obtain through builder(); build() needs an ApplicationComponent, the only source of SymeDorApi
 * for this component.
 */
public final class DaggerWorksProgrammeDetailComponent implements WorksProgrammeDetailComponent {
    /**
     * Not memoised: each get() asks the ApplicationComponent anew, so two injections can receive
     * different objects if the application side returns different ones.
     */
    private Provider<SymeDorApi> getSymeDorApiProvider;

    private MembersInjector<WorksProgrammeDetailAty> worksProgrammeDetailAtyMembersInjector;

    private DaggerWorksProgrammeDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The Factory snapshots builder.applicationComponent into a final field, so the Builder
        // can be discarded once build() returns.
        this.getSymeDorApiProvider = new Factory<SymeDorApi>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public SymeDorApi get() {
                // A null return from the ApplicationComponent is turned into a
                // NullPointerException with this message at injection time.
                return Preconditions.checkNotNull(
                        applicationComponent.getSymeDorApi(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Order matters here: the provider field must already be set, because create() keeps the
        // reference it is given.
        this.worksProgrammeDetailAtyMembersInjector =
                WorksProgrammeDetailAty_MembersInjector.create(getSymeDorApiProvider);
    }

    @Override
    public void inject(WorksProgrammeDetailAty aty) {
        worksProgrammeDetailAtyMembersInjector.injectMembers(aty);
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public WorksProgrammeDetailComponent build() {
            // This check makes a missing ApplicationComponent an error at build time instead of a
            // NullPointerException inside the Factory later on.
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWorksProgrammeDetailComponent(this);
        }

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
