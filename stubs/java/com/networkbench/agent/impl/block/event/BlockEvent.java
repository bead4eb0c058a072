// Stand-in (plain) for the networkbench APM SDK's block.event.BlockEvent (not served): a UI block with the sampler holding the main-thread stacks.
package com.networkbench.agent.impl.block.event;

import com.networkbench.agent.impl.block.StackSampler;

public class BlockEvent {
    public final StackSampler sampler;
    private final BlockInfo blockInfo;

    public BlockEvent(long timestamp, StackSampler sampler) {
        this.blockInfo = new BlockInfo(timestamp);
        this.sampler = sampler;
    }

    public BlockInfo getBlockInfo() {
        return blockInfo;
    }

    public static class BlockInfo {
        private final long timestamp;

        BlockInfo(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
