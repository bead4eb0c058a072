/*
 * Holds the shared numeric codes for serializer choice, call status and call mode, as constants
 * only.
 */
package com.welvotor.mmlib.hydra.common;

public class HydraCodeDefine {
    /**
     * The serializer codes 0, 1 and 2 equal the values of SerializeType.BYTE, JSON and OHTHER.
     */
    public static final byte SERIALIZER_BYTE = 0;
    public static final byte SERIALIZER_JSON = 1;
    public static final byte SERIALIZER_PROTOSTUFF = 2;
    public static final byte STATUS_OK = 32; //" " 32  code invoke success
    public static final byte STATUS_CLIENT_ERROR = 48;//"0"
    public static final byte STATUS_CLIENT_TIMEOUT = 49;

    public static final byte STATUS_SERVER_ERROR = 65; // "A"
    public static final byte STATUS_SERVER_TIMEOUT = 64; //"@"

    public static final byte STATUS_SYSTEM_BUSY = 66; //"B"
    public static final byte STATUS_SYSTEM_CODE_NOT_SUPPORTED = 67; //"C"

    public static final int RPC_TYPE = 0;
    public static final int RPC_ONEWAY = 1;
}
