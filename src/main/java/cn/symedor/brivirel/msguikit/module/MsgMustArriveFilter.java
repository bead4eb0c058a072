/*
 * Per-message predicate deciding whether forced-arrival handling is skipped.
 */
package cn.symedor.brivirel.msguikit.module;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

public interface MsgMustArriveFilter {
    /**
     * 是否忽略强制到达
     */
    boolean shouldIgnore(XZMessage message);
}
