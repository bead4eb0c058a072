/*
 * Runs an OnTaskListener's work on the shared IO executor and delivers the result, optionally tied
 * to a Lifecycle. The Builder requires a listener, registers the task as a lifecycle observer, and
 * lets a tag, a dialog and a pre-task hook be set before start. Dismissing the dialog cancels the
 * task and, when a tag is set, any HTTP requests with that tag. ON_DESTROY cancels the task and
 * stops observing. The result is delivered only while the lifecycle is not destroyed.
 */
package com.welvotor.mmlib.mmutils.asynctask;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.AsyncTask;

import com.blankj.utilcode.util.ObjectUtils;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.mmutils.anewhttp.XZHTTPClient;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

/**
 * @description operate the cancel http request
 */

public class XZAsyncTask<T> extends AsyncTask<T, T, T> implements LifecycleObserver {

    private Lifecycle lifecycle;
    private Object tag;
    private Dialog dialog;
    private OnTaskPreListener taskPreListener;
    private OnTaskListener<T> taskListener;

    private XZAsyncTask(Lifecycle lifecycle, OnTaskListener<T> taskListener) {
        this.lifecycle = lifecycle;
        this.taskListener = taskListener;
        // With no lifecycle, destruction never cancels the task, and onPostExecute always delivers
        // the result.
        if (this.lifecycle != null) {
            this.lifecycle.addObserver(this);
        }
    }


    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setTaskPreListener(OnTaskPreListener taskPreListener) {
        this.taskPreListener = taskPreListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialog != null) {
            //关闭对话框时取消请求和任务
            dialog.setOnDismissListener(di -> {
                if(!ObjectUtils.isEmpty(tag)){
                    new XZHTTPClient().cancel(tag);
                }
                // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
                // onPostResult is not called.
                cancel(true);
            });
        }
        if (taskPreListener != null) {
            taskPreListener.onPreTask();
        }
    }

    @Override
    protected T doInBackground(T... objects) {
        return taskListener.doInBackground();
    }

    @Override
    protected void onPostExecute(T t) {
        super.onPostExecute(t);
        if (lifecycle != null) {
            // A task that finishes after destruction skips the callback but still unregisters
            // itself as an observer.
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                taskListener.onPostResult(t);
            }
            lifecycle.removeObserver(this);
        } else {
            taskListener.onPostResult(t);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestory() {
        // Cancelling means onPostExecute will not run, so the observer must be removed here
        // instead.
        cancel(true);
        lifecycle.removeObserver(this);
    }

    public static class Builder<T> {
        XZAsyncTask task;

        public Builder(Lifecycle lifecycle, OnTaskListener<T> taskListener) {
            Preconditions.checkArgument(taskListener !=null);
            this.task = new XZAsyncTask<T>(lifecycle, taskListener);
        }

        public Builder setTag(Object tag) {
            this.task.setTag(tag);
            return this;
        }

        public Builder setDialog(Dialog dialog) {
            this.task.setDialog(dialog);
            return this;
        }

        public Builder setTaskPreListener(OnTaskPreListener taskPreListener) {
            this.task.setTaskPreListener(taskPreListener);
            return this;
        }

        /**
         * By AsyncTask rules, start must be called on the main thread and only once per Builder,
         * because a second execute of the same task throws.
         */
        public void start() {
            this.task.executeOnExecutor(XZTaskExecutor.getInstance().getAllIOExecutor());
        }
    }
}
