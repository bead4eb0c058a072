/*
 * Carries the full detail of one meeting appointment as a tree of plain beans. The outer bean has
 * its own fields, a nested BodyBean holds the meeting data, and each body keeps lists of
 * CommentListBean and DynamicListBean entries. Values are only stored and returned, and no method
 * here derives or checks anything. Names such as mustArriveID, postClientID, status, imgs and
 * commentList exist both on the outer bean and on BodyBean as separate fields that nothing here
 * keeps in sync. Three list getters put a fresh empty list in place of null, and the rest return
 * null unchanged.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前类注释:会议详情返回参数
 */

public class MeetingAppointmentDetailRepBean {

    /**
     * Nested meeting data; stays null until setBody is called, and no getter here guards against
     * that.
     */
    private BodyBean body;
    private String mustArriveID;
    private String postClientID;
    /**
     * postTime and sendTime are plain long values; no unit conversion or ordering between them is
     * applied in this bean.
     */
    private long postTime;
    private long sendTime;
    /**
     * sendType, status, timeDelay and type are raw ints with no range check, so any value set is
     * returned as is.
     */
    private int sendType;
    private int status;
    private int timeDelay;
    private String titleStr;
    private int type;
    /**
     * Typed as List<String>, but its getter exposes it only as a wildcard list.
     */
    private List<String> allConfirmList;
    /**
     * Uses the element type nested in BodyBean, yet it is a separate list from BodyBean's own
     * commentList; setting one does not change the other.
     */
    private List<BodyBean.CommentListBean> commentList;

    /**
     * Never returns null. When the field is null it returns a new empty ArrayList that is not
     * stored, so items added to that returned list are lost and the next call returns another
     * empty list.
     */
    public List<String> getAttentionList() {
        if(attentionList==null){
            return new ArrayList<>();
        }
        return attentionList;
    }

    /**
     * Stores the given reference as is, null included; a null here makes the getter fall back to
     * an empty list again.
     */
    public void setAttentionList(List<String> attentionList) {
        this.attentionList = attentionList;
    }

    /**
     * These fields sit below the methods that use them; Java field order within the class does not
     * affect access.
     */
    private List<String> confirmList;
    private List<String> imgs;
    /**
     * Backing field for getAttentionList, declared after that getter.
     */
    private List<String> attentionList;
    /**
     * Unlike BodyBean's field of the same name, this outer list's getter returns null when unset.
     */
    private List<String> reciveList;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMustArriveID() {
        return mustArriveID;
    }

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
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

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimeDelay() {
        return timeDelay;
    }

