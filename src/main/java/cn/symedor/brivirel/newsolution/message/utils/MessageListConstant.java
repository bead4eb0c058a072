/*
 * Shared constants for message list storage: on-device database and emoji archive base paths, and
 * the 1/0 values for mute and pin-to-top flags.
 */
package cn.symedor.brivirel.newsolution.message.utils;

/**
 * 描述：消息列表存储常量
 */
public class MessageListConstant {
    public static final String PREFIX_PATH = "/data/data/cn.symedor.brivirel/databases/";
    public static final int ISMUTE = 1;
    public static final int ISNOTMUTE = 0;
    public static final int ISTOP = 1;
    public static final int ISNOTTOP = 0;
    public static final String EMOJIZIPPREFIXPATH = "/data/data/cn.symedor.brivirel/";
}
