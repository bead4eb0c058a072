package com.welvotor.mmlib.hydra.utils.cache;

/**
 * Cache实现接口，实现类需考虑线程安全问题
 *
 */
public interface ICache<K, V> {

    /**
     *
     * @param key       key
     * @param value     value
     * @return
     */
    V put(K key, V value);

    /**
     * 根据key获取value，有可能是已经被删除了的
     *
     * @param key key
     * @return  value
     */
    V get(K key);

    /**
     * 根据key删除一个K,V
     *
     * @param key       必须不可为空
     * @return
     */
    V remove(K key);

    /**
     * lru算法总的用于缓存里面的内存消耗（按字节算）
     *
     * @return
     */
    int getMemorySize();

    /**
     * lru算法总的用于缓存里面的最大内存消耗（按字节算）
     *
     * @return
     */
    int getMaxMemorySize();

    /**
     * 移除所有元素
     */
    void clear();
}
