// Stand-in (plain) for the networkbench APM SDK's block.BlockTask (not served): builds a block report from the sampled main-thread stacks (copied when the
// task is made); the APM stand-in reports nowhere, so the report is logged, not sent.
package com.networkbench.agent.impl.block;

import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.logging.LogSinkFactory;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlockTask implements Runnable {
    private static final LogSink log = LogSinkFactory.getLogSink();

    private final long timestamp;
    private final long durationMs;
    private final List<StackTraceElement[]> stacks;

    public BlockTask(FrameBlockDetector detector) throws AgentException {
        this(detector.getLastCheckTime(), detector.getStackSampler().getStackQueue(),
                TimeUnit.MILLISECONDS.convert(detector.getBlockDuration(), TimeUnit.NANOSECONDS));
        if (stacks.isEmpty()) {
            throw new AgentException("no stack samples for the block");
        }
    }

    public BlockTask(long timestamp, Collection<StackTraceElement[]> stacks, long durationMs) {
        this.timestamp = timestamp;
        this.durationMs = durationMs;
        this.stacks = new ArrayList<>(stacks);
    }

    @Override
    public void run() {
        JsonArray report = new JsonArray();
        report.add(new JsonPrimitive(timestamp));
        report.add(new JsonPrimitive(durationMs));
        JsonArray samples = new JsonArray();
        for (StackTraceElement[] stack : stacks) {
            JsonArray frames = new JsonArray();
            for (StackTraceElement frame : stack) {
                frames.add(new JsonPrimitive(frame.toString()));
            }
            samples.add(frames);
        }
        report.add(samples);
        log.info("block report not sent (APM stand-in): " + report);
    }
}
