/*
 * Names and prioritizes pool threads, keeping one factory per pool name in static maps so that
 * repeated lookups of a name share one thread counter. getInstance creates and registers a factory
 * the first time a name is used, together with a counter and a thread total. newThread later looks
 * both up by the factory's name to build thread names such as XZ_Thread_32_1. The maps are filled
 * only in getInstance, so a factory only has this state when it was obtained there.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.threadfactory;

import com.welvotor.mmlib.xlog.XLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class KKThreadFactory implements ThreadFactory {
    private static Map<String,KKThreadFactory> mapOfNameAndThreadFactory = new HashMap<>();
    private static  Map<String,AtomicInteger> mapOfNameAndAtomicInteger = new HashMap<>();
    private static  Map<String,Integer> mapOfNameAndThreadTotal = new HashMap<>();

    private String threadPoolName = null;
    private int priority = Thread.MIN_PRIORITY;

    private KKThreadFactory(){   }

    /**
     * Only the first call for a name sets the priority and the total. Later calls return the
     * cached factory and ignore both arguments. A null priority keeps the MIN_PRIORITY default.
     */
    public static KKThreadFactory getInstance( String name,Integer threadTotal,Integer priority) {
        KKThreadFactory instance =  mapOfNameAndThreadFactory.get(name);

        if (instance == null) {
                instance = new KKThreadFactory();
                if (priority != null) instance.priority = priority;
                instance.setThreadName(name);
                mapOfNameAndThreadFactory.put(name,instance);
                mapOfNameAndAtomicInteger.put(name,new AtomicInteger());
                mapOfNameAndThreadTotal.put(name,threadTotal);
        }
        return instance;

    }

    public static KKThreadFactory getInstance(String name){
        return getInstance(name, KKThreadHelp.CORE_POOL_SIZE,Thread.NORM_PRIORITY);
    }

    public static KKThreadFactory getInstance( String name,Integer threadTotal){
        return getInstance(name, threadTotal,Thread.NORM_PRIORITY);
    }

    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        Integer threadTotal = mapOfNameAndThreadTotal.get(getThreadPoolName());
        Integer threadIndex = 0;
        AtomicInteger atomicInteger = mapOfNameAndAtomicInteger.get(getThreadPoolName());
        if(atomicInteger != null){
            // incrementAndGet makes the first thread index 1. If no counter is found, the index
            // stays 0.
            threadIndex = atomicInteger.incrementAndGet();
        }else {
            XLog.nb().nst().nt().log(4," atomicInteger is null");
        }
        thread.setPriority(priority);
        thread.setName(String.format(getThreadPoolName()+"_%d_%d",threadTotal,threadIndex));
        XLog.nb().nst().nt().log(4,"Pool new Thread name={}",thread.getName());
        return thread;
    }

    public String getThreadPoolName() {
        return threadPoolName;
    }

    public void setThreadName(String threadPoolName) {
        this.threadPoolName = threadPoolName;
    }
}
