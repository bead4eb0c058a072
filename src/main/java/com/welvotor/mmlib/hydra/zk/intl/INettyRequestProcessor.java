/*
 * Contract for a Netty request handler. It turns a RemotingCommand request into a RemotingCommand
 * result, and it exposes a rejectRequest flag.
 */
package com.welvotor.mmlib.hydra.zk.intl;

import com.welvotor.mmlib.hydra.payload.RemotingCommand;

import io.netty.channel.ChannelHandlerContext;

public interface INettyRequestProcessor {
    RemotingCommand processRequest(ChannelHandlerContext ctx, RemotingCommand request)
            throws Exception;

    boolean rejectRequest();
}
