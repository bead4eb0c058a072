/*
 * Per-message predicate deciding whether the forward action is skipped.
 */
package cn.symedor.brivirel.msguikit.module;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

public interface MsgForwardFilter {
    /**
     * 是否忽略转发
     */
    boolean shouldIgnore(XZMessage message);
}
