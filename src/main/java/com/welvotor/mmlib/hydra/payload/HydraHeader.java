/*
 * Holds the fixed header fields of one protocol frame, with a builder that copies its fields into
 * a new header. The field widths add up to the 24-byte frame header: two shorts (4), a byte (1), a
 * short (2), a byte (1), a long (8) and two ints (8). RemotingCommand.encode writes the fields in
 * declaration order and decode reads them back in the same order, so changing a field's width or
 * position means changing HEAD_LENGTH and both methods together.
 */
package com.welvotor.mmlib.hydra.payload;

//协议方式
public class HydraHeader {
    /**
     * RemotingCommand.createCommand stamps this value into every header it builds.
     */
    public static final short MAGIC_CODE = 1116; //项目魔数
    public static final short DEFAULTE_VERSION = 1; //版本
    /**
     * 24 = magic 2 + version 2 + serializer 1 + msg type 2 + direction 1 + invoke id 8 + crc 4 +
     * body length 4.
     */
    public static final int HEAD_LENGTH = 24;

    /**
     * Starts at 0, so a header made with new or with a Builder that never calls withMagic carries
     * 0 rather than MAGIC_CODE.
     */
    private short magic = 0; //合法性
    private short version = DEFAULTE_VERSION; //版本
    private byte serializerCode;
    private short msgType;
    private byte directionFlowType;
    private long invokeID;
    /**
     * Stays 0 until RemotingCommand.updateMsgLengthAndCRC computes it from the payload bytes.
     */
    private int crcCode;
    /**
     * encode writes this value as stored, so it must equal the payload length for decode to read
     * back the right number of body bytes.
     */
    private int bodyLength;

    public short getMagic() {
        return magic;
    }

    public void setMagic(short magic) {
        this.magic = magic;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public byte getSerializerCode() {
        return serializerCode;
    }

    public void setSerializerCode(byte serializerCode) {
        this.serializerCode = serializerCode;
    }

    public short getMsgType() {
        return msgType;
    }

    public void setMsgType(short msgType) {
        this.msgType = msgType;
    }

    public byte getDirectionFlowType() {
        return directionFlowType;
    }

    public void setDirectionFlowType(byte directionFlowType) {
        this.directionFlowType = directionFlowType;
    }

    public long getInvokeID() {
        return invokeID;
    }

    public void setInvokeID(long invokeID) {
        this.invokeID = invokeID;
    }

    public int getCrcCode() {
        return crcCode;
    }

    public void setCrcCode(int crcCode) {
        this.crcCode = crcCode;
    }

    public int getBodyLength() {
        return bodyLength;
    }

    public void setBodyLength(int bodyLength) {
        this.bodyLength = bodyLength;
    }

    /**
     * Keeps the same defaults as the outer class, and build passes every field through the
     * setters, so each call returns a separate header.
     */
    public static final class Builder {
        private short magic = 0;
        private short version = DEFAULTE_VERSION;
        private byte serializerCode;
        private short msgType;
        private byte directionFlowType;
        private long invokeID;
        private int crcCode;
        private int bodyLength;

        /**
         * Private, so instances come only from aHydraHeader.
         */
        private Builder() {
        }

        public static Builder aHydraHeader() {
            return new Builder();
        }

        public Builder withMagic(short magic) {
            this.magic = magic;
            return this;
        }

        public Builder withVersion(short version) {
            this.version = version;
            return this;
        }

        public Builder withSerializerCode(byte serializerCode) {
            this.serializerCode = serializerCode;
            return this;
        }

        public Builder withMsgType(short msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder withDirectionFlowType(byte directionFlowType) {
            this.directionFlowType = directionFlowType;
            return this;
        }

        public Builder withInvokeID(long invokeID) {
            this.invokeID = invokeID;
            return this;
        }

        public Builder withCrcCode(int crcCode) {
            this.crcCode = crcCode;
            return this;
        }

        public Builder withBodyLength(int bodyLength) {
            this.bodyLength = bodyLength;
            return this;
        }

        public HydraHeader build() {
            HydraHeader hydraHeader = new HydraHeader();
            hydraHeader.setMagic(magic);
            hydraHeader.setVersion(version);
            hydraHeader.setSerializerCode(serializerCode);
            hydraHeader.setMsgType(msgType);
            hydraHeader.setDirectionFlowType(directionFlowType);
            hydraHeader.setInvokeID(invokeID);
            hydraHeader.setCrcCode(crcCode);
            hydraHeader.setBodyLength(bodyLength);
            return hydraHeader;
        }
    }
}
