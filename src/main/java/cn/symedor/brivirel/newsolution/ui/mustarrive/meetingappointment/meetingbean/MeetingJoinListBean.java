/*
 * Holds a meeting's participant lists split into three ArrayLists of ResponseListBean: joined, no
 * response and declined. Getters return the stored lists directly, so any of them can be null, and
 * changes made through a returned list alter the bean's own list.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

import java.util.ArrayList;

/**
 * 当前类注释:会议参与列表返回参数
 */

public class MeetingJoinListBean {


    /**
     * Joined participants; declared apart from the other two lists, whose fields sit below their
     * accessors.
     */
    private ArrayList<ResponseListBean> joinList;

    public ArrayList<ResponseListBean> getNoResponseList() {
        return noResponseList;
    }

    public void setNoResponseList(ArrayList<ResponseListBean> noResponseList) {
        this.noResponseList = noResponseList;
    }

    public ArrayList<ResponseListBean> getNotJoinList() {
        return notJoinList;
    }

    public void setNotJoinList(ArrayList<ResponseListBean> notJoinList) {
        this.notJoinList = notJoinList;
    }

    /**
     * Stays null until set; the getter has no empty-list fallback.
     */
    private ArrayList<ResponseListBean> noResponseList;//未响应
    private ArrayList<ResponseListBean> notJoinList;//拒绝
    public ArrayList<ResponseListBean> getJoinList() {
        return joinList;
    }

    public void setJoinList(ArrayList<ResponseListBean> joinList) {
        this.joinList = joinList;
    }

    /**
     * Static nested entry shared by all three lists: a client's id, name, image and a long
     * timestamp.
     */
    public static class ResponseListBean {

        private String clientID;
        private String clientName;
        private String clientImg;
        /**
         * Raw long; no unit or conversion is applied here.
         */
        private long timestamp;

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getClientImg() {
            return clientImg;
        }

        public void setClientImg(String clientImg) {
            this.clientImg = clientImg;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
