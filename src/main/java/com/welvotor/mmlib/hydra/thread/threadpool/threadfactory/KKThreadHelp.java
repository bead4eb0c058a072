/*
 * Central sizing constants for the thread pools, derived from the processor count when the class
 * loads.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.threadfactory;

/**
 * mmlibthreadfactory
 *
 */

public class KKThreadHelp {
    public static final String NETWORK_THREAD_NAME= "XZ_Thread";
    public static final String NETWORK_EXECTOR= "XZ_Executor";
    public static final long KEEP_ALIVE_TIME = 90;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT << 1;
    /**
     * Twice the core size, capped at 64. With 8 processors the core size is 16 and the maximum 32;
     * with 20 processors they are 40 and 64.
     */
    public static final int MAX_POOL_SIZE = (CORE_POOL_SIZE << 1) < 64 ? (CORE_POOL_SIZE << 1) : 64;

    public enum CALCULATE_TYPE {
        IO, CALCULAT
    }

    public final static int maxPoolSize(CALCULATE_TYPE type) {
        if (type == null) {
            return CPU_COUNT << 2;
        }
        switch (type) {
            case IO:
                return (CORE_POOL_SIZE << 1) < 64 ? (CORE_POOL_SIZE << 1) : 64;
            default:
                // Any type other than IO gets eight times the processor count.
                return CORE_POOL_SIZE << 2;
        }
    }
}
