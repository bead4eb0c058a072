// Stand-in for the Hyphenate IM SDK's EMClient: the entry point of the in-memory IM stand-in. It holds the
// signed-in user and the chat and group managers. Sign-in is not rebuilt: login takes the user as given and
// answers its callback at once.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final int ERROR_INVALID_USER_NAME = 101;
    private static final int ERROR_INVALID_PASSWORD = 102;
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;
    private String currentUserNick;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            callback.onError(ERROR_INVALID_USER_NAME, "user name is empty");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(ERROR_INVALID_PASSWORD, "password is empty");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        callback.onSuccess();
    }

    /** Signs the user out: the in-memory conversations belong to the signed-in user and are dropped. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
            currentUserNick = null;
        }
        chatManager.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Keeps the nick of the signed-in user; false when nobody is signed in or the nick is empty. */
    public synchronized boolean updateCurrentUserNick(String nickname) {
        if (currentUser == null || nickname == null || nickname.isEmpty()) {
            return false;
        }
        currentUserNick = nickname;
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
