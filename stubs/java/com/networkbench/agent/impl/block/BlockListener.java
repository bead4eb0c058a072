// Stand-in (plain) for the networkbench APM SDK's block.BlockListener (not served): told of each detected UI block.
package com.networkbench.agent.impl.block;

import com.networkbench.agent.impl.block.event.BlockEvent;

public interface BlockListener {
    void onBlock(FrameBlockDetector callback);

    void onBlock(BlockEvent blockEvent);
}
