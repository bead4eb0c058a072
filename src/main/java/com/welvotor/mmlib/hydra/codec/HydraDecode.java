/*
 * Turns the inbound byte stream into RemotingCommand objects: the parent Netty decoder cuts frames
 * by a 4-byte length prefix and strips it, then each frame body is parsed, and any failure closes
 * the channel.
 */
package com.welvotor.mmlib.hydra.codec;

import com.welvotor.mmlib.hydra.common.NettyDefine;
import com.welvotor.mmlib.hydra.payload.RemotingCommand;
import com.welvotor.mmlib.hydra.utils.RemotingHelper;
import com.welvotor.mmlib.hydra.utils.RemotingUtil;
import com.welvotor.mmlib.mmutils.klog.KLog;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.nio.ByteBuffer;

/**
 *
 * descripton:
 *     解码器 <p/>
 */
public class HydraDecode extends LengthFieldBasedFrameDecoder {

    public HydraDecode() {
        // int maxFrameLength: 单个包最大值 16M, int lengthFieldOffset: 长度域偏移量 0
        // int lengthFieldLength: 长度域占 4 个字节
        // int lengthAdjustment: 0, int initialBytesToStrip: 4, 去掉长度域，剩下的就是数据部分
        super(NettyDefine.FRAME_MAX_LENGTH, 0, 4, 0, 4);
    }

    @Override
    public Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
        ByteBuf frame = null;
        try {
            // Returns null until a whole frame is buffered; 00 00 00 05 followed by five bytes
            // yields just those five bytes. A length over the frame limit throws here and lands in
            // the catch.
            frame = (ByteBuf) super.decode(ctx, in);
            if (null == frame) {
                return null;
            }
            ByteBuffer byteBuffer = frame.nioBuffer();
            RemotingCommand cmd = RemotingCommand.decode(byteBuffer);

            return cmd;
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("decode exception, " + RemotingHelper.parseChannelRemoteAddr(ctx.channel()));
            RemotingUtil.closeChannel(ctx.channel());
        } finally {
            // The retained frame is released on every path, so the decoded command must not keep
            // using its memory.
            if (null != frame) {
                frame.release();
            }
        }

        return null;
    }

}
