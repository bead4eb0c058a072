package com.welvotor.mmlib.hydra.utils.config;

/**
 * 配置文件加载接口
 *
 */
public interface ILoadConfig {

    /**
     * 配置文件加载
     *
     * @param configLocation        配置文件
     * @param clazz                 class类
     * @return                      配置信息
     */
    <T> T loadConfig(final String configLocation, final Class<T> clazz);
}
