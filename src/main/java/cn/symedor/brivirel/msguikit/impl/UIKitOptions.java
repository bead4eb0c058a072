package cn.symedor.brivirel.msguikit.impl;

import cn.symedor.brivirel.R;

/**
 * Settings of the message kit, given to NimUIKitImpl.init.
 */
public class UIKitOptions {
    /** Folder for the kit's files (voice, pictures); null means the app's cache folder. */
    public String appCacheDir;

    /** Longest voice message, in seconds. */
    public int audioRecordMaxTime = 60;

    /** True when the kit serves only a chat room; then no user info provider is installed. */
    public boolean independentChatRoom = false;

    /** True when the kit's caches are built after init (see NimUIKitImpl.notifyCacheBuildComplete). */
    public boolean initAsync = false;

    /** Bubble of a received message. */
    public int messageLeftBackground = R.drawable.nim_message_item_round_bg;

    /** Bubble of a sent message. */
    public int messageRightBackground = R.drawable.nim_message_item_round_bg;

    /** Bubble of a sent card message. */
    public int messageCardRightBackground = R.drawable.nim_message_item_round_bg;
}
