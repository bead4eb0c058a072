/*
 * Models a query response as a tree of nested beans. The top level holds an int status, an info
 * text and a result object; the result object holds an unread count and a list of message entries;
 * each entry holds its own counters, times, image list and a body bean with text, media links and
 * sender fields. The javadoc samples give field names that these fields mirror one for one, except
 * relationID and postClientID, which exist only as Java fields. Every level implements
 * Serializable, so the whole tree serializes as long as the List instances put into it do too.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean;

import java.io.Serializable;
import java.util.List;

public class MustArriveBean implements Serializable{

    /**
     * status : 0
     * info : 查询成功
     * resultObject : {"receiceUnreadNumber":0,"list":[{"mustArriveID":"362fb936a83240f084e5dd697ecfe9e6","title":"你有新的必达消息","type":1,"body":{"textStr":"文本消息","imgURL":"图片URL","voiceURL":"语音URL","voiceLenth":6,"messageID":"Empty","businessType":0,"alertStr":"alertStr","fromID":"clientid"},"sendType":1,"postTime":1530000282964,"sendTime":1530000362000,"timeDelay":60,"confirmNumber":0,"unconfirmNumber":5,"commentNum":0,"commentUnread":0,"status":0,"imgs":["xxx"]}]}
     */

    private int status;
    /**
     * Free text sent alongside status; null until set.
     */
    private String info;
    /**
     * Null until set, so code that goes straight to getResultObject().getList() throws a
     * NullPointerException when a response has no result object.
     */
    private ResultObjectBean resultObject;

    /**
     * A primitive int, so an unset status reads as 0, the same as the sample's value; the two
     * cases can't be told apart here.
     */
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

    /**
     * Returns the stored reference rather than a copy, so changes made through it are seen by this
     * bean.
     */
    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Static, so instances can exist without an enclosing MustArriveBean. It must stay
     * Serializable because the outer bean holds it in a non-transient field; otherwise serializing
     * the outer bean throws NotSerializableException.
     */
    public static class ResultObjectBean implements Serializable{
        /**
         * receiceUnreadNumber : 0
         * list : [{"mustArriveID":"362fb936a83240f084e5dd697ecfe9e6","title":"你有新的必达消息","type":1,"body":{"textStr":"文本消息","imgURL":"图片URL","voiceURL":"语音URL","voiceLenth":6,"messageID":"Empty","businessType":0,"alertStr":"alertStr","fromID":"clientid"},"sendType":1,"postTime":1530000282964,"sendTime":1530000362000,"timeDelay":60,"confirmNumber":0,"unconfirmNumber":5,"commentNum":0,"commentUnread":0,"status":0,"imgs":["xxx"]}]
         */

        private int receiceUnreadNumber;
        /**
         * Null when unset and possibly empty. Because the declared type is List, Java
         * serialization works only if the concrete list passed to setList is itself serializable,
         * as ArrayList is.
         */
        private List<ListBean> list;

        /**
         * Returns 0 both when the response said 0 and when the value was never set.
         */
        public int getReceiceUnreadNumber() {
            return receiceUnreadNumber;
        }

        public void setReceiceUnreadNumber(int receiceUnreadNumber) {
            this.receiceUnreadNumber = receiceUnreadNumber;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list itself, so later edits to that list show through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One message entry. Its body bean and image list are both null until set, so rendering
         * code should check them before it reads text or the first image.
         */
        public static class ListBean implements Serializable{
            /**
             * mustArriveID : 362fb936a83240f084e5dd697ecfe9e6
             * title : 你有新的必达消息
             * type : 1
             * body : {"textStr":"文本消息","imgURL":"图片URL","voiceURL":"语音URL","voiceLenth":6,"messageID":"Empty","businessType":0,"alertStr":"alertStr","fromID":"clientid"}
             * sendType : 1
             * postTime : 1530000282964
             * sendTime : 1530000362000
             * timeDelay : 60
             * confirmNumber : 0
             * unconfirmNumber : 5
             * commentNum : 0
             * commentUnread : 0
             * status : 0
             * imgs : ["xxx"]
             */

            private String relationID;
            private String mustArriveID;
            private String postClientID;
            private String title;
            private int type;
            private BodyBean body;
            private int sendType;
            /**
             * postTime and sendTime are long because values like the sample's 13-digit ones exceed
             * int's maximum of 2147483647 and would not fit.
             */
            private long postTime;
            private long sendTime;
            private int timeDelay;
            /**
             * confirmNumber and unconfirmNumber are stored as given and are never summed or
             * checked against each other. The sample has 0 confirmed and 5 unconfirmed, so a
             * caller that needs a total computes 0 + 5 = 5 itself.
             */
            private int confirmNumber;
            private int unconfirmNumber;
            /**
             * commentNum and commentUnread are also independent; nothing keeps commentUnread at or
             * below commentNum.
             */
            private int commentNum;
            private int commentUnread;
            /**
             * Entry-level status, separate from the top-level MustArriveBean status.
             */
            private int status;
            /**
             * Image addresses as strings; null when absent and possibly empty, so index 0 is safe
             * to read only after a size check.
             */
            private List<String> imgs;

            /**
             * Null whenever the source carried no relationID, as the sample above doesn't.
             */
            public String getRelationID() {
                return relationID;
            }

            public void setRelationID(String relationID) {
                this.relationID = relationID;
            }

            public String getMustArriveID() {
                return mustArriveID;
            }

            public void setMustArriveID(String mustArriveID) {
                this.mustArriveID = mustArriveID;
            }

            /**
             * Also absent from the sample, so a response shaped like it leaves this null.
             */
            public String getPostClientID() {
                return postClientID;
            }

            public void setPostClientID(String postClientID) {
                this.postClientID = postClientID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public BodyBean getBody() {
                return body;
            }

            public void setBody(BodyBean body) {
                this.body = body;
            }

            public int getSendType() {
                return sendType;
            }

            public void setSendType(int sendType) {
                this.sendType = sendType;
            }

            public long getPostTime() {
                return postTime;
            }

            public void setPostTime(long postTime) {
                this.postTime = postTime;
            }

            public long getSendTime() {
                return sendTime;
            }

            public void setSendTime(long sendTime) {
                this.sendTime = sendTime;
            }

            public int getTimeDelay() {
                return timeDelay;
            }

            public void setTimeDelay(int timeDelay) {
                this.timeDelay = timeDelay;
            }

            public int getConfirmNumber() {
                return confirmNumber;
            }

            public void setConfirmNumber(int confirmNumber) {
                this.confirmNumber = confirmNumber;
            }

            public int getUnconfirmNumber() {
                return unconfirmNumber;
            }

            public void setUnconfirmNumber(int unconfirmNumber) {
                this.unconfirmNumber = unconfirmNumber;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getCommentUnread() {
                return commentUnread;
            }

            public void setCommentUnread(int commentUnread) {
                this.commentUnread = commentUnread;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the live list, not a copy.
             */
            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            /**
             * Message body that holds every content kind side by side: text, image link, voice
             * link and voice length. Nothing picks one kind, so fields for unused kinds stay null
             * or 0.
             */
            public static class BodyBean implements Serializable{
                /**
                 * textStr : 文本消息
                 * imgURL : 图片URL
                 * voiceURL : 语音URL
                 * voiceLenth : 6
                 * messageID : Empty
                 * businessType : 0
                 * alertStr : alertStr
                 * fromID : clientid
                 */

                private String textStr;
                private String imgURL;
                private String voiceURL;
                /**
                 * No unit is defined here; the sample holds 6, and 0 can't be told apart from
                 * unset.
                 */
                private int voiceLenth;
                private String messageID;
                /**
                 * A plain int code with no constants or range check in this class, so any value is
                 * accepted.
                 */
                private int businessType;
                private String alertStr;
                private String fromID;

                public String getAlertStr() {
                    return alertStr;
                }

                public void setAlertStr(String alertStr) {
                    this.alertStr = alertStr;
                }

                public String getImgURL() {
                    return imgURL;
                }

                public void setImgURL(String imgURL) {
                    this.imgURL = imgURL;
                }

                public String getFromID() {
                    return fromID;
                }

                public void setFromID(String fromID) {
                    this.fromID = fromID;
                }

                public int getBusinessType() {
                    return businessType;
                }

                public void setBusinessType(int businessType) {
                    this.businessType = businessType;
                }

                public String getMessageID() {
                    return messageID;
                }

                public void setMessageID(String messageID) {
                    this.messageID = messageID;
                }

                public String getTextStr() {
                    return textStr;
                }

                public void setTextStr(String textStr) {
                    this.textStr = textStr;
                }

                public String getVoiceURL() {
                    return voiceURL;
                }

                public void setVoiceURL(String voiceURL) {
                    this.voiceURL = voiceURL;
                }

                public int getVoiceLenth() {
                    return voiceLenth;
                }

                public void setVoiceLenth(int voiceLenth) {
                    this.voiceLenth = voiceLenth;
                }
            }
        }
    }
}
