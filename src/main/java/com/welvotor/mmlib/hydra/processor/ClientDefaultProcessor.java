/*
 * Handles an incoming request on the client side. It decodes the payload bytes as UTF-8 JSON into
 * a Message and maps the message's business type to an XZ_MSG_BTYPE value. It returns no response
 * command, and rejectRequest accepts every request.
 */
package com.welvotor.mmlib.hydra.processor;

import com.google.common.base.Charsets;
import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.hydra.common.Message;
import com.welvotor.mmlib.hydra.common.SerializeType;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.hydra.payload.BytesHolder;
import com.welvotor.mmlib.hydra.payload.RemotingCommand;
import com.welvotor.mmlib.hydra.zk.intl.INettyRequestProcessor;
import com.welvotor.mmlib.mmutils.klog.KLog;

import io.netty.channel.ChannelHandlerContext;

public class ClientDefaultProcessor implements INettyRequestProcessor{

    @Override
    public RemotingCommand processRequest(ChannelHandlerContext ctx, RemotingCommand request) throws Exception {
        BytesHolder msgPayLoad = request.getMsgPayLoad();
        // Only JSON is expected here; any other serializer code is just logged as a warning, and
        // the payload is still parsed as JSON below.
        if(SerializeType.valueOf(request.getMsgHeader().getSerializerCode()) != SerializeType.JSON){
            KLog.w(HydraDefine.LOG_TAG, "暂时不支持的数据");
        }

        request.getMsgType();

        Message msg = null;

        byte[] bytes = msgPayLoad.bytes();
        msg = Message.parseJsonFrom(new String(bytes, Charsets.UTF_8));

        if(msg!=null) {
            XZ_MSG_BTYPE msgBtype = XZ_MSG_BTYPE.valueOf(msg.getBusinessType());
            switch (msgBtype) {
                default:
                    break;
            }
        }

        return null;
    }

    @Override
    public boolean rejectRequest() {
        // Returning false tells the caller this processor never refuses a request.
        return false;
    }
}
