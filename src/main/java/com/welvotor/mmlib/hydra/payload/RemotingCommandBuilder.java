/*
 * Singleton factory that builds the request commands a client sends. Each make method takes a
 * fresh request id, creates a command of the matching type and stores the serialized content in a
 * BytesHolder tagged with the header's serializer code. It then calls updateMsgLengthAndCRC so
 * that the header's length and CRC match the payload before encode. The send command carries a raw
 * UTF-8 string. The pull, heartbeat and register commands wrap a Message envelope with the system
 * business type, empty conversation and local ids, the Android client type, the from and to ids
 * and the current time, with a typed sub-message as its content.
 */
package com.welvotor.mmlib.hydra.payload;

import com.google.common.base.Charsets;
import com.welvotor.mmlib.hydra.common.Message;
import com.welvotor.mmlib.hydra.common.RPCMsgType;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgClinetPullMsg;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgHeartBeat;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgRegsiter;
import com.welvotor.mmlib.hydra.enumdefine.HY_CLIENT_DEVICE_TYPE;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_TYPE;

//公用类，用于建立各种消息体
public class RemotingCommandBuilder {
    public static long START_INVOKE_ID = 0;
    /**
     * Marked volatile so that double-checked locking in getInstance never lets another thread see
     * a partly built instance.
     */
    private static volatile RemotingCommandBuilder instance = null;

    private RemotingCommandBuilder() {
    }

    /**
     * Checks once without locking and again inside the lock, so at most one instance is ever
     * created.
     */
    public static RemotingCommandBuilder getInstance() {
        if (instance == null) {
            synchronized (RemotingCommandBuilder.class) {
                if (instance == null) {
                    instance = new RemotingCommandBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * msg must be non-null, because getBytes is called on it directly.
     */
    public RemotingCommand makeSendMsgCommand(String msg) {
        RemotingCommand cmd = RemotingCommand.createCommand(RemotingCommand.createNewRequestId(), RPCMsgType.SEND_MESSAGE);
        BytesHolder bytesHolder = new BytesHolder();
        bytesHolder.bytes(cmd.getMsgHeader().getSerializerCode(), msg.getBytes(Charsets.UTF_8));
        cmd.setMsgPayLoad(bytesHolder);

        // Must follow setMsgPayLoad; called earlier, it would return without setting the length or
        // CRC.
        cmd.updateMsgLengthAndCRC();
        return cmd;
    }

    public RemotingCommand makeLoadCommand(String fromClientId, String toClientId, SubMsgClinetPullMsg pullMsgData) {
        RemotingCommand cmd = RemotingCommand.createCommand(RemotingCommand.createNewRequestId(), RPCMsgType.PULL_MESSAGE);
        Message msgData = new Message.Builder<>()
                .withBusinessType(XZ_MSG_BTYPE.System.getValue())
                .withMessageType(XZ_MSG_TYPE.MQ_CLINET_PULL_MSG.getValue())
                .withConversation("")
                .withLocalID("")
                .withClientType(HY_CLIENT_DEVICE_TYPE.ANDROID.getValue())
                .withFromID(fromClientId)
                .withToID(toClientId)
                .withTimestamp(System.currentTimeMillis())
                .build();
        // The pull sub-message becomes the envelope content, which encodeToByte serializes below.
        msgData.setContent(pullMsgData);


        BytesHolder bytesHolder = new BytesHolder();
        bytesHolder.bytes(cmd.getMsgHeader().getSerializerCode(), msgData.encodeToByte());
        cmd.setMsgPayLoad(bytesHolder);
        cmd.updateMsgLengthAndCRC();

        return cmd;
    }

    /**
     * deviceType goes only into the heartbeat sub-message; the envelope's client type is always
     * ANDROID.
     */
    public RemotingCommand makeHeatBeatCommand(String clientID, String mqServerID, HY_CLIENT_DEVICE_TYPE deviceType, long confirmOffset) {
        RemotingCommand cmd = RemotingCommand.createCommand(RemotingCommand.createNewRequestId(), RPCMsgType.CLIENT_HEARTBEAT);
        Message msgData = new Message.Builder<>()
                .withBusinessType(XZ_MSG_BTYPE.System.getValue())
                .withMessageType(XZ_MSG_TYPE.MQ_CLIENT_HEARTBEAT.getValue())
                .withConversation("")
                .withLocalID("")
                .withClientType(HY_CLIENT_DEVICE_TYPE.ANDROID.getValue())
                .withFromID(clientID)
                .withToID(mqServerID)
                .withTimestamp(System.currentTimeMillis())
                .build();

        msgData.setContent(new SubMsgHeartBeat.Builder().clientID(clientID).deviceType(deviceType.getValue()).confirmOffset(confirmOffset).build());

        BytesHolder bytesHolder = new BytesHolder();
        bytesHolder.bytes(cmd.getMsgHeader().getSerializerCode(), msgData.encodeToByte());
        cmd.setMsgPayLoad(bytesHolder);
        // Fills in the header length and CRC from the encoded envelope.
        cmd.updateMsgLengthAndCRC();
        return cmd;
    }

    public RemotingCommand makeRegisterCommand(String clientID, String mqServerID, String password, HY_CLIENT_DEVICE_TYPE deviceType, long confirmOffset) {
        RemotingCommand cmd = RemotingCommand.createCommand(RemotingCommand.createNewRequestId(), RPCMsgType.CLIENT_REGISTER);
        Message msgData = new Message.Builder<>()
                .withBusinessType(XZ_MSG_BTYPE.System.getValue())
                .withMessageType(XZ_MSG_TYPE.MQ_CLIENT_REGISTER.getValue())
                .withConversation("")
                .withLocalID("")
                .withClientType(HY_CLIENT_DEVICE_TYPE.ANDROID.getValue())
                .withFromID(clientID)
                .withToID(mqServerID)
                .withTimestamp(System.currentTimeMillis())
                .build();

        // The register sub-message carries the client id, password, device type and confirmed
        // offset inside the envelope.
        msgData.setContent(new SubMsgRegsiter.Builder()
                .clientID(clientID)
                .password(password)
                .deviceType(deviceType.getValue())
                .confirmOffset(confirmOffset)
                .build());

        BytesHolder bytesHolder = new BytesHolder();
        bytesHolder.bytes(cmd.getMsgHeader().getSerializerCode(), msgData.encodeToByte());
        cmd.setMsgPayLoad(bytesHolder);
        cmd.updateMsgLengthAndCRC();

        return cmd;
    }


    /**
     * Replaces ids that are zero or negative with a new one from the shared counter, so 0 becomes
     * the next counter value while 42 stays 42.
     */
    private long doLoadRealRequestID(long requestId) {
        if (requestId <= 0) {
            return RemotingCommand.createNewRequestId();
        } else {
            return requestId;
        }
    }
}
