/*
 * Holds the state a queued cache-fetch task carries on top of BaseQueueTask: an original key, a
 * cache key, a result callback, a class token and a typed request object. Keys start as empty
 * strings and the rest as null until a subclass fills them.
 */
package com.welvotor.mmlib.mmutils.cache;

import com.welvotor.mmlib.mmutils.cache.handle.IXZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.runnable.base.BaseQueueTask;

/**
 * <pre>
 *     desc   : 继承于可排队移除的任务BaseQueueTask类
 * </pre>
 */
public abstract class BaseGettingCacheTask<T> extends BaseQueueTask {
    protected String oriKey = "";
    protected String cacheKey = "";
    protected IXZSysCacheHandler cacheCallBack = null;
    protected Class classOfT = null;
    protected T requestObj = null;

    @Override
    public String toString() {
        return "BaseGettingCacheTask{" +
                "oriKey='" + oriKey + '\'' +
                ", cacheKey='" + cacheKey + '\'' +
                ", cacheCallBack=" + cacheCallBack +
                ", classOfT=" + classOfT +
                ", requestObj=" + requestObj +
                '}'+" ";
    }
}
