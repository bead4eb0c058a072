/*
 * A SynRunnable on an executor that reports false from isNeededExecute and has an empty runTask;
 * the protected constructor limits creation to subclasses and this package.
 */
package com.welvotor.mmlib.mmutils.threadpool.runnable;

import com.welvotor.mmlib.mmutils.threadpool.runnable.base.AbstractSynRunnable;

import java.util.concurrent.Executor;

public class WebCacheSynRunnable extends AbstractSynRunnable {

    protected static String TAG = "WebCacheSynRunnable";

    protected WebCacheSynRunnable(Executor executor) {
        super(executor);
    }



    @Override
    public boolean isNeededExecute() {
        return false;
    }



    @Override
    public void runTask() {




    }


}
