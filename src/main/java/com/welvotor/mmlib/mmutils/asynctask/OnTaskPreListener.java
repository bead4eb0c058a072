/*
 * Hook that XZAsyncTask calls from onPreExecute, before the background work starts.
 */
package com.welvotor.mmlib.mmutils.asynctask;

public interface OnTaskPreListener{
    void onPreTask();
}
