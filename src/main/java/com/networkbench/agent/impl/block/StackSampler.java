/*
 * Samples the main thread's stack trace on a single background thread at a fixed delay, keeping a
 * bounded history in a concurrent queue. The sampler is a lazily created singleton, and consumers
 * read and clear the shared queue through getStackQueue.
 */
package com.networkbench.agent.impl.block;

import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StackSampler {

    public static int maxSampleCount = 20;// 最大采样
    private ScheduledExecutorService scheduler;
    private ConcurrentLinkedQueue<StackTraceElement[]> stackQueue = new ConcurrentLinkedQueue<>();
    private static StackSampler instance;

    public Runnable getSampleTask() {
        return sampleTask;
    }

    // 采样线程
    private Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            // 固定最多 maxSampleCount 记录
            if (stackQueue.size() > maxSampleCount) {
                stackQueue.poll();// 移除数据
            }
            // stackQueue add data
            stackQueue.add(Looper.getMainLooper().getThread().getStackTrace());
        }
    };

    public static StackSampler getInstance() {
        if (instance == null) {
            synchronized (StackSampler.class) {
                if (instance == null) {
                    instance = new StackSampler();
                }
            }
        }
        return instance;
    }

    private StackSampler() {

    }


    /**
     * 此方法和{@link ScheduledExecutorService#scheduleWithFixedDelay(Runnable, long, long, TimeUnit)
     * } 相同而采样的停顿的时间差距不断的推移,如果采样的时间大于预期时间导致下次推移
     *
     * @param duration 采样单位时间
     */
    public void start(long duration) {
        // start is ignored while a scheduler is still running, so repeated calls don't create a
        // second thread. After stop, a new executor is created.
        if (scheduler != null && !scheduler.isShutdown()) {
            return;
        }
        scheduler = Executors.newScheduledThreadPool(1);
        // With an initial delay of 0, the first sample is taken at once. Each delay is counted
        // from the end of the previous sample.
        scheduler.scheduleWithFixedDelay(sampleTask, 0L, duration, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止采集
     */
    public void stop() {
        if (scheduler != null) {
            // shutdown lets a sample already running finish, so it may still add one entry after
            // the clear below.
            scheduler.shutdown();
        }
        stackQueue.clear();
    }

    public ConcurrentLinkedQueue<StackTraceElement[]> getStackQueue() {
        return stackQueue;
    }

}
