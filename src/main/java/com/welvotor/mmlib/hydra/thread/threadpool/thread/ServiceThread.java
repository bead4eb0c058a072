package com.welvotor.mmlib.hydra.thread.threadpool.thread;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.mmutils.klog.KLog;

/**
 * A background loop on its own thread. Subclasses loop in run() until isStopped(); stop and
 * shutdown set the flag and wake a waiting loop, the interrupt variants also break a sleep.
 */
public abstract class ServiceThread implements IServiceThread, Runnable {

    private final Object waitLock = new Object();
    private volatile Thread thread;
    protected volatile boolean stopped = false;
    private volatile boolean hasNotified = false;

    public abstract String getServiceName();

    @Override
    public void start() {
        synchronized (this) {
            if (thread != null) {
                return;
            }
            thread = new Thread(this, getServiceName());
            thread.setDaemon(true);
            thread.start();
        }
    }

    @Override
    public void waitForRunning(long interval) {
        synchronized (waitLock) {
            if (hasNotified) {
                hasNotified = false;
                return;
            }
            try {
                waitLock.wait(interval);
            } catch (InterruptedException e) {
                KLog.w(HydraDefine.LOG_TAG, getServiceName() + " interrupted");
            } finally {
                hasNotified = false;
            }
        }
    }

    @Override
    public void stop() {
        stop(false);
    }

    @Override
    public void stop(boolean interrupt) {
        stopped = true;
        KLog.i(HydraDefine.LOG_TAG, "stop thread " + getServiceName() + " interrupt " + interrupt);
        wakeup();
        if (interrupt && thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void shutdown() {
        shutdown(false);
    }

    @Override
    public void shutdown(final boolean interrupt) {
        stop(interrupt);
    }

    @Override
    public void makeStop() {
        stopped = true;
    }

    @Override
    public void wakeup() {
        synchronized (waitLock) {
            hasNotified = true;
            waitLock.notify();
        }
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }
}
