package cn.symedor.brivirel.newsolution.ui.common;

import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.injector.component.ApplicationComponent;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * BaseExtActivity and BaseExtFragment have no injectable members, so both injections do nothing.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseExtActivity activity) {
    MembersInjectors.<BaseExtActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(BaseExtFragment fragment) {
    MembersInjectors.<BaseExtFragment>noOp().injectMembers(fragment);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ActivityComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
