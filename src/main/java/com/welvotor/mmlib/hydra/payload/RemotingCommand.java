/*
 * Represents one framed message: a HydraHeader, an optional byte payload, and fields derived from
 * the header such as direction, invoke id, one-way flag and process type. createCommand builds a
 * request header and fills in the derived fields. A caller then attaches a payload and calls
 * updateMsgLengthAndCRC so that the header's length and CRC describe that payload. encode writes
 * the 24-byte header in ByteBuffer's default big-endian order, followed by the payload. decode
 * reads the fields back in the same order and copies bodyLength bytes into a new holder, and
 * decodeMsgContent parses that payload as UTF-8 JSON into a Message.
 */
package com.welvotor.mmlib.hydra.payload;

import com.google.common.base.Charsets;
import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.hydra.common.DirectionFlowType;
import com.welvotor.mmlib.hydra.common.Message;
import com.welvotor.mmlib.hydra.common.ProcessType;
import com.welvotor.mmlib.hydra.common.RPCMsgType;
import com.welvotor.mmlib.hydra.common.SerializeType;
import com.welvotor.mmlib.hydra.utils.CRC32Util;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.mmutils.klog.KLog;

import io.netty.buffer.ByteBuf;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

public class RemotingCommand {
    //原子自增, 传输中保持唯一
    private static AtomicLong requestID = new AtomicLong(0);
    /**
     * Copy of the header's invoke id, set by createCommand and decode.
     */
    private long invokeID;
    private boolean isOneWayMsg;
    private DirectionFlowType directionFlowType;
    private ProcessType processType;
    private RPCMsgType msgType;
    //-------------------------
    private HydraHeader msgHeader;
    private BytesHolder msgPayLoad;


    /**
     * The first call returns 1, because incrementAndGet increments the counter, which starts at 0,
     * before returning it.
     */
    public static long createNewRequestId() {
        //超过时，自动从负数开始
        return requestID.incrementAndGet();
    }

    /**
     * Shorthand for building a request-direction command.
     */
    public static RemotingCommand createCommand(long requestId, RPCMsgType msgType) {
        return createCommand(requestId, DirectionFlowType.REQUEST_COMMAND, msgType);
    }

    public static RemotingCommand createCommand(long requestId, DirectionFlowType directionFlowType, RPCMsgType mqMsgType) {
        RemotingCommand remotingCommand = new RemotingCommand();
        HydraHeader hydraHeader = new HydraHeader();

        hydraHeader.setMagic(HydraHeader.MAGIC_CODE);
        hydraHeader.setVersion(HydraHeader.DEFAULTE_VERSION);
        // Fixed serializer code; the builders copy it into each BytesHolder, and decode stores the
        // received code the same way.
        hydraHeader.setSerializerCode((byte) 1);
        hydraHeader.setMsgType(mqMsgType.getValue());
        hydraHeader.setDirectionFlowType(directionFlowType.getValue());
        //请求ID
        hydraHeader.setInvokeID(requestId);

        // 初始化为0，不需要外面设置
        hydraHeader.setCrcCode(0);
        hydraHeader.setBodyLength(0);

        remotingCommand.setMsgHeader(hydraHeader);
        // setDirectionFlowType also writes back into the header, so setMsgHeader must run first or
        // getMsgHeader() returns null.
        remotingCommand.setDirectionFlowType(DirectionFlowType.valueOf(hydraHeader.getDirectionFlowType()));
        remotingCommand.setInvokeID(hydraHeader.getInvokeID());
        // makeOneWayType reads the message type from the header, which is why it follows
        // setMsgHeader.
        remotingCommand.setOneWayMsg(remotingCommand.makeOneWayType());
        remotingCommand.setMsgType(mqMsgType);
        remotingCommand.setProcessType(remotingCommand.convertMQMsgTypeToProcessType(mqMsgType));

        return remotingCommand;
    }

    /**
     * 实际编码代码，有一次内存复制。
     */
    public ByteBuffer encode() {
        // Buffer size is 24 plus the payload length; for example, a 10-byte payload gives a
        // 34-byte buffer.
        int length = HydraHeader.HEAD_LENGTH;
        if (msgPayLoad != null) {
            length = length + getMsgPayLoad().bytes().length;
        }

        ByteBuffer result = ByteBuffer.allocate(length);

        //头部  24B
        HydraHeader header = getMsgHeader();
        result.putShort(header.getMagic());
        result.putShort(header.getVersion());
        result.put(header.getSerializerCode());
        result.putShort(header.getMsgType());
        result.put(header.getDirectionFlowType());
        result.putLong(header.getInvokeID());
        result.putInt(header.getCrcCode());
        // Writes the stored body length rather than the payload size, so updateMsgLengthAndCRC
        // must run after the payload is set, or the frame announces 0 bytes while still carrying
        // the body.
        result.putInt(header.getBodyLength());

        // True only when a payload with at least one byte exists.
        if (length > HydraHeader.HEAD_LENGTH) {
            result.put(getMsgPayLoad().bytes());
        }
        // Sets the limit to the bytes written and the position to 0, so the buffer can be read or
        // written out from the start.
        result.flip();

        return result;
    }

