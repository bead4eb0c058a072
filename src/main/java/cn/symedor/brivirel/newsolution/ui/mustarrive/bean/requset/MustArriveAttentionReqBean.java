/*
 * Pairs a client ID with a list of must-arrive IDs for a request body.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset;

import java.util.ArrayList;

public class MustArriveAttentionReqBean {
    private String clientID;
    private ArrayList<String> mustArriveIDList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public ArrayList<String> getMustArriveIDList() {
        // Creates an empty list on first read so callers can add IDs directly. A null passed to
        // the setter is replaced by a new list on the next get.
        if (mustArriveIDList == null) {
            mustArriveIDList = new ArrayList<>();
        }
        return mustArriveIDList;
    }

    public void setMustArriveIDList(ArrayList<String> mustArriveIDList) {
        this.mustArriveIDList = mustArriveIDList;
    }
}
