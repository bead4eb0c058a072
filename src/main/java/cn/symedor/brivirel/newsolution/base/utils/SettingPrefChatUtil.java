/*
 * Keeps chat settings in a private SharedPreferences file: notification and sound switches, lists
 * of disabled ids stored as JSON, a per-user selector cache, a system-assistant string and one
 * must-arrive message record. It also holds an in-memory map of such records keyed by message id.
 * registerSharedPre must run before any other preferences accessor, since each one reads the
 * static mSharedPreferences that it assigns. Setters write with apply, so readers see the change
 * at once while the disk write finishes later.
 */
package cn.symedor.brivirel.newsolution.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ListUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingPrefChatUtil {

    /**
     * Stays null until registerSharedPre runs, and every static accessor shares it.
     */
    private static SharedPreferences mSharedPreferences;

    private static final String CONFIG_FILE = "setting_chat_pref";

    private SettingPrefChatUtil() { }

    /**
     * 注册SharedPre
     *
     * @param context
     */
    public static void registerSharedPre(Context context) {
        mSharedPreferences = context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 清空所有sp里面的数据
     */
    public static void clear() {
        // Uses commit, so the wipe reaches disk before returning, unlike the setters; the
        // in-memory map is left untouched.
        mSharedPreferences.edit().clear().commit();
    }

    /**
     * 是否开启扬声器
     */
    public static boolean getIsMsgSpeaker() {
        // Each chat switch defaults to true when its key was never written.
        return mSharedPreferences.getBoolean("isMsgSpeaker", true);
    }
    public static void setIsMsgSpeaker(boolean isMsgSpeaker) {
        mSharedPreferences.edit().putBoolean("isMsgSpeaker", isMsgSpeaker).apply();
    }


    /**
     * 是否允许消息震动
     */
    public static boolean getIsMsgVibrateAllowed() {
        return mSharedPreferences.getBoolean("isMsgVibrateAllowed", true);
    }
    public static void setIsMsgVibrateAllowed(boolean isMsgVibrateAllowed) {
        mSharedPreferences.edit().putBoolean("isMsgVibrateAllowed", isMsgVibrateAllowed).apply();
    }


    /**
     * 是否允许消息声音
     */
    public static boolean getIsMsgSoundAllowed() {
        return mSharedPreferences.getBoolean("isMsgSoundAllowed", true);
    }
    public static void setIsMsgSoundAllowed(boolean isMsgSoundAllowed) {
        mSharedPreferences.edit().putBoolean("isMsgSoundAllowed", isMsgSoundAllowed).apply();
    }

    /**
     * 是否允许消息通知
     */
    public static boolean getIsMsgNotifyAllowed() {
        return mSharedPreferences.getBoolean("isMsgNotifyAllowed", true);
    }
    public static void setIsMsgNotifyAllowed(boolean isMsgNotifyAllowed) {
        mSharedPreferences.edit().putBoolean("isMsgNotifyAllowed", isMsgNotifyAllowed).apply();
    }

    public static List<DisabledId> getDisabledIdList() {
        // A missing key or a stored empty string yields a new empty ArrayList instead of parsed
        // JSON.
        String sourceStr = mSharedPreferences.getString("disabledIdList", "");
        if (StringUtils.checkEmpty(sourceStr)) {
            return new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so the parser can
            // build DisabledId objects.
            Type typeToken = new TypeToken<List<DisabledId>>(){}.getType();
            return GsonUtils.parseJsonArray(sourceStr, typeToken);
        }
    }
    public static void setDisabledIdList(List<DisabledId> disabledList) {
        // Null or empty lists are written as an empty string, which the getter turns back into an
        // empty list.
        String jsonDisabledIdList = ListUtils.isEmpty(disabledList) ? "" : GsonUtils.toJson(disabledList);
        mSharedPreferences.edit().putString("disabledIdList", jsonDisabledIdList).apply();
    }

    /**
     * Follows the same scheme as the disabled id list, under a separate key for groups.
     */
    public static List<DisabledId> getDisabledGroupIdList() {
        String sourceStr = mSharedPreferences.getString("disabledGroupIdList", "");
        if (StringUtils.checkEmpty(sourceStr)) {
            return new ArrayList<>();
        } else {
            Type typeToken = new TypeToken<List<DisabledId>>(){}.getType();
            return GsonUtils.parseJsonArray(sourceStr, typeToken);
        }
    }

    public static void setDisabledGroupIdList(List<DisabledId> disabledList) {
        String jsonDisabledIdList = ListUtils.isEmpty(disabledList) ? "" : GsonUtils.toJson(disabledList);
        mSharedPreferences.edit().putString("disabledGroupIdList", jsonDisabledIdList).apply();
    }


    public static SelectorCache getSelectorCacheList(String userId) {
        // The key carries the user id, as in selectorCacheList_42, so each user has a separate
        // entry; when none is stored, a new SelectorCache with null fields is returned.
        String sourceStr = mSharedPreferences.getString("selectorCacheList_" + userId, "");
        if (StringUtils.checkEmpty(sourceStr)) {
            return new SelectorCache();
        } else {
            return GsonUtils.parseJson(sourceStr, SelectorCache.class);
        }
    }

    public static void setSelectorCacheList(String userId, SelectorCache selectorList) {
        String selectorStr = GsonUtils.toJson(selectorList);
        mSharedPreferences.edit().putString("selectorCacheList_" + userId, selectorStr).apply();
    }


    /**
     * 禁用消息通知
     */
    public static class DisabledId implements Serializable {

        /**
         * A fixed serial version keeps serialized instances readable across changes to the class.
         */
        private static final long serialVersionUID = 6977432348434253L;

        public String getId() {
            return mId;
        }

        public void setId(String mId) {
            this.mId = mId;
        }

        public boolean isIsDisabled() {
            return mIsDisabled;
        }

        public void setIsDisabled(boolean mIsDisabled) {
            this.mIsDisabled = mIsDisabled;
        }

        private String mId;

        private boolean mIsDisabled;
    }

    public static String getSysAssistConvs() {
        // Returns null, not an empty string, when the key was never written.
        return mSharedPreferences.getString("SysAssist_Convs", null);
    }

    public static void setSysAssistConvs(String convs) {
        mSharedPreferences.edit().putString("SysAssist_Convs", convs).apply();
    }


    /**
     * Per-user record of the selected chat and its group id, name and icon, stored whole as one
     * JSON string by setSelectorCacheList.
     */
    public static class SelectorCache implements Serializable {

        private static final long serialVersionUID = 692333248434253L;

        private String mSelectorChatId;

        private String mGroupId;

        private String mGroupName;

        private String mIconImg;

        public String getSelectorChatId() {
            return mSelectorChatId;
        }

        public void setSelectorChatId(String selectorChatId) {
            this.mSelectorChatId = selectorChatId;
        }

        public String getGroupId() {
            return mGroupId;
        }

        public void setGroupId(String mGroupId) {
            this.mGroupId = mGroupId;
        }

        public String getGroupName() {
            return mGroupName;
        }

        public void setGroupName(String mGroupName) {
            this.mGroupName = mGroupName;
        }

        public String getmIconImg() {
            return mIconImg;
        }

        public void setmIconImg(String mIconImg) {
            this.mIconImg = mIconImg;
        }
    }

    // 一条必达返回缓存

    public static void removeOneResentlyMustArriveCache(String messageId) {
        if (map.containsKey(messageId)) {
            map.remove(messageId);
        }
    }

    /**
     * Exists in memory only, so entries keyed by message id are lost when the process ends and are
     * never written to preferences; adding with an existing id replaces that entry.
     */
    public static HashMap<String, OneResentlyMustArriveCache> map = new HashMap<>();

    public static void addOneResentlyMustArriveCache(String messageId, OneResentlyMustArriveCache cache) {
        map.put(messageId, cache);
    }

    public static OneResentlyMustArriveCache getOneResentlyMustArriveCache() {
        // Holds a single record, unlike the map, and a missing key passes null to the parser.
        String sourceStr = mSharedPreferences.getString("OneResentlyMustArriveCache", null);

        return GsonUtils.parseJson(sourceStr, OneResentlyMustArriveCache.class);
    }

    /**
     * Overwrites the single stored record with the whole object serialised as JSON.
     */
    public static void setOneResentlyMustArriveCache(OneResentlyMustArriveCache selectorList) {
        String selectorStr = GsonUtils.toJson(selectorList);

        mSharedPreferences.edit().putString("OneResentlyMustArriveCache", selectorStr).apply();
    }

    /**
     * Summary of a must-arrive message with its content, send time, unread count and alert text,
     * serialised into one preferences string.
     */
    public static class OneResentlyMustArriveCache implements Serializable {
        private String content;
        private long sendTime;
        private int mustArriveUnreadCount;
        private String alertToSee;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public int getMustArriveUnreadCount() {
            return mustArriveUnreadCount;
        }

        public void setMustArriveUnreadCount(int mustArriveUnreadCount) {
            this.mustArriveUnreadCount = mustArriveUnreadCount;
        }

        public String getAlertToSee() {
            return alertToSee;
        }

        public void setAlertToSee(String alertToSee) {
            this.alertToSee = alertToSee;
        }
    }
}
