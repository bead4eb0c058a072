package com.welvotor.mmlib.hydra.utils.netcheck;

/**
 * 网络可达性状态变化回调
 *
 */
public interface INetChangeCallBack {

    /**
     * 网络可达性管理器的回调函数，当网络的可达性发生变化的时候，这个函数会被回调
     *
     * @param oldStatus     变化前状态
     * @param newStatus     变化后状态
     */
    void networkHasChange(final NetStatus oldStatus, final NetStatus newStatus);
}
