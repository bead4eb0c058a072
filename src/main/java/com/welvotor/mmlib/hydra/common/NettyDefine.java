/*
 * Collects thread-name constants for the networking layer and the largest frame size the decoder
 * accepts.
 */
package com.welvotor.mmlib.hydra.common;

public class NettyDefine {
    public static final String PUBLIC_PUBLIC_EXCUTOR_NAME = "PublicThread";
    public static final String CLIENT_PUBLIC_EXCUTOR_NAME = "SendMsgThread_";

    public static final String NETTY_SERVERNIO_SELECTOR = "NNIOSelectorThread";
    public static final String NETTY_BOSS_NAME = "NettyBossThread";
    public static final String NETTY_SERVERCODEC_THREAD = "NettyCodecThread";
    public static final String NETTY_EVENT_THREAD = "NettyEventThread";
    public static final String NETTY_CLIENT_KEEPING = "CientLiveThread";

    /**
     * 16,777,216 bytes; Netty's limit includes the 4-byte length field, so a frame body can be at
     * most 16,777,212 bytes.
     */
    public static final int FRAME_MAX_LENGTH = 1024 * 1024 * 16; // 16M 一个包最大不能超过 16M
}
