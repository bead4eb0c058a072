/*
 * Models a list reply of progress posts: an int status, an info message and a list of ResultObject
 * entries. Each entry describes one post, with the poster, group, building and layer, times,
 * progress, summary and images, and carries lists of likes (ZanList), comments (CommentList) and
 * inner WorkstageList stages. ResultObject's helpers hasFavort, hasComment and getCurUserFavortId
 * read only the like and comment lists. Every field is public and also has a getter and setter, so
 * direct access and accessors touch the same state; in code, the outer class, ResultObject and
 * WorkstageList can only be built through their all-argument constructors.
 */
package cn.symedor.brivirel.common.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class WorksProgrammeListResultBean implements Serializable {

    public int status;
    public String info;
    /**
     * Null unless passed in or set; getResultObject returns this same list, so edits through it
     * change the bean.
     */
    public List<ResultObject> resultObject;

    /**
     * Static nested, so entries can be created without an outer instance; serializing one also
     * writes its three lists, whose element types implement Serializable, provided the List
     * objects themselves are serializable, as ArrayList is.
     */
    public static class ResultObject implements Serializable {

        public String progressID;
        public String clientID;
        public String clientName;
        public String clientImg;
        public String groupID;
        public String buildingID;
        /**
         * layer and layerName are set independently by the constructor and setters; nothing here
         * derives one from the other.
         */
        public int layer;
        public String layerName;
        public String workstageStr;
        public String position;
        public long postTime;
        public int progress;
        /**
         * Read by hasFavort and getCurUserFavortId; a null list and an empty list both count as no
         * likes.
         */
        public List<ZanList> zanList;
        /**
         * Read by hasComment; a null list and an empty list both count as no comments.
         */
        public List<CommentList> commentList;

        public int condShow;
        public String tmpDay;
        public String summary;
        public String imgs;
        public long finishTime;
        public int constructionType;


        /**
         * The only constructor: all 21 values must be passed, in an order that differs from the
         * field order, with position before buildingID and finishTime before postTime. Adjacent
         * parameters of the same type, such as finishTime and postTime (both long) or summary and
         * imgs (both String), can be swapped without a compile error.
         */
        public ResultObject(String progressID, String clientID, String clientName, String clientImg, String position, String buildingID,
                            String groupID, long finishTime, long postTime, int layer, int constructionType, List<WorkstageList> workstageList,
                            int progress, String summary, String imgs, int condShow, String tmpDay, String layerName, String workstageStr, List<ZanList>
                                    zanList, List<CommentList> commentList) {
            this.progressID = progressID;
            this.clientID = clientID;
            this.clientName = clientName;
            this.clientImg = clientImg;
            this.position = position;
            this.buildingID = buildingID;
            this.groupID = groupID;
            this.finishTime = finishTime;
            this.postTime = postTime;
            this.layer = layer;
            this.constructionType = constructionType;
            this.workstageList = workstageList;
            this.progress = progress;
            this.summary = summary;
            this.imgs = imgs;
            this.condShow = condShow;
            this.tmpDay = tmpDay;
            this.layerName = layerName;
            this.workstageStr = workstageStr;
            // Lists are stored by reference, not copied, so later changes to the caller's lists
            // show in this entry.
            this.zanList = zanList;
            this.commentList = commentList;
        }

        public String getLayerName() {
            return layerName;
        }

        public void setLayerName(String layerName) {
            this.layerName = layerName;
        }

        public String getWorkstageStr() {
            return workstageStr;
        }

        public void setWorkstageStr(String workstageStr) {
            this.workstageStr = workstageStr;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public long getPostTime() {
            return postTime;
        }

        public void setPostTime(long postTime) {
            this.postTime = postTime;
        }

        public int getCondShow() {
            return condShow;
        }

        public void setCondShow(int condShow) {
            this.condShow = condShow;
        }

        public String getTmpDay() {
            return tmpDay;
        }

        public void setTmpDay(String tmpDay) {
            this.tmpDay = tmpDay;
        }


        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public int getConstructionType() {
            return constructionType;
        }

        public void setConstructionType(int constructionType) {
            this.constructionType = constructionType;
        }

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getProgressID() {
            return progressID;
        }

        public void setProgressID(String progressID) {
            this.progressID = progressID;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public int getLayer() {
            return layer;
        }

        public void setLayer(int layer) {
            this.layer = layer;
        }

        public String getBuildingID() {
            return buildingID;
        }

        public void setBuildingID(String buildingID) {
            this.buildingID = buildingID;
        }

        public String getClientImg() {
            return clientImg;
        }

        public void setClientImg(String clientImg) {
            this.clientImg = clientImg;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }


        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<CommentList> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentList> commentList) {
            this.commentList = commentList;
        }

        public List<ZanList> getZanList() {
            return zanList;
        }

        public void setZanList(List<ZanList> zanList) {
            this.zanList = zanList;
        }

        /**
         * Inside ResultObject the name WorkstageList means the inner class below, which shadows
         * the top-level WorkstageList in this package; the two types are not interchangeable.
         */
        public List<WorkstageList> getWorkstageList() {
            return workstageList;
        }

        public void setWorkstageList(List<WorkstageList> workstageList) {
            this.workstageList = workstageList;
        }

        /**
         * Declared after the methods that use it, which Java allows; set by the constructor like
         * the other fields.
         */
        public List<WorkstageList> workstageList;


        /**
         * True only for a non-null list with at least one like: a list of two entries gives true,
         * while an empty or null list gives false. getCurUserFavortId relies on it before looping.
         */
        public boolean hasFavort() {
            return zanList != null && zanList.size() > 0;
        }

        /**
         * 是否有评论
         *
         * @return
         */
        public boolean hasComment() {
            // Same test as hasFavort, applied to commentList.
            return commentList != null && commentList.size() > 0;
        }

        /**
         * 当前用户是否已点赞
         *
         * @param curUserId
         * @return
         */
        public String getCurUserFavortId(String curUserId) {
            // An empty or null user id, or no likes at all, skips the search; TextUtils.isEmpty
            // treats null and "" alike, and the hasFavort check keeps the loop off a null list.
            if (TextUtils.isEmpty(curUserId) || !hasFavort()) {
                return "";
            }
            // Linear scan in list order; if the same user has more than one entry, the first one
            // wins.
            for (ZanList zan : zanList) {
                // equals is called on curUserId, which is non-empty here, so an entry whose
                // clientID is null simply does not match.
                if (curUserId.equals(zan.getClientID())) {
                    // Returns that entry's zanID as stored; with likes [{clientID a, zanID z1},
                    // {clientID b, zanID z2}] and curUserId b, the result is z2.
                    return zan.getZanID();
                }
            }
            // No entry matched, so the result is the empty string rather than null, the same value
            // as the early return.
            return "";
        }

        /**
         * One like on a post; it has only the default constructor and public fields, so it is
         * filled field by field. getCurUserFavortId matches its clientID and returns its zanID.
         */
        public static class ZanList implements Serializable {

            public String progressID;
            public String clientID;
            public String pushClientID;
            public String groupID;
            public String clientName;
            public String zanID;
            public long creatTime;

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public String getProgressID() {
                return progressID;
            }

            public void setProgressID(String progressID) {
                this.progressID = progressID;
            }


            public long getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(long creatTime) {
                this.creatTime = creatTime;
            }


            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }


            public String getZanID() {
                return zanID;
            }

            public void setZanID(String zanID) {
                this.zanID = zanID;
            }

            public String getGroupID() {
                return groupID;
            }

            public void setGroupID(String groupID) {
                this.groupID = groupID;
            }

            public String getPushClientID() {
                return pushClientID;
            }

            public void setPushClientID(String pushClientID) {
                this.pushClientID = pushClientID;
            }
        }

        /**
         * One comment on a post, with from and to ids and names; it has only the default
         * constructor and is filled field by field.
         */
        public static class CommentList implements Serializable {

            public String content;
            public long creatTime;
            public String commentID;
            public String groupID;
            public String progressID;
            public String clientID;
            public String fromID;
            public String toID;
            public String fromName;
            public String toName;
            /**
             * An int category, separate from WorkstageList.type; a value that is never set reads
             * as 0.
             */
            public int type;

            public String getToID() {
                return toID;
            }

            public void setToID(String toID) {
                this.toID = toID;
            }

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public String getProgressID() {
                return progressID;
            }

            public void setProgressID(String progressID) {
                this.progressID = progressID;
            }


            public long getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(long creatTime) {
                this.creatTime = creatTime;
            }


            public String getToName() {
                return toName;
            }

            public void setToName(String toName) {
                this.toName = toName;
            }

            public String getGroupID() {
                return groupID;
            }

            public void setGroupID(String groupID) {
                this.groupID = groupID;
            }


            public String getFromName() {
                return fromName;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }


            public String getCommentID() {
                return commentID;
            }

            public void setCommentID(String commentID) {
                this.commentID = commentID;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getFromID() {
                return fromID;
            }

            public void setFromID(String fromID) {
                this.fromID = fromID;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }


        }

        /**
         * 施工段
         */
        public class WorkstageList implements Serializable {
            /**
             * WorkstageList is a non-static inner class, so each instance needs an enclosing
             * ResultObject, as in entry.new WorkstageList(info, name, type), and serializing one
             * also writes that enclosing ResultObject.
             */
            public String workstageinfo;
            public String workstageName;
            public int type;

            /**
             * Takes info before name, unlike the top-level WorkstageList, which declares name
             * first and has only a default constructor.
             */
            public WorkstageList(String workstageinfo, String workstageName, int type) {
                this.workstageinfo = workstageinfo;
                this.workstageName = workstageName;
                this.type = type;
            }

            public String getWorkstageinfo() {
                return workstageinfo;
            }

            public void setWorkstageinfo(String workstageinfo) {
                this.workstageinfo = workstageinfo;
            }

            public String getWorkstageName() {
                return workstageName;
            }

            public void setWorkstageName(String workstageName) {
                this.workstageName = workstageName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * The only outer constructor; it stores the given list as is, so a null list stays null.
     */
    public WorksProgrammeListResultBean(int status, String info, List<ResultObject> resultObject) {
        this.status = status;
        this.info = info;
        this.resultObject = resultObject;
    }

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

    public List<ResultObject> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObject> resultObject) {
        this.resultObject = resultObject;
    }


}
