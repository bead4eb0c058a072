package com.welvotor.mmlib.hydra.utils;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.mmutils.klog.KLog;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

/**
 * Channel helpers.
 */
public class RemotingUtil {

    /**
     * Closes the channel and logs the outcome.
     */
    public static void closeChannel(Channel channel) {
        if (channel == null) {
            return;
        }
        final String addrRemote = RemotingHelper.parseChannelRemoteAddr(channel);
        channel.close().addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                KLog.i(HydraDefine.LOG_TAG, "closeChannel: close the connection to remote address[{}] result: {}", addrRemote,
                        future.isSuccess());
            }
        });
    }
}
