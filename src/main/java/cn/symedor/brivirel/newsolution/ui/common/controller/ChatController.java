/*
 * Forwards local broadcasts about contact and group changes to a ChatSyncLisener. A screen calls
 * registerBroadcastReceiver to start listening and unregisterBroadcastReceiver to stop. Both share
 * the manager and receiver fields, and the listener receives each matching Intent unchanged.
 */
package cn.symedor.brivirel.newsolution.ui.common.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ChatController {
    private Context mContext;
    private LocalBroadcastManager mBroadcastManager;
    private BroadcastReceiver mBroadcastReceiver;
    private ChatSyncLisener mChatSyncLisener;

    public ChatController(Context context, ChatSyncLisener chatSyncLisener) {
        this.mContext = context;
        this.mChatSyncLisener = chatSyncLisener;
    }

    /**
     * Each call makes and registers a new receiver. The previous one, if any, is unregistered
     * first.
     */
    public void registerBroadcastReceiver() {
        // Assigned only here, so unregisterBroadcastReceiver depends on this having run. Before
        // that the receiver field is null and its check skips the unregister call.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        if (mBroadcastReceiver != null) {
            mBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With a null listener, received broadcasts do nothing.
                if (mChatSyncLisener != null){
                    mChatSyncLisener.chatChanged(intent);
                }
            }
        };
        mBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver, if any; the screen that registered it calls this when it is
     * destroyed.
     */
    public void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            mBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            // Cleared so a second call does nothing and a later register starts fresh.
            mBroadcastReceiver = null;
        }
    }

    public interface ChatSyncLisener {
        void chatChanged(Intent intent);
    }
}
