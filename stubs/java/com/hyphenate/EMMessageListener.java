// Stand-in for the Hyphenate IM SDK's EMMessageListener: what the chat manager of the in-memory stand-in
// tells its listeners when messages arrive through its delivery call or when a sent message changes.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }
}
