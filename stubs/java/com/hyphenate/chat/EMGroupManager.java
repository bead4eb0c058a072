// Stand-in for the Hyphenate IM SDK's EMGroupManager: the app keeps its groups with its own backend and only
// asks the IM side to load them after login; the in-memory stand-in has no group store to load from.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    /** Groups are not kept by the stand-in (the app's groups come from its backend), so there is nothing to load. */
    public synchronized void loadAllGroups() {
    }
}
