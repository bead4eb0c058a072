package com.welvotor.mmlib.mmutils.threadpool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 每个线程池名一个工厂，进程内共享；线程名为 池名_总数_序号，如 XZ_Thread_5_3
 */
public class XZThreadFactory implements ThreadFactory {

    private static final Map<String, XZThreadFactory> factories = new HashMap<>();

    private final String threadPoolName;
    private final int threadTotal;
    private final AtomicInteger threadIndex = new AtomicInteger();

    private XZThreadFactory(String threadPoolName, int threadTotal) {
        this.threadPoolName = threadPoolName;
        this.threadTotal = threadTotal;
    }

    /**
     * 同名的工厂只建一次，之后的调用忽略 threadTotal
     */
    public static synchronized XZThreadFactory getInstance(String name, int threadTotal) {
        XZThreadFactory instance = factories.get(name);
        if (instance == null) {
            instance = new XZThreadFactory(name, threadTotal);
            factories.put(name, instance);
        }
        return instance;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority(Thread.NORM_PRIORITY);
        thread.setName(threadPoolName + "_" + threadTotal + "_" + threadIndex.incrementAndGet());
        return thread;
    }
}
