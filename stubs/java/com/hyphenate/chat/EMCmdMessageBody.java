// Stand-in for the Hyphenate IM SDK's EMCmdMessageBody: the action of a command message, which the in-memory
// chat manager hands to the listeners' onCmdMessageReceived instead of storing it in a conversation.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
