package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Search response with public fields and matching accessors, so it can be read through either.
 */
public class SearchAllResultBean implements Serializable {

    public int status;
    public String info;
    public List<ResultObject> resultObject;

    /**
     * The constructor stores the list reference as given, without copying it; later changes by the
     * caller show through.
     */
    public SearchAllResultBean(int status, String info, List<ResultObject> resultObject) {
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
     * A non-static inner class, unlike the static one in SearchLayerResultBean. Its constructor
     * needs an enclosing SearchAllResultBean, and serializing it carries that outer object along.
     */
    public class ResultObject implements Serializable {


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
         * A boxed Long, so it may be null; unboxing it into a long would throw
         * NullPointerException.
         */
        public Long creatTime;
        public String clientImg;
        public int progress;
        public String position;
        public List<CommentList> commentList;
        public List<ZanList> zanList;
        public List<WorkstageList> workstageList;

        /**
         * Sixteen positional parameters, several sharing a type, so swapping two String arguments
         * compiles without error.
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
         * Empty and not Serializable. A non-null commentList holding instances breaks
         * serialization with NotSerializableException, and mapped comment fields are dropped.
         */
        public class CommentList {}

        /**
         * Empty and not Serializable, like CommentList, so non-empty zanList contents cannot be
         * serialized.
         */
        public class ZanList {}

        /**
         * Non-static inside a non-static class, so creating one needs a ResultObject, which needs
         * a SearchAllResultBean.
         */
        public class WorkstageList implements Serializable {


            public String clientID;
            public String workstageinfo;
            public String groupID;
            public String workstageName;
            public String workstageID;
            public int type;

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
