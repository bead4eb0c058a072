// Stand-in (plain) for the networkbench APM SDK's util.TaskExecutor (not served): runs agent tasks on one background thread.
package com.networkbench.agent.impl.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) throws AgentException {
        try {
            EXECUTOR.execute(task);
        } catch (RejectedExecutionException e) {
            throw new AgentException("task rejected: " + e.getMessage());
        }
    }
}
