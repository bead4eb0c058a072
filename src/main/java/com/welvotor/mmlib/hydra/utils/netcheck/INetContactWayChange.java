package com.welvotor.mmlib.hydra.utils.netcheck;

/**
 * 通信方式改变事件
 *
 */
public interface INetContactWayChange {

    /**
     * 网络连接方式变化回调函数
     *
     * @param way
     */
    void netContactWayChange(final NetWay way);
}
