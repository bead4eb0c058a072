package cn.symedor.brivirel.newsolution.injector.module;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.injector.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the activity it was built with to the bindings of a PerActivity component.
 */
@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return mActivity;
    }
}
