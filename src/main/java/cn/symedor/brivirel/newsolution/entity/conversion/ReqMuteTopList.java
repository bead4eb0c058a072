package cn.symedor.brivirel.newsolution.entity.conversion;

import java.util.ArrayList;

/**
 * Request of "sysassistant/gpas/list": the mute and pin flags of the given conversations.
 */
public class ReqMuteTopList {

    private String clientID;
    private ArrayList<String> gpasIDList;

    public static final class Builder {
        private String clientID;
        private ArrayList<String> gpasIDList;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGpasIDList(ArrayList<String> gpasIDList) {
            this.gpasIDList = gpasIDList;
            return this;
        }

        public ReqMuteTopList build() {
            ReqMuteTopList reqMuteTopList = new ReqMuteTopList();
            reqMuteTopList.clientID = this.clientID;
            reqMuteTopList.gpasIDList = this.gpasIDList;
            return reqMuteTopList;
        }
    }
}
