/*
 * Lifecycle adapter that forwards ON_DESTROY to XZAsyncTask.onDestory and ignores every other
 * event as well as the onAny pass. When a MethodCallsLogger is given, the call runs only if the
 * logger approves it.
 */
package com.welvotor.mmlib.mmutils.asynctask;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class XZAsyncTask_LifecycleAdapter implements GeneratedAdapter {

    final XZAsyncTask mReceiver;

    XZAsyncTask_LifecycleAdapter(XZAsyncTask mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestory", 1)) {
                this.mReceiver.onDestory();
            }
        }
    }
}
