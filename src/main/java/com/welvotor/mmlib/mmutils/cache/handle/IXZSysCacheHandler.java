/*
 * Callback contract that receives a loaded cache value along with its keys and class.
 */
package com.welvotor.mmlib.mmutils.cache.handle;

/**
 * 用户加载缓存的回调
 *
 * @param <T> 缓存bean类型
 */
public interface IXZSysCacheHandler<T> {
    void onSuccess(final String oriKey, final String cacheKey, final Class classOfT, final T cacheObj);

    void onResult(T cacheObj);
}
