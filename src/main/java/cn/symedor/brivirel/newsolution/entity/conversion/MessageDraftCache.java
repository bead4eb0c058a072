/*
 * Stores each conversation's draft text and @-mention list through PreferencesUtils with the
 * application context. Each key joins a prefix, the logged-in client ID and the conversation ID,
 * so every client keeps its own entries. A lazily created singleton gives access.
 */
package cn.symedor.brivirel.newsolution.entity.conversion;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.PreferencesUtils;

public class MessageDraftCache {


    /**
     * volatile makes the instance written inside the lock visible to threads doing the unlocked
     * first check.
     */
    private volatile static MessageDraftCache instance = null;


    public static MessageDraftCache getInstance() {

        if (null == instance) {
            synchronized (MessageDraftCache.class) {
                // The second check stops a thread that waited on the lock from creating another
                // instance.
                if (null == instance) {
                    instance = new MessageDraftCache();
                }
            }
        }
        return instance;
    }

    public void setDraftCache(String strs, String conversationId) {
        // For client 12 and conversation 345 the key is draftStr12345, so another logged-in client
        // reads and writes under a different key.
        String key = "draftStr" + UserInstance.getInstance().getNowLoginClientID() + conversationId;

        PreferencesUtils.putString(UnionApplication.getContext(), key, strs);
    }


    public String getDraftCache(String conversationId) {
        String key = "draftStr" + UserInstance.getInstance().getNowLoginClientID() + conversationId;
        return PreferencesUtils.getString(UnionApplication.getContext(), key);
    }

    /**
     * 保存@列表的缓存
     * @param strs
     * @param conversationId
     */
    public void setAtCache(String strs, String conversationId) {
        // Same key scheme with the prefix at, which differs from draftStr in its first letter, so
        // mention lists and drafts never share a key.
        String key = "at" + UserInstance.getInstance().getNowLoginClientID() + conversationId;

        PreferencesUtils.putString(UnionApplication.getContext(), key, strs);
    }


    public String getAtCache(String conversationId) {
        String key = "at" + UserInstance.getInstance().getNowLoginClientID() + conversationId;
        return PreferencesUtils.getString(UnionApplication.getContext(), key);
    }



}
