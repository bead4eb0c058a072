/*
 * Per-message predicate deciding whether revoking it is skipped.
 */
package cn.symedor.brivirel.msguikit.module;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

public interface MsgRevokeFilter {
    /**
     * 是否忽略撤回
     */
    boolean shouldIgnore(XZMessage message);
}
