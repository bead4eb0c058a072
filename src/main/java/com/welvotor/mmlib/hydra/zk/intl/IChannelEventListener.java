/*
 * Callback contract for four channel lifecycle events: connect, close, exception and idle. Each
 * one receives the remote address and the Netty Channel.
 */
package com.welvotor.mmlib.hydra.zk.intl;

import io.netty.channel.Channel;

public interface IChannelEventListener {
    void onChannelConnect(final String remoteAddr, final Channel channel);


    void onChannelClose(final String remoteAddr, final Channel channel);


    void onChannelException(final String remoteAddr, final Channel channel);


    void onChannelIdle(final String remoteAddr, final Channel channel);
}
