/*
 * Work for XZAsyncTask: doInBackground runs on a worker thread, and its result is then passed to
 * onPostResult.
 */
package com.welvotor.mmlib.mmutils.asynctask;

public interface OnTaskListener<T> {

    T doInBackground();

    void onPostResult(T result);
}
