package com.welvotor.mmlib.hydra.payload;

/**
 * Body bytes of a command together with the code of the serializer that produced them.
 */
public class BytesHolder {
    private byte serializerCode;
    private byte[] bytes;

    public byte[] bytes() {
        return bytes;
    }

    public void bytes(byte serializerCode, byte[] bytes) {
        this.serializerCode = serializerCode;
        this.bytes = bytes;
    }
}
