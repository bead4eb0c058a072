/*
 * Holds two string lists, failMsgs and failCons, shaped like the messageIDs and conversations of
 * ReqConversationDelete; either list is null until set.
 */
package cn.symedor.brivirel.newsolution.entity.conversion;

import java.util.ArrayList;

public class RepConversationDelete {
    private ArrayList<String> failMsgs;
    private ArrayList<String> failCons;

    public ArrayList<String> getFailMsgs() {
        return failMsgs;
    }

    public void setFailMsgs(ArrayList<String> failMsgs) {
        this.failMsgs = failMsgs;
    }

    public ArrayList<String> getFailCons() {
        return failCons;
    }

    public void setFailCons(ArrayList<String> failCons) {
        this.failCons = failCons;
    }
}
