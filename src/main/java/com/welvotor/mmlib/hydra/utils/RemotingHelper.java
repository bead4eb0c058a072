package com.welvotor.mmlib.hydra.utils;

import java.net.SocketAddress;

import io.netty.channel.Channel;

/**
 * Address helpers for netty channels.
 */
public class RemotingHelper {

    /**
     * The remote address of the channel as host:port, without a leading slash; "" when unknown.
     */
    public static String parseChannelRemoteAddr(final Channel channel) {
        if (null == channel) {
            return "";
        }
        SocketAddress remote = channel.remoteAddress();
        final String addr = remote != null ? remote.toString() : "";
        if (addr.length() > 0) {
            int index = addr.lastIndexOf("/");
            if (index >= 0) {
                return addr.substring(index + 1);
            }
            return addr;
        }
        return "";
    }
}
