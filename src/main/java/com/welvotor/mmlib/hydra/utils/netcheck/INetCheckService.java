package com.welvotor.mmlib.hydra.utils.netcheck;

/**
 * 外网网络状态检测服务，分为点对点检测，和ping检测，最终的可达性由两者共同决定
 *
 */
public interface INetCheckService {

    /**
     * 开启外网网络状态监测服务，启动检测线程，启动系统网络变化状态监听
     */
    void start();

    /**
     * 当前系统网络状态
     *
     * @return
     */
    NetStatus loadNowNetStatus();

    /**
     * 添加一个网络状态改变回调监听
     *
     * @param back
     */
    void addListener(final INetChangeCallBack back);

    /**
     * 移除一个网络状态改变回调监听
     *
     * @param back
     */
    void removeListener(final INetChangeCallBack back);

    /**
     * 关闭外网网络状态检测器，关闭检测线程，停止系统网络变化状态监听
     */
    void shutdown();
}
