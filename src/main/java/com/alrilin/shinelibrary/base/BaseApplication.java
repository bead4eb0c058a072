/*
 * Application base that calls the subclass's initComponent right after the framework's own
 * onCreate finishes.
 */
package com.alrilin.shinelibrary.base;

import android.app.Application;

public abstract class BaseApplication extends Application{


    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();
    }

    public abstract void initComponent();
}
