/*
 * Provides an injector for BroadcastReceiver instances that sets no members on them. Its Builder
 * insists on a parent ApplicationComponent before build() and otherwise holds no state.
 */
package cn.symedor.brivirel.newsolution.injector.component;

import android.content.BroadcastReceiver;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerBroadcastComponent implements BroadcastComponent {
  private DaggerBroadcastComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BroadcastReceiver broadcastReceiver) {
    MembersInjectors.<BroadcastReceiver>noOp().injectMembers(broadcastReceiver);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if applicationComponent(...) was never called.
     */
    public BroadcastComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBroadcastComponent(this);
    }

    /**
     * A null component is rejected immediately with NullPointerException rather than at build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
