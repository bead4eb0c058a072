/*
 * Delivers a loaded cache value to subclass code. The final onSuccess first stores a non-null
 * value through XZBaseCache.saveCache under oriKey and classOfT, then passes the value to
 * onResult, so subclasses implement only onResult. Depending on callInMainThread, onResult is
 * either posted through XZBaseCache.mMianHandle or called directly.
 */
package com.welvotor.mmlib.mmutils.cache.handle;

import com.google.gson.Gson;
import com.welvotor.mmlib.mmutils.cache.XZBaseCache;
import com.welvotor.mmlib.mmutils.klog.KLog;

public abstract class XZSysCacheHandler<CacheObj> implements IXZSysCacheHandler<CacheObj> {
    /**
     * Defaults to true; when false, onResult runs on whichever thread called onSuccess.
     */
    protected boolean callInMainThread = true;

    public void setCallInMainThread(boolean callInMainThread) {
        this.callInMainThread = callInMainThread;
    }

    public XZSysCacheHandler() {
    }

    public XZSysCacheHandler(boolean callInMainThread) {
        this.callInMainThread = callInMainThread;
    }

    @Override
    public final void onSuccess(final String oriKey, final String cacheKey, final Class classOfT, final CacheObj cacheObj) {
        // Only non-null values are stored, and a failed save is only logged, so null or unsaved
        // values still reach onResult below.
        if(cacheObj != null) {
            try {
                XZBaseCache.getInstance().saveCache(oriKey, classOfT, cacheObj);
            }catch (Exception e){
                e.printStackTrace();
                KLog.e("Cache sys save key eroor key is" + cacheKey);
                KLog.json(new Gson().toJson(cacheKey));
            }
        }
        if (callInMainThread) {
            XZBaseCache.mMianHandle.post(new Runnable() {
                @Override
                public void run() {
                    onResult(cacheObj);
                }
            });
        } else {
            onResult(cacheObj);
        }
    }

}
