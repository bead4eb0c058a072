/*
 * Runs a callback on a Handler no sooner than a fixed delay after the object was built. The
 * constructor stamps the start time, and setDelayedExecuteUtil and setDelayedTimer configure the
 * object in chained calls. executeDelayed then posts the action for whatever part of the delay
 * remains, or for a short default when none remains.
 */
package cn.symedor.brivirel.newsolution.base.utils;

import android.os.Handler;

/**
 * 延时执行请求动作，距创建时未满延时时长则补足剩余时间，否则按默认时长执行
 *
 * @ClassName RequestDelayedUtil
 */
public class RequestDelayedUtil<T> {

    /**
     * 动作执行接口
     */
    private IDelayedListener mDelayedListener;

    private T mData;

    /**
     * 延时时长
     */
    private long mDelayedTimer = 2000;

    /**
     * 默认延时时长
     */
    private long mDelayedDefaultTimer = 100;
    /**
     * 监听处理器
     */
    private Handler mHandler = new Handler();

    private Runnable mRunnable = null;

    /**
     * 请求时间
     */
    private long mRequestTimer = 0;

    public RequestDelayedUtil() {
        mRequestTimer = System.currentTimeMillis();
    }

    /**
     * 操作监听
     *
     * @param delayedListener
     * @return
     */
    public RequestDelayedUtil setDelayedExecuteUtil(IDelayedListener delayedListener) {
        this.mDelayedListener = delayedListener;

        return this;
    }

    /**
     * 延时执行
     */
    public void executeDelayed(T data) {
        // The data sits in a field that is read only when the runnable fires, so a second call
        // before then makes the earlier post deliver the newer data.
        mData = data;
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mDelayedListener != null)
                    mDelayedListener.doAction(mData);

                mHandler.removeCallbacks(mRunnable);
            }
        };

        // With the 2000 ms default, a call 500 ms after construction waits 1500 ms, while a call
        // 2500 ms after gets -500 and falls back to 100 ms.
        long execTimer = mDelayedTimer - (System.currentTimeMillis() - mRequestTimer);

        if (execTimer <= 0) {
            execTimer = mDelayedDefaultTimer;
        }

        mHandler.postDelayed(mRunnable, execTimer);

    }

    /**
     * 延时操作监听
     */
    public interface IDelayedListener<T> {
        void doAction(T data);
    }

    /**
     * 延时动作超时时间
     */
    public RequestDelayedUtil setDelayedTimer(long timer) {
        mDelayedTimer = timer;
        return this;
    }
}