    /**
     * 只编码头部，消息体长度由外部传入
     *
     * @param bodyLength 消息体长度
     */
    public ByteBuffer encodeHeader(int bodyLength) {
        // Produces the same 24 header bytes as encode, except that the body length comes from the
        // argument; a negative value fails this check.
        Preconditions.checkArgument(bodyLength >= 0, "WTF bodyLength<0 ");

        int length = HydraHeader.HEAD_LENGTH;
        ByteBuffer result = ByteBuffer.allocate(length);

        //头部  24B
        HydraHeader header = getMsgHeader();
        result.putShort(header.getMagic());
        result.putShort(header.getVersion());
        result.put(header.getSerializerCode());
        result.putShort(header.getMsgType());
        result.put(header.getDirectionFlowType());
        result.putLong(header.getInvokeID());
        result.putInt(header.getCrcCode());
        //bodyLength由外部传入
        result.putInt(bodyLength);

        result.flip();

        return result;
    }

    /**
     * 更新消息体长度和CRC
     */
    public void updateMsgLengthAndCRC() {
        // With no payload, the header keeps the 0 length and 0 CRC set by createCommand.
        if (msgPayLoad == null) {
            return;
        }
        // Takes the length from the holder's bytes so that it matches exactly what encode appends.
        msgHeader.setBodyLength(msgPayLoad.bytes().length);
        //更新CRC
        int crcCode = CRC32Util.crc32(msgPayLoad.bytes());
        msgHeader.setCrcCode(crcCode);
    }

    /**
     * Reads from the buffer's current position and advances it; fewer than 24 remaining bytes make
     * ByteBuffer throw BufferUnderflowException before any check runs.
     */
    public static RemotingCommand decode(final ByteBuffer byteBuffer) {
        RemotingCommand command = new RemotingCommand();
        //contianer 封装头部
        HydraHeader header = new HydraHeader();

        //读取 consume
        header.setMagic(byteBuffer.getShort());
        header.setVersion(byteBuffer.getShort());
        header.setSerializerCode(byteBuffer.get());
        header.setMsgType(byteBuffer.getShort());
        header.setDirectionFlowType(byteBuffer.get());
        header.setInvokeID(byteBuffer.getLong());
        header.setCrcCode(byteBuffer.getInt());
        header.setBodyLength(byteBuffer.getInt());

        command.setMsgHeader(header);

        command.setDirectionFlowType(DirectionFlowType.valueOf(header.getDirectionFlowType()));
        command.setInvokeID(header.getInvokeID());
        command.setOneWayMsg(command.makeOneWayType());

        // Works before setMsgType below, because getMsgType derives the type from the header
        // rather than from the field.
        command.setProcessType(command.convertMQMsgTypeToProcessType(command.getMsgType()));
        command.setMsgType(RPCMsgType.valueOf(header.getMsgType()));

        //读取 consume
        Preconditions.checkArgument(header.getBodyLength() >= 0 && header.getBodyLength() <= byteBuffer.remaining(),
                "bodyLength out of range ");
        // The check above ensures the array fits what remains; for example, a header claiming 100
        // body bytes with only 40 left is rejected instead of underflowing.
        byte[] body = new byte[header.getBodyLength()];
        byteBuffer.get(body);
        BytesHolder bytesHolder = new BytesHolder();
        // Stores the body together with the serializer code received in the header.
        bytesHolder.bytes(header.getSerializerCode(), body);
        command.setMsgPayLoad(bytesHolder);

        return command;
    }

    public static RemotingCommand decode(final ByteBuf byteBuf) {
        // Netty's nioBuffer exposes the readable bytes with its own position, so decoding this way
        // does not move the ByteBuf's reader index.
        return decode(byteBuf.nioBuffer());
    }

    public long getInvokeID() {
        return invokeID;
    }

    public void setInvokeID(long invokeID) {
        this.invokeID = invokeID;
    }

    public boolean isOneWayMsg() {
        return isOneWayMsg;
    }

    public void setOneWayMsg(boolean oneWayMsg) {
        isOneWayMsg = oneWayMsg;
    }

    public ProcessType getProcessType() {
        return processType;
    }

    public void setProcessType(ProcessType processType) {
        this.processType = processType;
    }

    public HydraHeader getMsgHeader() {
        return msgHeader;
    }

