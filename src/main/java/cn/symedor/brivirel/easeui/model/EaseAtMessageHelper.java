package cn.symedor.brivirel.easeui.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvotor.mmlib.mmutils.ConstantManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The groups in which the signed-in user was @-mentioned and has not looked yet, kept in the user's settings.
 */
public class EaseAtMessageHelper {
    private static final String PREFS = "ease_at_message";
    private static final String KEY_GROUPS = "at_me_groups";
    private static EaseAtMessageHelper instance;

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ConstantManager.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The group is no longer one where the user was mentioned (the user saw it, or the chat was deleted). */
    public synchronized void removeAtMeGroup(String groupId) {
        Set<String> groups = new HashSet<>(prefs().getStringSet(KEY_GROUPS, new HashSet<String>()));
        if (groups.remove(groupId)) {
            prefs().edit().putStringSet(KEY_GROUPS, groups).apply();
        }
    }
}
