package cn.symedor.brivirel.msguikit.bean;

/**
 * A user of the message screens as the default user info provider fills it from the user cache.
 */
public class XZMsgUserInfo extends XZBaseMsgUserInfo {
}
