/*
 * Lifecycle contract for a service thread: start, timed waiting with wakeup, stop and shutdown
 * with optional interruption, and a stopped check.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.thread;

public interface IServiceThread {

    public void start();

    public void waitForRunning(long interval);

    public void stop();

    public void stop(boolean interrupt);

    public void shutdown();

    public void makeStop();

    public void wakeup();

    public void shutdown(final boolean interrupt);

    boolean isStopped();
}
