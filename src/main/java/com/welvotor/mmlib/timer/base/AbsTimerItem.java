/*
 * Runs per-object idle timers on a shared Netty HashedWheelTimer. A reader task calls
 * alreadyTimerOut once reading stays quiet for the configured span, and a writer task calls
 * timeToWrite on a repeating period. Call initTimer first to set the timer and spans, then
 * startTimer to schedule both tasks once. stopTimer cancels them and blocks any later restart.
 * Subclasses supply the two callbacks and call nowActiveReadingTimer to record activity.
 */
package com.welvotor.mmlib.timer.base;

import com.welvotor.mmlib.hydra.utils.SKTools;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.xlog.Logger;

import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.util.concurrent.TimeUnit;

public  abstract class AbsTimerItem {
    private static Logger log= LogConfig.TIMER_LOG;

    /**
     * Floor for positive spans, so a value that converts to 0 ms, such as 500 microseconds, still
     * schedules a task instead of disabling it.
     */
    private static final long MIN_TIMEOUT_MILLIS = 1;
    private HashedWheelTimer timer;
    private long readerIdleTimeMillis;
    private long writerIdleTimeMillis;
    /**
     * Written by start and stop, and read by the tasks on the timer's worker thread.
     */
    private volatile int state; // 0 - none, 1 - initialized, 2 - destroyed
    private volatile boolean reading;
    private volatile long lastReadTime;
    private volatile Timeout readerIdleTimeout;
    /**
     * When true, the next idle detection only logs. It is cleared on that detection and set again
     * by nowActiveReadingTimer.
     */
    private boolean firstReaderIdleEvent = true;

    private volatile Timeout writerIdleTimeout;

    public AbsTimerItem()
    {
         super();
    }



    /**
     * The int overload treats both spans as seconds.
     */
    public void initTimer(HashedWheelTimer timerInner,int readerIdleTime,int writerIdletime)
    {
        this.initTimer(timerInner,readerIdleTime,writerIdletime, TimeUnit.SECONDS);
    }



    public void initTimer(HashedWheelTimer timerInner,
                      long readerIdleTime, long writerIdleTime, TimeUnit unit)
    {

        Preconditions.checkNotNull(timerInner, "timer can't be null");
        if (unit == null) {
            throw new NullPointerException("unit");
        }
        this.timer=timerInner;

        // Zero or negative disables this timer, because tasks are scheduled only for spans above
        // 0.
        if(readerIdleTime<=0)
        {
            readerIdleTimeMillis=0;
        }else
        {
            // For example, 30 SECONDS gives 30000 ms.
            readerIdleTimeMillis = Math.max(unit.toMillis(readerIdleTime),MIN_TIMEOUT_MILLIS);

        }
        if(writerIdleTime<=0)
        {
            writerIdleTimeMillis=0;
        }else
        {
            writerIdleTimeMillis = Math.max(unit.toMillis(writerIdleTime),MIN_TIMEOUT_MILLIS);
        }

    }


    public void startTimer()
    {
        initialize();
    }
    public void stopTimer()
    {
        destroy();
    }


    /**
     * Sets reading and then has readingFinish clear it at once, so the net effect is a fresh
     * lastReadTime and a re-armed first event. It does nothing while reader timing is disabled.
     */
    public  void nowActiveReadingTimer() {
            if(readerIdleTimeMillis>0) {
                firstReaderIdleEvent = true;
                this.reading = true;
            }
            readingFinish();
    }

    /***
     * 最后读操作
     */
    private  void readingFinish() {
        if(readerIdleTimeMillis>0) {
            lastReadTime = SKTools.getNowTimeStamp();
            this.reading = false;
        }

    }

    abstract public void alreadyTimerOut();
    abstract public void timeToWrite();

    /**
     * A second start returns here, and so does a start after stop, so tasks are never scheduled
     * twice.
     */
    private void initialize() {
        switch (state) {
            case 1:
            case 2:
                // already initialized or destroyed
                return;
        }

        state = 1;

            // Baseline for the first idle measurement.
            lastReadTime = SKTools.getNowTimeStamp();
            if(readerIdleTimeMillis>0) {
                readerIdleTimeout = timer.newTimeout(new ReaderIdleTimeoutTask(this), readerIdleTimeMillis, TimeUnit.MILLISECONDS);
            }
            if (writerIdleTimeMillis>0) {
                writerIdleTimeout = timer.newTimeout(new WriterIdleTimeoutTask(this), writerIdleTimeMillis, TimeUnit.MILLISECONDS);
            }
    }

    private void destroy() {
        // Set before cancelling, so a writer task already running sees it and does not reschedule.
        state = 2;

        if (readerIdleTimeout != null) {
            readerIdleTimeout.cancel();
            readerIdleTimeout = null;
        }
        if (writerIdleTimeout != null) {
            writerIdleTimeout.cancel();
            writerIdleTimeout = null;
        }
    }


    /**
     * Rescheduled only after timeToWrite returns, so each interval is the period plus the
     * callback's run time.
     */
    private final class WriterIdleTimeoutTask implements TimerTask {

        private final AbsTimerItem timerItem;

        WriterIdleTimeoutTask(AbsTimerItem timerItem) {
            this.timerItem=timerItem;
        }

        @Override
        public void run(Timeout timeout) throws Exception {
            if (timeout.isCancelled()) {
                return;
            }
            timeToWrite();
               // The callback may itself have stopped the timer.
               if (state == 2) {
                   return;
               }
               Timeout next = timer.newTimeout(this, writerIdleTimeMillis, TimeUnit.MILLISECONDS);
               writerIdleTimeout = next;
               // Covers a stop between the check above and the assignment, when destroy could only
               // have cancelled the older timeout.
               if (state == 2) {
                   next.cancel();
               }

        }
    }

    private final class ReaderIdleTimeoutTask implements TimerTask {

        private final AbsTimerItem timerItem;
        ReaderIdleTimeoutTask(AbsTimerItem timerItem) {
            this.timerItem=timerItem;
        }

        @Override
        public void run(Timeout timeout) throws Exception {
            if (timeout.isCancelled()) {
                return;
            }

            // Read once, so both uses below see the same value.
            long lastRead = lastReadTime;

            long nextDelay = readerIdleTimeMillis;
            // While reading is set, the full span is used, treating the read in progress as
            // activity.
            if (!reading) {
                // Example: with a 10000 ms span and the last read 4000 ms ago, the next check
                // comes in 6000 ms.
                nextDelay -= SKTools.getNowTimeStamp() - lastRead;
            }
            // Rescheduled before the callback and with its exceptions swallowed, so a failing
            // callback does not end the checks.
            if (nextDelay <= 0) {
                // Reader is idle - set a new timeout and notify the callback.
                readerIdleTimeout = timer.newTimeout(this, readerIdleTimeMillis, TimeUnit.MILLISECONDS);
                try {
                    // The first detection only logs, so alreadyTimerOut needs another full idle
                    // span without a call to nowActiveReadingTimer.
                    if (firstReaderIdleEvent) {
                        firstReaderIdleEvent = false;
                        log.d("第一次读等待读超时");
                    } else
                    {
                        log.d("准备  释放资源");
                        alreadyTimerOut();
                    }
                } catch (Throwable t) {
                }
            } else {
                // Read occurred before the timeout - set a new timeout with shorter delay.
                readerIdleTimeout = timer.newTimeout(this, nextDelay, TimeUnit.MILLISECONDS);
            }
        }
    }



}
