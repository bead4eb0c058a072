/*
 * Counts missed heartbeats from reader-idle events. Any inbound read resets the counter and passes
 * the message on. Each READER_IDLE event raises the counter until it exceeds one, after which the
 * idle event is forwarded to later handlers. Other idle states are swallowed, and non-idle events
 * pass through.
 */
package com.welvotor.mmlib.hydra.handle;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.hydra.utils.RemotingHelper;
import com.welvotor.mmlib.mmutils.klog.KLog;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

@ChannelHandler.Sharable
public class ServerHeartbeatHandle extends ChannelInboundHandlerAdapter {
    /**
     * Trace without reads: the first idle event takes it from 0 to 1, the second from 1 to 2, and
     * the third sees 2 > 1 and is forwarded.
     */
    private int missCount = 0;
    public ServerHeartbeatHandle() {
    }
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Any traffic counts as a heartbeat, so the next idle event starts counting again from
        // zero.
        missCount = 0;
        ctx.fireChannelRead(msg);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            String remoteAddress = RemotingHelper.parseChannelRemoteAddr(ctx.channel());
            IdleStateEvent event = (IdleStateEvent) evt;
            IdleState state = event.state();
            switch(state) {
                case READER_IDLE:
                    // 连续丢失的心跳过多时，把空闲事件交给后续处理器
                    if(missCount > 1){
                        KLog.w(HydraDefine.LOG_TAG, "SERVER_IDLE channel {} 心跳超时太多，直接退出", remoteAddress,state);
                        // The counter is not reset here, so every further reader-idle event is
                        // also forwarded until a read arrives.
                        super.userEventTriggered(ctx, evt);
                        return;
                    }
                    missCount++;
                    KLog.w(HydraDefine.LOG_TAG, "SERVER_IDLE {} 丢失了第{}个心跳包", remoteAddress,missCount);
                    break;
                // WRITER_IDLE and ALL_IDLE events are swallowed and never reach later handlers.
                default:
                    break;
            }
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }
}
