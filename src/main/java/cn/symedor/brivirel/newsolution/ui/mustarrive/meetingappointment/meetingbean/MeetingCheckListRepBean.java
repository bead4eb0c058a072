package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingCheckListRepBean implements Serializable {

    private ArrayList<CheckListBean> checkList;
    private ArrayList<CheckListBean> notCheckList;

    public static class CheckListBean implements Serializable {

        private String clientID;
        private String clientName;
        private String clientImg;
        private long timestamp;

        public String getClientID() {
            return clientID;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientImg() {
            return clientImg;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    public ArrayList<CheckListBean> getCheckList() {
        return checkList;
    }

    public ArrayList<CheckListBean> getNotCheckList() {
        return notCheckList;
    }
}
