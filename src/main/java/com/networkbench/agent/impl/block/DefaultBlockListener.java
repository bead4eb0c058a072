/*
 * Hands the stack samples of a detected block to a BlockTask on TaskExecutor, then empties the
 * sampler's queue so the next block starts with fresh samples. One entry point takes the
 * FrameBlockDetector itself; the other takes a BlockEvent's timestamp and stack queue.
 */
package com.networkbench.agent.impl.block;

import com.networkbench.agent.impl.block.event.BlockEvent;
import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.logging.LogSinkFactory;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.TaskExecutor;

public class DefaultBlockListener implements BlockListener {
    private static LogSink log = LogSinkFactory.getLogSink();


    @Override
    public void onBlock(FrameBlockDetector callback) {
        try {
            // clearStacks runs only if building and submitting the task succeed. On an exception,
            // the samples stay in the queue.
            TaskExecutor.execute(new BlockTask(callback));
            callback.clearStacks();
        } catch (AgentException e) {
            log.info("warning the blockinfo:" + e.getMessage());
        } catch (Exception e) {
            log.error("error notifyBlockEvent", e);
        }
    }

    @Override
    public void onBlock(BlockEvent mBlockEvent) {
        try {
            TaskExecutor.execute(new BlockTask(mBlockEvent.getBlockInfo().getTimestamp(), mBlockEvent.sampler.getStackQueue(), 0));
            // The queue is emptied right after submission, while the task may still run later on
            // the executor.
            mBlockEvent.sampler.getStackQueue().clear();
        } catch (Exception e) {
            log.error("error notifyBlockEvent", e);
        }
    }
}
