package cn.symedor.brivirel.msguikit.common;

/**
 * Whether a message came in (from another user) or went out (from the signed-in user).
 */
public enum XZMsgDirectionEnum {
    In,
    Out
}
