/*
 * Per-message predicate deciding whether replying to it is skipped.
 */
package cn.symedor.brivirel.msguikit.module;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

public interface MsgReplyFilter {
    /**
     * 是否忽略回复消息
     */
    boolean shouldIgnore(XZMessage message);
}
