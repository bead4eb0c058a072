/*
 * Concrete queue runnable whose items are AbsBaseQueueTask objects, each executed one at a time
 * through runRealTask. Each run takes at most a bounded batch in dequeue order, and leftovers are
 * handled by the rescheduling in AbstractSynRunnable.run. clearTaskQueue does not discard items;
 * it runs every remaining one on the calling thread.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.runnable.base;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DefaultQueueRunnable<TASK extends AbsBaseQueueTask> extends AbstractQueueRunnable<TASK> {
    protected static String TAG = "WebCacheSynRunnable";

    public DefaultQueueRunnable(Executor executor) {
        super(executor);
    }

    @Override
    public boolean addTask(TASK task) {
        return super.addTask(task);
    }

    @Override
    public void clearTaskQueue() {
        AbsBaseQueueTask task_;
        // Exceptions from one task are logged, and the loop moves on to the next polled item until
        // poll returns null.
        for (; (task_ = this.msgQueue.poll()) != null; ) {
            try {
                task_.runRealTask();
            } catch (Exception e) {
                //如果发生异常了。则输出错误日志，并跳过本次，继续获取下一次的。pool
                KLog.e(HydraDefine.LOG_TAG, "{}{}", TAG, e.toString());
            }
        }
    }

    @Override
    public boolean addTaskAndRun(TASK task) {
        return super.addTaskAndRun(task);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /***
     * 串行地执行从队列中取出的任务
     */
    @Override
    public void runTask() {
        // The size snapshot bounds this batch, so items added while it runs wait for the next
        // scheduled run.
        int size = this.msgQueue.size();
        AbsBaseQueueTask task_ = null;
        if (size == 0) {
            return;
        }
        // 如果队列中已经大于2000条了，就一次性执行1024条完事
        if (size >= 2000) size = 1024;
        // Example: with 2500 queued items, 1024 run now and 1476 remain for the next run; with
        // 1999 queued, all 1999 are taken at once.
        final List<AbsBaseQueueTask> tasks_ = new ArrayList<AbsBaseQueueTask>(size);
        int i;
        //把需要执行的数据先按出队的顺序导入一个List中
        for (i = 0; i < size; i++) {
            if ((task_ = this.msgQueue.poll()) != null) {
                if (task_ instanceof AbsBaseQueueTask) {
                    tasks_.add(task_);
                } else {
                    //如果有乱入的，跳过该条
                    KLog.e(HydraDefine.LOG_TAG, TAG, "你他妈在里面放的啥啊，我操");
                }
            } else {
                //由于我们是按size的大小取数据的，如果到了最后一条，有可能时间少许跨度内，
                // 数据被外部消耗掉了。所以我们只能跳过该条，继续获取下一条
                KLog.w(HydraDefine.LOG_TAG, "{}{}", TAG, " 我操 从队列取出的数据成 null 了， check一下！！！");
            }
        }

        //开启串行执行For循环
        for (final AbsBaseQueueTask task : tasks_) {
            try {
                task.runRealTask();
            } catch (final Exception e) {
                KLog.w(HydraDefine.LOG_TAG, "Runnable 运行出错{}", task.toString());
                e.printStackTrace();
            }
        }
    }

}
