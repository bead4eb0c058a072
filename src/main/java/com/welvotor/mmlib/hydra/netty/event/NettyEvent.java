package com.welvotor.mmlib.hydra.netty.event;

import com.welvotor.mmlib.hydra.common.NettyEventType;

import io.netty.channel.Channel;

/**
 * A connection event of one channel, queued to NettyEventExecuter.
 */
public class NettyEvent {
    private final NettyEventType type;
    private final String remoteAddr;
    private final Channel channel;

    public NettyEvent(NettyEventType type, String remoteAddr, Channel channel) {
        this.type = type;
        this.remoteAddr = remoteAddr;
        this.channel = channel;
    }

    public NettyEventType getType() {
        return type;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "NettyEvent{type=" + type + ", remoteAddr='" + remoteAddr + "', channel=" + channel + '}';
    }
}
