/*
 * Schedules delayed jobs by ID on one static Netty HashedWheelTimer and runs their callbacks on a
 * separate thread pool. addDelayJob passes each job to PoolItemService.addTaskTimer, which
 * registers a DelayJobTimerItem in a map keyed by job ID and starts it. On timeout the item calls
 * needExcuteCallBack, which queues the job callback on sendMessageExecutor. One-shot jobs leave
 * the map when they fire, while cycle jobs stay until cancelJob or shutdown removes them and
 * queues jobIsCancel. doPrepare must run first, since it creates the pool service and starts the
 * executor and timer.
 */
package com.welvotor.mmlib.timer;

import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadFactory;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadHelp;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadPoolExecutor;
import com.welvotor.mmlib.hydra.utils.SKTools;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.timer.base.AbsTimerItem;
import com.welvotor.mmlib.timer.intl.IDelayJob;
import com.welvotor.mmlib.timer.intl.IDelayJobCallBack;
import com.welvotor.mmlib.timer.intl.IHandleDelayJob;
import com.welvotor.mmlib.xlog.Logger;

import io.netty.util.HashedWheelTimer;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 延时加工
 */

public abstract class AbsDelayJobService implements IHandleDelayJob {
    private static Logger log = LogConfig.TIMER_LOG;

    /**
     * Null until doPrepare, so addDelayJob, cancelJob or a bare start() called earlier throws a
     * NullPointerException; shutdown checks for null.
     */
    private PoolItemService poolItemService;

    private KKThreadPoolExecutor sendMessageExecutor;


    public abstract void prepare();

    public abstract void willShutdown();


    /**
     * The pool service must exist before start(), which starts it along with the callback
     * executor.
     */
    public void doPrepare() {
        poolItemService = new PoolItemService(this);
        start();
    }

    @Override
    public boolean addDelayJob(IDelayJob delayJob, IDelayJobCallBack callBack) {
        Preconditions.checkNotNull(delayJob);
        Preconditions.checkNotNull(callBack);

        poolItemService.addTaskTimer(delayJob.loadJobID(), delayJob, callBack);
        return true;
    }

    @Override
    public boolean cancelJob(String jobID) {
        Preconditions.checkNotNull(jobID);
        poolItemService.removeTaskTimer(jobID);
        return false;
    }

    @Override
    public void shutdown() {

        // Timers go first so their cancel callbacks are queued on the executor before it is shut
        // down.
        if (poolItemService != null) {
            poolItemService.stop();
        }


        if (sendMessageExecutor != null) {
            sendMessageExecutor.shutdown();
        }
    }

    @Override
    public void start() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
        sendMessageExecutor = new KKThreadPoolExecutor(1, KKThreadHelp.CORE_POOL_SIZE, 90, queue,
                KKThreadFactory.getInstance("MTimer_CallBack_"), "XZ_Executor");
        sendMessageExecutor.prestartAllCoreThreads();

