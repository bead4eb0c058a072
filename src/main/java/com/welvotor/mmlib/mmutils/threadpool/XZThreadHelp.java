/*
 * Constants for the shared IO pool's thread names and sizes.
 */
package com.welvotor.mmlib.mmutils.threadpool;

/**
 * 项目通用 IO 线程池的参数定义
 */
public class XZThreadHelp {

    /***
     * IO 线程池的线程名称
     */
    public final static String NETWORK_THREAD_NAME = "XZ_Thread";

    public final static String NETWORK_EXECTOR = "XZ_Executor";

    public static final int CORE_POOL_SIZE = 1 * Runtime.getRuntime().availableProcessors();
    /**
     * Never below 256: with 8 processors the core size is 8 and the max is 256; with 200
     * processors the max is 400.
     */
    public static final int MAX_POOL_SIZE = (2 * CORE_POOL_SIZE >= 256 ? 2 * CORE_POOL_SIZE : 256);
    public static final long KEEP_ALIVE_TIME = 90;



}
