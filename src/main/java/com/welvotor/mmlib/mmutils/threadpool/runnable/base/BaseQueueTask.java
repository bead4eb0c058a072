/*
 * Declares an abstract base for IRealRunTask with no members, so subclasses must still supply
 * runRealTask.
 */
package com.welvotor.mmlib.mmutils.threadpool.runnable.base;

public abstract class BaseQueueTask implements IRealRunTask {
}
