/*
 * Runs queued BaseQueueTask items in batches. addTask appends to msgQueue unless the runnable is
 * canceled, runTask drains a snapshot and runs each task, and clearTaskQueue runs every remaining
 * task until the queue is empty. A failing task is logged and the loop moves on to the next one.
 */
package com.welvotor.mmlib.mmutils.threadpool.runnable;

import android.util.Log;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.hydra.thread.threadpool.runnable.base.AbstractQueueRunnable;
import com.welvotor.mmlib.mmutils.threadpool.runnable.base.BaseQueueTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DefaultQueueRunnable<TASK extends BaseQueueTask> extends AbstractQueueRunnable<TASK> {

    protected static String TAG = "WebCacheSynRunnable";
    public OnFinishedListener listener;

    public  DefaultQueueRunnable(Executor executor) {
        super(executor);
    }

    @Override
    public void clearTaskQueue() {
        // 清空队列，剩余任务逐个执行
        BaseQueueTask task=null;
        // Polls until null, so tasks added while draining are also run here.
        while ((task=msgQueue.poll())!=null){
            try{
                task.runRealTask();
            }catch (Exception e){
                Log.e(TAG,e.toString());
            }
        }
    }

    @Override
    public boolean addTask(TASK task) {
        if (isCanceled()) {
            Log.e(TAG, "已经停止消费了");
            return false;
        }
        return msgQueue.add(task);


    }



    @Override
    public String toString() {
        return getClass().getSimpleName();
    }



    @Override
    public void runTask() {
        KLog.i("运行任务所在线程信息 "+ XZThreadUtils.threadInfo());

        /*
        取出,先取出
         */
        int queueSize = msgQueue.size();
        // The size is read once; a backlog of 2000 or more is cut to 1000 per run, while 1999 is
        // taken in full.
        if (queueSize == 0)
            return;
        if (queueSize >= 2000) {
            queueSize = 1000;
        }

        /*
        先把本次要执行的任务取到一个单独的列表里，执行期间新加入队列的任务留到下次处理
         */

        List<BaseQueueTask> queue = new ArrayList<BaseQueueTask>(queueSize);


        for (int i = 0; i < queueSize; i++) {
            // A null poll is only logged, and the list just ends up shorter.
            BaseQueueTask t = msgQueue.poll();
            if (t != null) {
                if (t instanceof BaseQueueTask) {
                    queue.add(t);
                } else {
                    Log.e(TAG, "你他妈在里面放的啥啊，我操");
                }
            } else {
                Log.e(TAG, " 我操 从队列取出的数据成 null 了， check一下！！！");
            }
        }

        for (BaseQueueTask aQueue : queue) {
            // Catching per task keeps one exception from stopping the rest of the batch.
            try {
                aQueue.runRealTask();
            } catch (Exception e) {
                KLog.e("Runnable 运行出错"+aQueue.toString());
                e.printStackTrace();
                KLog.e(e.toString());
            }
        }
    }

    /**
     * Replaces any earlier listener in the public field.
     */
    public void setOnSavePicFinishedListener(OnFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * 留给客户端实现的网页保存图片接口
     */
    public interface OnFinishedListener {
        void OnSaveFinished();

    }
}