        poolItemService.start();
    }

    /**
     * need notify callback
     */
    private void needExcuteCallBack(final IDelayJob job, final IDelayJobCallBack callBack) {

        // On the executor thread, a one-shot job is dropped from the map and its timer stopped
        // before the callback runs. A later cancelJob therefore sends no jobIsCancel, and the
        // callback may add the same ID again; cycle jobs stay scheduled.
        sendMessageExecutor.execute(new Runnable() {

            @Override
            public void run() {

                // try del job
                if (job.loadExecuteType() == XZ_JOB_EXCUTE_TYPE.ONCE) {
                    poolItemService.justRemoveTimerFromMap(job.loadJobID());
                }

                // A throwing callback is caught and logged so the pool thread keeps running later
                // callbacks.
                try {
                    if (callBack != null) {
                        callBack.jobIsTimeToExecute(job);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    log.e("call back error");
                }

            }
        });
    }


    public void willCancelCallBack(final IDelayJob job, final IDelayJobCallBack callBack) {

        sendMessageExecutor.execute(new Runnable() {

            @Override
            public void run() {


                try {
                    if (callBack != null) {
                        callBack.jobIsCancel(job);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    log.e("call back error");
                }

            }
        });
    }





    /**
     * Holds one service's job-ID-to-timer map; every instance shares the static wheel timer.
     */
    public static class PoolItemService {
        /**
         * This timer is static and shared by every PoolItemService, so no service stops it.
         */
        static final HashedWheelTimer TIMER = new HashedWheelTimer(KKThreadFactory.getInstance("M_Timer", 1));

        private ConcurrentHashMap<String, DelayJobTimerItem> timerMap;

        private final AbsDelayJobService service;

        public PoolItemService(AbsDelayJobService service) {
            this.service = service;
            timerMap = new ConcurrentHashMap<String, DelayJobTimerItem>();

        }

        protected void addTaskTimer(String jobID, IDelayJob job, IDelayJobCallBack callBack) {
            Preconditions.checkNotNull(jobID);
            long nowtimeStamp = SKTools.getNowTimeStamp();
            // Each stays -1 for the mode that does not use it: a one-shot job has no period and a
            // cycle job no delay.
            int delay = -1;
            int period = -1;
            // 如果是一次性任务
            if (job.loadExecuteType() == XZ_JOB_EXCUTE_TYPE.ONCE) {
                delay = (int) ((job.loadExecuteTime() - nowtimeStamp) / 1000);
                log.i("TIMER:单次任务的延迟时间={}秒", delay);

                // Half the delay, as the reader-idle timer runs alreadyTimerOut on its second
                // expiry; rounded up to whole seconds, so a job still in the future never fires early.
                delay = (int) Math.ceil((job.loadExecuteTime() - nowtimeStamp) / 2000.0);
                // Example: a job due 2.5 s ahead gives ceil(1.25) = 2. One due 300 ms ago gives
                // ceil(-0.15) = -0.0, cast to 0, so it runs at once on the executor and never
                // enters the map.
                if (delay <= 0) {
                    log.w("TIMER:excute is < nowtime excute immediately info={}", job);
                    service.needExcuteCallBack(job, callBack);
                    return;
                }
            } else if (job.loadExecuteType() == XZ_JOB_EXCUTE_TYPE.CYCLE) {
                // Integer division truncates to whole seconds: 1500 ms gives 1 and anything below
                // 1000 ms gives 0.
                period = job.loadLoopTime() / 1000;
            }


            DelayJobTimerItem item = new DelayJobTimerItem(jobID, job, callBack);
            item.initTimer(TIMER, delay, period);
            // putIfAbsent keeps the first registration per ID. A duplicate leaves the existing
            // timer and callback in place, and its own item, set up above, is stopped without ever
            // being started.
            DelayJobTimerItem exsit = timerMap.putIfAbsent(jobID, item);

            if (exsit != null) {
                item.stopTimer();
                log.i("MC:timer 重复添加了...");
            } else {
                item.startTimer();
            }
        }

        protected void activeTaskTimer(String jobID) {
            Preconditions.checkNotNull(jobID);
            DelayJobTimerItem item = timerMap.get(jobID);
            if (item != null) {
                item.nowActiveReadingTimer();
            } else {
                log.w("MC: jobID={} not in map", jobID);
            }
        }

        /**
         * Used when a one-shot job fires: stops its timer without sending jobIsCancel.
         */
        protected void justRemoveTimerFromMap(String jobID) {
            Preconditions.checkNotNull(jobID);
            DelayJobTimerItem item = timerMap.remove(jobID);
            if (item != null) {
                item.stopTimer();
            }
        }

        /**
         * ConcurrentHashMap.remove gives an item to only one caller, so concurrent cancels of the
         * same ID send one jobIsCancel.
         */
        protected void removeTaskTimer(String jobID) {
            Preconditions.checkNotNull(jobID);
            DelayJobTimerItem item = timerMap.remove(jobID);
            // 通知调用放 取消了相关的任务
            if (item != null) {
                service.willCancelCallBack(item.getDelayJob(), item.getCallBack());
                item.stopTimer();
            }
        }

        protected void removeAllTimer() {
            if (timerMap == null) {
                return;
            }

            Collection collection = timerMap.values();
            for (Iterator it = collection.iterator(); it.hasNext(); ) {
                DelayJobTimerItem item = (DelayJobTimerItem) it.next();
                // 通知调用放 取消了相关的任务
                service.willCancelCallBack(item.getDelayJob(), item.getCallBack());
                item.stopTimer();
            }
            timerMap.clear();
        }

        protected void start() {
            // HashedWheelTimer.start does nothing once the worker is running, so every service can
            // call it on the shared timer.
            TIMER.start();
        }

        protected void stop() {
            removeAllTimer();
            // The shared static timer keeps running, since other services may still use it and a
            // stopped HashedWheelTimer cannot be restarted.
        }


        /**
         * Ties one job and its callback to a timer from AbsTimerItem; both timeout hooks dispatch
         * the same way, leaving needExcuteCallBack to decide by execute type whether the item
         * leaves the map.
         */
        protected class DelayJobTimerItem extends AbsTimerItem {
            private final String jobID;

            private final IDelayJob delayJob;

            private final IDelayJobCallBack callBack;

            DelayJobTimerItem(String jobID, IDelayJob delayJob, IDelayJobCallBack callBack) {
                this.jobID = jobID;
                this.delayJob = delayJob;
                this.callBack = callBack;
            }

            @Override
            public void alreadyTimerOut() {
                log.w("Time to once job callback time ={}", SKTools.getNowTimeStamp());
                service.needExcuteCallBack(delayJob, callBack);
            }

            @Override
            public void timeToWrite() {
                log.w("Time to once cycle callback time ={}", SKTools.getNowTimeStamp());
                service.needExcuteCallBack(delayJob, callBack);
            }

            public String getJobID() {
                return jobID;
            }

            public IDelayJob getDelayJob() {
                return delayJob;
            }

            public IDelayJobCallBack getCallBack() {
                return callBack;
            }
        }
    }
}