    public void setTimeDelay(int timeDelay) {
        this.timeDelay = timeDelay;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns a wildcard list, so callers can read entries only as Object and cannot add a String
     * without a cast, even though the setter takes List<String>.
     */
    public List<?> getAllConfirmList() {
        return allConfirmList;
    }

    public void setAllConfirmList(List<String> allConfirmList) {
        this.allConfirmList = allConfirmList;
    }

    /**
     * Returns the stored reference directly, or null if never set; the list is not copied.
     */
    public List<BodyBean.CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<BodyBean.CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Same wildcard return as getAllConfirmList: read entries as Object, while the setter takes
     * List<String>.
     */
    public List<?> getConfirmList() {
        return confirmList;
    }

    public void setConfirmList(List<String> confirmList) {
        this.confirmList = confirmList;
    }

    /**
     * Wildcard return again; the outer imgs list is independent of BodyBean.imgs and
     * CommentListBean.imgs.
     */
    public List<?> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * No null fallback here, unlike BodyBean.getReciveList, so callers must check for null.
     */
    public List<String> getReciveList() {
        return reciveList;
    }

    public void setReciveList(List<String> reciveList) {
        this.reciveList = reciveList;
    }

    /**
     * Static nested bean, so it can be created and filled without an outer instance; it holds the
     * meeting data plus its comment and dynamic lists.
     */
    public static class BodyBean {

        /**
         * Text form of the reminder lead time, kept apart from advanceRemindTime; nothing here
         * derives one from the other.
         */
        private String advanceRemindStr;
        private long advanceRemindTime;
        private long createTime;
        private String meetingAddress;
        private String meetingContent;
        /**
         * meetingStartTime and meetingEndTime are stored independently with no check that start
         * comes before end.
         */
        private long meetingEndTime;
        private String meetingID;
        private long meetingStartTime;
        /**
         * meetingStatus and status are two separate ints, and neither has a range check.
         */
        private int meetingStatus;
        private String mustArriveID;
        private String postClientID;
        private String postClientImg;
        private String postClientName;
        /**
         * Stored as a String exactly as set; no encoding or decoding happens here.
         */
        private String qrCode;
        private int remindType;
        private int status;
        private long updateTime;
        /**
         * Its getter returns a wildcard list, while the setter takes List<String>.
         */
        private List<String> checkClientList;
        /**
         * Holds the body's own comments; separate from the outer bean's commentList.
         */
        private List<CommentListBean> commentList;
        private List<String> imgs;
        private List<String> joinClientList;
        /**
         * Entries of DynamicListBean, each a content string with a time and a poster id.
         */
        private List<DynamicListBean> dynamicList;

        public String getAdvanceRemindStr() {
            return advanceRemindStr;
        }

        public void setAdvanceRemindStr(String advanceRemindStr) {
            this.advanceRemindStr = advanceRemindStr;
        }

        public long getAdvanceRemindTime() {
            return advanceRemindTime;
        }

        public void setAdvanceRemindTime(long advanceRemindTime) {
            this.advanceRemindTime = advanceRemindTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMeetingAddress() {
            return meetingAddress;
        }

        public void setMeetingAddress(String meetingAddress) {
            this.meetingAddress = meetingAddress;
        }

        public String getMeetingContent() {
            return meetingContent;
        }

        public void setMeetingContent(String meetingContent) {
            this.meetingContent = meetingContent;
        }

        public long getMeetingEndTime() {
            return meetingEndTime;
        }

        public void setMeetingEndTime(long meetingEndTime) {
            this.meetingEndTime = meetingEndTime;
        }

        public String getMeetingID() {
            return meetingID;
        }

        public void setMeetingID(String meetingID) {
            this.meetingID = meetingID;
        }

        public long getMeetingStartTime() {
            return meetingStartTime;
        }

        public void setMeetingStartTime(long meetingStartTime) {
            this.meetingStartTime = meetingStartTime;
        }

        public int getMeetingStatus() {
            return meetingStatus;
        }

        public void setMeetingStatus(int meetingStatus) {
            this.meetingStatus = meetingStatus;
        }

        public String getMustArriveID() {
            return mustArriveID;
        }

        public void setMustArriveID(String mustArriveID) {
            this.mustArriveID = mustArriveID;
        }

        public String getPostClientID() {
            return postClientID;
        }

        public void setPostClientID(String postClientID) {
            this.postClientID = postClientID;
        }

        public String getPostClientImg() {
            return postClientImg;
        }

        public void setPostClientImg(String postClientImg) {
            this.postClientImg = postClientImg;
        }

        public String getPostClientName() {
            return postClientName;
        }

        public void setPostClientName(String postClientName) {
            this.postClientName = postClientName;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public int getRemindType() {
            return remindType;
        }

        public void setRemindType(int remindType) {
            this.remindType = remindType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Wildcard return: entries come back as Object, so callers cast to String to use them.
         */
        public List<?> getCheckClientList() {
            return checkClientList;
        }

        public void setCheckClientList(List<String> checkClientList) {
            this.checkClientList = checkClientList;
        }

        /**
         * Returns the stored list directly or null; unlike joinClientList there is no empty-list
         * fallback.
         */
        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * Null when never set; no fallback.
         */
        public List<DynamicListBean> getDynamicList() {
            return dynamicList;
        }

        public void setDynamicList(List<DynamicListBean> dynamicList) {
            this.dynamicList = dynamicList;
        }

        /**
         * Typed as List<String> here, unlike the outer getImgs, which returns a wildcard list.
         */
        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        /**
         * Never returns null. When the field is null a fresh, unstored empty list is returned, so
         * additions to it are dropped and the field remains null.
         */
        public List<String> getJoinClientList() {
            if (joinClientList == null) {
                return new ArrayList<>();
            }
            return joinClientList;
        }

        public void setJoinClientList(List<String> joinClientList) {
            this.joinClientList = joinClientList;
        }

        /**
         * Null-safe in the same way as getJoinClientList, whereas the outer bean's getReciveList
         * returns null.
         */
        public List<String> getReciveList() {
            if (reciveList == null) {
                return new ArrayList<>();
            }
            return reciveList;
        }

        /**
         * Passing null resets the field, and reads then give back a new empty list each time.
         */
        public void setReciveList(List<String> reciveList) {
            this.reciveList = reciveList;
        }

        /**
         * Backing field for the body's getReciveList and setReciveList, declared after them.
         */
        private List<String> reciveList;

        /**
         * Static nested in BodyBean. One comment entry with sender and recipient ids and names, a
         * group id, a type code and attached images.
         */
        public static class CommentListBean {

            private String commentID;
            private String content;
            /**
             * Creation time as a raw long; not formatted or checked here.
             */
            private long createTime;
            private String fromID;
            private String fromName;
            private String groupID;
            private String mustArriveID;
            private String toID;
            private String toName;
            /**
             * Raw int type code with no range check.
             */
            private int type;
            private List<String> imgs;

            public String getCommentID() {
                return commentID;
            }

            public void setCommentID(String commentID) {
                this.commentID = commentID;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getFromID() {
                return fromID;
            }

            public void setFromID(String fromID) {
                this.fromID = fromID;
            }

            public String getFromName() {
                return fromName;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            public String getGroupID() {
                return groupID;
            }

            public void setGroupID(String groupID) {
                this.groupID = groupID;
            }

            public String getMustArriveID() {
                return mustArriveID;
            }

            public void setMustArriveID(String mustArriveID) {
                this.mustArriveID = mustArriveID;
            }

            public String getToID() {
                return toID;
            }

            public void setToID(String toID) {
                this.toID = toID;
            }

            public String getToName() {
                return toName;
            }

            public void setToName(String toName) {
                this.toName = toName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Wildcard return while the setter takes List<String>; read entries as Object.
             */
            public List<?> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }
        }
        /**
         * Static nested in BodyBean. One activity entry holding text, a creation time and the id
         * of the client who posted it.
         */
        public static class DynamicListBean {

            private String content;
            private long createTime;
            private String postClientID;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getPostClientID() {
                return postClientID;
            }

            public void setPostClientID(String postClientID) {
                this.postClientID = postClientID;
            }
        }
    }
}
