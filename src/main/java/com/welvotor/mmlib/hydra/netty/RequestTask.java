package com.welvotor.mmlib.hydra.netty;

import com.welvotor.mmlib.hydra.payload.RemotingCommand;

import io.netty.channel.Channel;

/**
 * A request to be processed on a processor's executor, kept with the channel and command it came
 * from.
 */
public class RequestTask implements Runnable {
    private final Runnable runnable;
    private final long createTimestamp = System.currentTimeMillis();
    private final Channel channel;
    private final RemotingCommand request;
    private volatile boolean stopRun = false;

    public RequestTask(final Runnable runnable, final Channel channel, final RemotingCommand request) {
        this.runnable = runnable;
        this.channel = channel;
        this.request = request;
    }

    @Override
    public void run() {
        if (!stopRun) {
            runnable.run();
        }
    }
}