    public void setMsgHeader(HydraHeader msgHeader) {
        this.msgHeader = msgHeader;
    }

    public BytesHolder getMsgPayLoad() {
        return msgPayLoad;
    }

    public void setMsgPayLoad(BytesHolder msgPayLoad) {
        this.msgPayLoad = msgPayLoad;
    }

    public DirectionFlowType getDirectionFlowType() {
        return directionFlowType;
    }

    public void setDirectionFlowType(DirectionFlowType directionFlowType) {
        this.directionFlowType = directionFlowType;
        // Keeps the field and the header byte in step; it needs the header to be set already.
        getMsgHeader().setDirectionFlowType(directionFlowType.getValue());
    }

    public void setMsgType(RPCMsgType msgType) {
        this.msgType = msgType;
    }

    //根据具体业务制定，哪些消息不需要ACK
    private boolean makeOneWayType() {
        boolean resul = false;
        // Switches on the type decoded from the header, not on the msgType field.
        switch (getMsgType()) {
            case CLIENT_HEARTBEAT:
            case CLIENT_OFFLINE_NOTICE:
            case SEND_MESSAGE_TOOMUCH_REP:
            case INNER_BROKER_CLIENT_HEARTBEAT:
            case INNER_BROKER_CLIENT_OFFLINE_NOTICE:
                resul = true;
                break;
            default:
                break;
        }

        return resul;
    }

    /**
     * Decoded from the header on every call; the msgType field itself is read only by toString.
     */
    public RPCMsgType getMsgType() {
        return RPCMsgType.valueOf(getMsgHeader().getMsgType());
    }

    /**
     * Groups message types by the kind of processing they need; any type not listed falls through
     * to DEFAULT.
     */
    private ProcessType convertMQMsgTypeToProcessType(RPCMsgType mqMsgType) {
        switch (mqMsgType) {
            case CLIENT_HEARTBEAT:
            case CLIENT_OFFLINE_NOTICE:
            case CLIENT_REGISTER:
                return ProcessType.CLIENT_MANAGE;

            case SEND_MESSAGE:
            case SEND_MESSAGE_TOOMUCH_REP:
            case SEND_MESSAGE_RESULT_OK_REP:
            case SEND_MESSAGE_RESULT_ERROR_REP:
                return ProcessType.SEND_MESSAGE;

            case INNER_BROKER_CLIENT_HEARTBEAT:
            case INNER_BROKER_CLIENT_OFFLINE_NOTICE:
            case INNER_BROKER_MSG_BROKRE_FORWORD:
            case INNER_BROKER_UPDATE_CLINET:
            case INNER_BROKER_UPDATE_GROUP:
            case INNER_BROKER_UPDATE_OK_REP:
            case INNER_BROKER_CLIENT_REGISTER:
            case INNER_BROKER_LOGIC_REQUEST_INIT_SLOT:
            case INNER_BROKER_MANAGE_ADD_SLOT:
            case INNER_BROKER_MANAGE_REMOVE_SLOT:
            case INNER_BROKER_MANAGE_TRASNSFER_SLOT:
            case INNER_BROKER_SYNC_CLIENT_OFFSET:
                return ProcessType.INNER_BROKER;

            case PULL_MESSAGE:
            case VIEW_MESSAGE_BY_ID:
            case INNER_BROKER_LOGIC_PULL:
            case INNER_BROKER_LOGIC_TANSFER_PULL:
                return ProcessType.PULL_MESSAGE;

            case QUERY_MESSAGE:
            case QUERY_CONSUMER_OFFSET:
            case UPDATE_CONSUMER_OFFSET:
                return ProcessType.CONSUMER_OFFSET;


        }
        return ProcessType.DEFAULT;
    }

    public static Message decodeMsgContent(RemotingCommand command) {
        BytesHolder holder = command.getMsgPayLoad();
        SerializeType type = SerializeType.valueOf(command.getMsgHeader().getSerializerCode());
        // A non-JSON serializer code only logs a warning, and the body is still parsed as JSON
        // below.
        if (type != SerializeType.JSON) {
            KLog.w(HydraDefine.LOG_TAG, "暂时不支持的数据");
        }

        RPCMsgType msgType = command.getMsgType();
        byte[] body = holder.bytes();
        // Decodes the payload as UTF-8, matching how makeSendMsgCommand encodes strings.
        Message message = Message.parseJsonFrom(new String(body, Charsets.UTF_8));
        return message;
    }


    @Override
    public String toString() {
        // Shows only the derived fields, not the header or the payload bytes.
        return "RemotingCommand{" +
                "invokeID=" + invokeID +
                ", isOneWayMsg=" + isOneWayMsg +
                ", directionFlowType=" + directionFlowType +
                ", processType=" + processType +
                ", msgType=" + msgType +
                '}';
    }
}
