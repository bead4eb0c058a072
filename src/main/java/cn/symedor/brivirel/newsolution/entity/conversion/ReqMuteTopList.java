package cn.symedor.brivirel.newsolution.entity.conversion;

import java.util.ArrayList;
import lombok.Data;

/**
 * Request of sysassistant/gpas/list: the user and the conversations whose mute and top settings it asks for.
 */
@Data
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
            reqMuteTopList.clientID = clientID;
            reqMuteTopList.gpasIDList = gpasIDList;
            return reqMuteTopList;
        }
    }
}
