/*
 * Reads the selector cache stored under a key. When none exists, it broadcasts a selector_chat_tip
 * request to the main receiver and still returns null, so callers must handle null.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selector;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;

import com.welvotor.mmlib.constant.Constant;

public class SelectorCacheHelper {

    /**
     * 使用缓存的结构
     *
     * @param cacheKey
     * @param context
     * @return
     */
    public static SettingPrefChatUtil.SelectorCache getSelectorCache(String cacheKey, Context context) {
        SettingPrefChatUtil.SelectorCache selectorCacheList = SettingPrefChatUtil.getSelectorCacheList(cacheKey);
        if (selectorCacheList == null) {
            // The broadcast stays inside the app because it is sent through LocalBroadcastManager.
            Intent intent = new Intent(Constant.RECEIVER_BROADCAST_MAIN);
            intent.putExtra("operate_type", "selector_chat_tip");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        return selectorCacheList;
    }
}
