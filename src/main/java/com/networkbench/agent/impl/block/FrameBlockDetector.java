/*
 * Detects UI stalls as a lazily created singleton that times the gaps between Choreographer frame
 * callbacks. When a gap exceeds NetworkUtils2.getBlockThreshold() milliseconds, it stores the gap
 * and passes itself to the listener, which takes the samples that StackSampler has collected.
 * start registers the frame callback and starts sampling at threshold / maxSampleCount; stop
 * removes the callback, resets the frame time and stops the sampler. Below Jelly Bean the fields
 * stay null and start and stop do nothing.
 */
package com.networkbench.agent.impl.block;

import android.os.Build;
import android.view.Choreographer;

import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.logging.LogSinkFactory;
import com.networkbench.agent.impl.util.AgentManager;
import com.networkbench.agent.impl.util.NetworkUtils2;

import java.util.concurrent.TimeUnit;

public class FrameBlockDetector {
    private static FrameBlockDetector instance;

    private long blockDuration = 0;// 卡顿的时间
    private long lastFrameTime = 0;
    private long lastCheckTime = 0;

    private Choreographer choreographer;// 编舞者

    BlockListener listener = new DefaultBlockListener();// 检测到卡顿数据拦截
    private FrameListener frameListener;
    private StackSampler stackSampler;
    private static LogSink log = LogSinkFactory.getLogSink();

    public static FrameBlockDetector getInstance() {
        if (instance == null) {
            synchronized (FrameBlockDetector.class) {
                if (instance == null) {
                    instance = new FrameBlockDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Choreographer.getInstance needs a thread with a Looper, so the first getInstance call must
     * come from such a thread, such as the main thread.
     */
    private FrameBlockDetector() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            choreographer = Choreographer.getInstance();
            frameListener = new FrameListener();
            stackSampler = StackSampler.getInstance();
        }
    }

    private class FrameListener implements Choreographer.FrameCallback {

        /**
         * 每一帧渲染时回调：两帧间隔超过卡顿阈值时记录卡顿时间并通知监听器，然后注册下一帧的回调。
         *
         * @param frameTimeNanos 帧开始渲染的时间（纳秒）
         */
        @Override
        public void doFrame(long frameTimeNanos) {
            try {
                // Frames are only measured when AgentManager.mode is 0; otherwise the callback is
                // simply posted again.
                if (AgentManager.mode == 0) {
                    lastCheckTime = System.currentTimeMillis();
                    // A lastFrameTime of 0 means no earlier frame, so the first frame after start
                    // or stop only seeds the time.
                    if (lastFrameTime > 0) {
                        long diffTime = frameTimeNanos - lastFrameTime;
                        // Example: frames at 0 and 300,000,000 ns give 300 ms. With a threshold of
                        // 250 this is a block, and blockDuration keeps 300,000,000, in
                        // nanoseconds.
                        long diffMs = TimeUnit.MILLISECONDS.convert(diffTime, TimeUnit.NANOSECONDS);
                        if (diffMs > NetworkUtils2.getBlockThreshold()) {
                            blockDuration = diffTime;
                            notifyBlock();
                        }
                    }
                    lastFrameTime = frameTimeNanos;
                }
            } catch (Exception e) {
                log.error("error happened in doFrame:" + e.getMessage());
            }

            // A frame callback fires once per post, so it is posted again after every frame, even
            // after an exception, to keep the chain alive.
            Choreographer choreographer = FrameBlockDetector.this.choreographer != null ? FrameBlockDetector.this.choreographer : Choreographer.getInstance();
            choreographer.postFrameCallback(this);
        }
    }

    private void notifyBlock() {
        listener.onBlock(FrameBlockDetector.this);
    }

    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (NetworkUtils2.isEnabled(AgentManager.getInstance().getBlockSwitch())) {
                choreographer.postFrameCallback(frameListener);
                // The sample period is threshold / 20 by integer division. For example, 2000 ms
                // gives a sample every 100 ms, so about 20 samples cover one threshold window.
                stackSampler.start(NetworkUtils2.getBlockThreshold() / StackSampler.maxSampleCount);
            }
        }
    }

    public void stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (NetworkUtils2.isEnabled(AgentManager.getInstance().getBlockSwitch())) {
                // Resetting the frame time keeps the gap spent stopped from counting as a block
                // after a restart.
                lastFrameTime = 0;
                choreographer.removeFrameCallback(frameListener);
                stackSampler.stop();
            }
        }
    }

    public void clearStacks() {
        stackSampler.getStackQueue().clear();
    }

    /**
     * The value is in nanoseconds, taken from the last gap over the threshold.
     */
    public long getBlockDuration() {
        return blockDuration;
    }

    /**
     * Wall-clock milliseconds of the last frame measured while mode was 0.
     */
    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public StackSampler getStackSampler() {
        return stackSampler;
    }
}
