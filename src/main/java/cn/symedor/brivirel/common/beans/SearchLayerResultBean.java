package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Same shape as SearchAllResultBean, but ResultObject here is static and its comment and zan
 * entries carry real fields.
 */
public class SearchLayerResultBean implements Serializable {

    public int status;
    public String info;
    public List<ResultObject> resultObject;

    /**
     * Stores the given list reference without copying it.
     */
    public SearchLayerResultBean(int status, String info, List<ResultObject> resultObject) {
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

    /**
     * Static nested class, so it can be built and deserialized without an enclosing
     * SearchLayerResultBean, and serialization carries no outer object.
     */
    public static class ResultObject implements Serializable {


        public String summary;
        public String imgs;
        public int constructionType;
        public String clientID;
        public String progressID;
        public String clientName;
        public String groupID;
        public int layer;
        public String buildingID;
        /**
         * A boxed Long that may be null, so check it before unboxing.
         */
        public Long creatTime;
        public String clientImg;
        public int progress;
        public String position;
        /**
         * The element types are the nested classes below, not the ones in SearchAllResultBean, so
         * results from the two beans cannot be assigned to each other.
         */
        public List<CommentList> commentList;
        public List<ZanList> zanList;
        public List<WorkstageList> workstageList;

        /**
         * Positional constructor; the three lists are stored by reference and may be null.
         */
        public ResultObject(String summary, String imgs, int constructionType, String clientID, String progressID, String clientName, String groupID, int layer, String buildingID, Long creatTime, String clientImg, int progress, String position, List<CommentList> commentList, List<ZanList> zanList, List<WorkstageList> workstageList) {
            this.summary = summary;
            this.imgs = imgs;
            this.constructionType = constructionType;
            this.clientID = clientID;
            this.progressID = progressID;
            this.clientName = clientName;
            this.groupID = groupID;
            this.layer = layer;
            this.buildingID = buildingID;
            this.creatTime = creatTime;
            this.clientImg = clientImg;
            this.progress = progress;
            this.position = position;
            this.commentList = commentList;
            this.zanList = zanList;
            this.workstageList = workstageList;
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

        public Long getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(Long creatTime) {
            this.creatTime = creatTime;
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

        public List<WorkstageList> getWorkstageList() {
            return workstageList;
        }

        public void setWorkstageList(List<WorkstageList> workstageList) {
            this.workstageList = workstageList;
        }


        /**
         * Static, Serializable, and with no declared constructor, so the implicit no-argument
         * constructor lets it be created by reflection.
         */
        public static class CommentList implements Serializable {

            public String clientID;
            public String progressID;
            /**
             * Boxed, so null when absent, unlike the int type field, which defaults to 0.
             */
            public Long creatTime;
            public String toName;
            public String groupID;
            public String fromName;
            public String commentID;
            public int type;
            public String fromID;
            public String content;
            public String toID;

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

            public Long getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(Long creatTime) {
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
         * Static and Serializable, with an implicit no-argument constructor, like CommentList.
         */
        public static class ZanList implements Serializable {

            public String clientID;
            public Long creatTime;
            public String groupID;
            public String clientName;
            public String progressID;
            public String zanID;
            public String pushClientID;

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

            public Long getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(Long creatTime) {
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
         * Unlike its static siblings, this class is non-static, so each instance needs an
         * enclosing ResultObject. Its only constructor takes arguments, so it has no no-argument
         * constructor to create it by reflection.
         */
        public class WorkstageList implements Serializable {


            public String clientID;
            public String workstageinfo;
            public String groupID;
            public String workstageName;
            public String workstageID;
            public int type;

            /**
             * Arguments are stored in the order given; clientID and groupID are both Strings, so
             * swapping them still compiles.
             */
            public WorkstageList(String clientID, String workstageinfo, String groupID, String workstageName, String workstageID, int type) {
                this.clientID = clientID;
                this.workstageinfo = workstageinfo;
                this.groupID = groupID;
                this.workstageName = workstageName;
                this.workstageID = workstageID;
                this.type = type;
            }

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public String getWorkstageinfo() {
                return workstageinfo;
            }

            public void setWorkstageinfo(String workstageinfo) {
                this.workstageinfo = workstageinfo;
            }

            public String getGroupID() {
                return groupID;
            }

            public void setGroupID(String groupID) {
                this.groupID = groupID;
            }

            public String getWorkstageName() {
                return workstageName;
            }

            public void setWorkstageName(String workstageName) {
                this.workstageName = workstageName;
            }

            public String getWorkstageID() {
                return workstageID;
            }

            public void setWorkstageID(String workstageID) {
                this.workstageID = workstageID;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

}
