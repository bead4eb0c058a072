package cn.symedor.brivirel.newsolution.base.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.welvotor.mmlib.mmutils.ConstantManager;

/**
 * In-app broadcasts through LocalBroadcastManager of the application context, so receivers
 * registered here get what the screens send with LocalBroadcastManager.
 */
public class BroadcastUtil {

    public static final String ACTION_NEW_GROUP_MSG = "com.union.newgroupmsg";

    private BroadcastUtil() {
    }

    private static LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(ConstantManager.getInstance().getContext());
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager().registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        manager().unregisterReceiver(receiver);
    }

    public static void sendBroadcast(Intent intent) {
        manager().sendBroadcast(intent);
    }

    /**
     * Tells an open group business message screen that a new message of this group arrived.
     */
    public static void sendNewGroupMsgBroadcast(String groupID) {
        sendBroadcast(new Intent(ACTION_NEW_GROUP_MSG).putExtra("group_id", groupID));
    }
}
