/*
 * Derives a second cache key by appending the current timeKey value to a non-empty key, so "user"
 * becomes "usertimeKey".
 */
package com.welvotor.mmlib.constant;

import com.blankj.utilcode.util.ObjectUtils;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;

public class CacheConstant {
    public static String timeKey = "timeKey";

    public static String getCacheTimeKey(String cacheKey){
        Preconditions.checkArgument(ObjectUtils.isNotEmpty(cacheKey),"");
        return cacheKey + timeKey;
    }
}
