/*
 * Writes each outgoing RemotingCommand as a 4-byte big-endian length followed by its encoded
 * bytes, the layout HydraDecode reads; it holds no state, so one shared instance can serve many
 * pipelines.
 */
package com.welvotor.mmlib.hydra.codec;

import com.welvotor.mmlib.hydra.payload.RemotingCommand;
import com.welvotor.mmlib.hydra.utils.RemotingUtil;
import com.welvotor.mmlib.mmutils.klog.KLog;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.ByteBuffer;

/**
 *
 * descripton:
 *     编码器 <p/>
 */
@ChannelHandler.Sharable
public class HydraEncode extends MessageToByteEncoder<RemotingCommand> {
    @Override
    protected void encode(ChannelHandlerContext ctx, RemotingCommand msg, ByteBuf out) throws Exception {
        try {
            // The length must be read before writeBytes, which consumes the buffer up to its
            // limit. On failure the channel is closed instead of the exception being passed on.
            ByteBuffer header = msg.encode();
            //消息长度
            out.writeInt(header.remaining());
            // 序列化后信息
            out.writeBytes(header);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e.getCause());
            if (null != msg) {
                KLog.e(msg.toString());
            }
            RemotingUtil.closeChannel(ctx.channel());
        }
    }
}
