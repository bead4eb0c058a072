/*
 * Holds a reply response: a status code, an info message and a result object whose only content is
 * a list of unread comments. Each comment records who posted it and to whom, its body and title,
 * the must-arrive or meeting it belongs to, a post time and an unread tmp ID. Every nested class
 * implements Serializable too, as Java serialization of the outer bean requires for each object it
 * reaches.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response;

import java.io.Serializable;
import java.util.List;

public class ReplyResponseBean implements Serializable {

    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * This nested class shares its name with the top-level ResultObjectBean in this package but is
     * a different type. Inside this file, resultObject refers to the nested one.
     */
    public static class ResultObjectBean implements Serializable {
        /**
         * No default is set, so this list stays null unless a setter or deserializer fills it.
         * Callers should check it before iterating.
         */
        private List<UnreadCommentListBean> unreadCommentList;

        public List<UnreadCommentListBean> getUnreadCommentList() {
            return unreadCommentList;
        }

        public void setUnreadCommentList(List<UnreadCommentListBean> unreadCommentList) {
            this.unreadCommentList = unreadCommentList;
        }

        /**
         * Describes one unread comment. It can carry both a mustArriveID and a meetingID, and
         * nothing here requires either one to be set.
         */
        public static class UnreadCommentListBean implements Serializable {

            private String commentID;
            private String postClientID;
            private String toClientID;
            private String commentBody;
            private String title;
            private String mustArriveID;
            private String meetingID;
            /**
             * Stored as a primitive long, so it reads as zero when never set. Its unit is not
             * fixed by this class.
             */
            private long postTime;
            private String unreadTmpID;

            public String getMeetingID() {
                return meetingID;
            }

            public void setMeetingID(String meetingID) {
                this.meetingID = meetingID;
            }

            public String getUnreadTmpID() {
                return unreadTmpID;
            }

            public void setUnreadTmpID(String unreadTmpID) {
                this.unreadTmpID = unreadTmpID;
            }

            public String getPostClientID() {
                return postClientID;
            }

            public void setPostClientID(String postClientID) {
                this.postClientID = postClientID;
            }

            public String getToClientID() {
                return toClientID;
            }

            public void setToClientID(String toClientID) {
                this.toClientID = toClientID;
            }

            public String getCommentBody() {
                return commentBody;
            }

            public void setCommentBody(String commentBody) {
                this.commentBody = commentBody;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMustArriveID() {
                return mustArriveID;
            }

            public void setMustArriveID(String mustArriveID) {
                this.mustArriveID = mustArriveID;
            }

            public long getPostTime() {
                return postTime;
            }

            public void setPostTime(long postTime) {
                this.postTime = postTime;
            }

            public String getCommentID() {
                return commentID;
            }

            public void setCommentID(String commentID) {
                this.commentID = commentID;
            }
        }
    }
}
