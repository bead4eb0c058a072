/*
 * Models a nested result. ProjectBean carries an int status, an info text and one ResultObject.
 * The ResultObject holds one ProjectProgress and one LayerProa, and a LayerProa holds a list of
 * LayerTypeList entries. All four nested types are non-static inner classes, so each instance is
 * tied to an enclosing ProjectBean. Every field sits behind a getter and setter with no checks or
 * conversion, so values come back exactly as set. Some ids and statuses use different Java types
 * in different classes, so code that matches them across levels has to convert them.
 */
package cn.symedor.brivirel.common.service.entity;

import java.util.List;

/**
 * A new bean starts with status 0 and with info and resultObject null. It carries no progress data
 * until setResultObject is called.
 */
public class ProjectBean {

    private ResultObject resultObject;
    /**
     * Here status is an int, but ProjectProgress and LayerProa store their status as a String and
     * LayerTypeList stores it as an int. Comparing the outer value with the middle level needs a
     * conversion, for example 1 against "1".
     */
    private int status;
    private String info;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    /**
     * As a non-static inner class, its implicit constructor takes the enclosing ProjectBean, so it
     * is created with outerBean.new ProjectProgress(). Each instance keeps a hidden reference to
     * that ProjectBean.
     */
    public class ProjectProgress {

        private String beginningDate;
        /**
         * buildingName also exists in LayerProa as a separate field. Setting it here does not
         * update the copy there, and the reverse is also true.
         */
        private String buildingName;
        private String buildingTypeId;
        private String buildingTypeName;
        private String commonStorey;
        private int createClientId;
        private String createDate;
        private String endingDate;

        private String finishedLayer;

        private String floor;
        /**
         * groundLayer and underGroundLayer are ints that read as 0 until set, so an unset count
         * looks the same as a stored 0. finishedLayer and commonStorey are Strings, so relating
         * them to these counts needs parsing that this class does not do.
         */
        private int groundLayer;
        private String groupId;
        private String groupName;
        private String isDel;
        private String layerProgress;

        private String layerStatus;
        private String modifyDate;

        /**
         * LayerProa also holds projectProgressId as an int, so the two can be compared directly
         * with ==. Nothing here links them automatically.
         */
        private int projectProgressId;
        private String remainingDays;
        /**
         * startDate, beginningDate, successDate and endingDate are independent fields. Setting one
         * does not change or check any of the others, so their order is not enforced.
         */
        private String startDate;
        private String status;
        private String successDate;
        private String type;

        private int underGroundLayer;

        private String userName;


        public void setRemainingDays(String remainingDays) {
            this.remainingDays = remainingDays;
        }

        public String getRemainingDays() {
            return remainingDays;
        }
        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setBuildingTypeId(String buildingTypeId) {
            this.buildingTypeId = buildingTypeId;
        }

        public String getBuildingTypeId() {
            return buildingTypeId;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setCommonStorey(String commonStorey) {
            this.commonStorey = commonStorey;
        }

        public String getCommonStorey() {
            return commonStorey;
        }

        public void setLayerProgress(String layerProgress) {
            this.layerProgress = layerProgress;
        }

        public String getLayerProgress() {
            return layerProgress;
        }

        public void setBuildingTypeName(String buildingTypeName) {
            this.buildingTypeName = buildingTypeName;
        }

        public String getBuildingTypeName() {
            return buildingTypeName;
        }

        public void setGroundLayer(int groundLayer) {
            this.groundLayer = groundLayer;
        }

        public int getGroundLayer() {
            return groundLayer;
        }

        public void setProjectProgressId(int projectProgressId) {
            this.projectProgressId = projectProgressId;
        }

        public int getProjectProgressId() {
            return projectProgressId;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setSuccessDate(String successDate) {
            this.successDate = successDate;
        }

        public String getSuccessDate() {
            return successDate;
        }

        public void setFinishedLayer(String finishedLayer) {
            this.finishedLayer = finishedLayer;
        }

        public String getFinishedLayer() {
            return finishedLayer;
        }

        public void setUnderGroundLayer(int underGroundLayer) {
            this.underGroundLayer = underGroundLayer;
        }

        public int getUnderGroundLayer() {
            return underGroundLayer;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setBeginningDate(String beginningDate) {
            this.beginningDate = beginningDate;
        }

        public String getBeginningDate() {
            return beginningDate;
        }

        public void setLayerStatus(String layerStatus) {
            this.layerStatus = layerStatus;
        }

        public String getLayerStatus() {
            return layerStatus;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getFloor() {
            return floor;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateClientId(int createClientId) {
            this.createClientId = createClientId;
        }

        public int getCreateClientId() {
            return createClientId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setEndingDate(String endingDate) {
            this.endingDate = endingDate;
        }

        public String getEndingDate() {
            return endingDate;
        }
    }
    /**
     * Also an inner class, so an instance needs an enclosing ProjectBean (outerBean.new
     * LayerProa()). Apart from the list of LayerTypeList entries it holds only scalar Strings and
     * one int.
     */
    public class LayerProa {

        private String beginningDate;
        private String buildingName;
        /**
         * completeStatus and status are separate String fields. Setting one does not change the
         * other.
         */
        private String completeStatus;
        private String createDate;
        private String decorate;
        private String endingDate;
        private String finishedTime;
        private String floor;
        /**
         * floorHeight and totalHeight are Strings. No arithmetic relates them here, so any sum or
         * check of heights has to parse them first.
         */
        private String floorHeight;
        private String image;
        private String isReverse;
        /**
         * Here layerProgressId is a String, while LayerTypeList stores layerProgressId as an int.
         * Matching "15" to 15 needs Integer.parseInt or String.valueOf, and parseInt throws
         * NumberFormatException on text that is not a number.
         */
        private String layerProgressId;
        /**
         * This list is null until setLayerTypeList is called, so code that iterates
         * getLayerTypeList() must handle null as well as an empty list.
         */
        private List<LayerTypeList> layerTypeList;
        private String level;
        private String levelNumber;
        private String modifyDate;
        private int projectProgressId;
        /**
         * remainingDays is a String both here and in ProjectProgress. It is not computed from the
         * date fields, so it changes only when its setter is called.
         */
        private String remainingDays;
        private String remark;
        private String second;
        private String status;
        private String subject;
        private String totalHeight;
        private String type;
        private String warning;



        public String getRemainingDays() {
            return remainingDays;
        }

        public void setRemainingDays(String remainingDays) {
            this.remainingDays = remainingDays;
        }

        public String getIsReverse() {
            return isReverse;
        }

        public void setIsReverse(String isReverse) {
            this.isReverse = isReverse;
        }

        public String getDecorate() {
            return decorate;
        }

        public void setDecorate(String decorate) {
            this.decorate = decorate;
        }

        public String getFinishedTime() {
            return finishedTime;
        }

        public void setFinishedTime(String finishedTime) {
            this.finishedTime = finishedTime;
        }

        public String getLevelNumber() {
            return levelNumber;
        }

        public void setLevelNumber(String levelNumber) {
            this.levelNumber = levelNumber;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getFloorHeight() {
            return floorHeight;
        }

        public void setFloorHeight(String floorHeight) {
            this.floorHeight = floorHeight;
        }

        public int getProjectProgressId() {
            return projectProgressId;
        }

        public void setProjectProgressId(int projectProgressId) {
            this.projectProgressId = projectProgressId;
        }

        public String getEndingDate() {
            return endingDate;
        }

        public void setEndingDate(String endingDate) {
            this.endingDate = endingDate;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTotalHeight() {
            return totalHeight;
        }

        public void setTotalHeight(String totalHeight) {
            this.totalHeight = totalHeight;
        }

        public String getBeginningDate() {
            return beginningDate;
        }

        public void setBeginningDate(String beginningDate) {
            this.beginningDate = beginningDate;
        }

        public List<LayerTypeList> getLayerTypeList() {
            return layerTypeList;
        }

        /**
         * The setter stores the caller's list reference without copying it. Later changes to that
         * list show through getLayerTypeList, and changes made through the getter reach the
         * caller's list too.
         */
        public void setLayerTypeList(List<LayerTypeList> layerTypeList) {
            this.layerTypeList = layerTypeList;
        }

        public String getCompleteStatus() {
            return completeStatus;
        }

        public void setCompleteStatus(String completeStatus) {
            this.completeStatus = completeStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getLayerProgressId() {
            return layerProgressId;
        }

        public void setLayerProgressId(String layerProgressId) {
            this.layerProgressId = layerProgressId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }
    }

    /**
     * Holds two independent references. Either may be null, and setting one does not touch the
     * other. Like the other nested types it needs an enclosing ProjectBean (outerBean.new
     * ResultObject()).
     */
    public class ResultObject {
        private LayerProa layerProa;
        private ProjectProgress projectProgress;
        public void setProjectProgress(ProjectProgress projectProgress) {
            this.projectProgress = projectProgress;
        }

        public ProjectProgress getProjectProgress() {
            return projectProgress;
        }

        public LayerProa getLayerProa() {
            return layerProa;
        }

        public void setLayerProa(LayerProa layerProa) {
            this.layerProa = layerProa;
        }

    }

    /**
     * Each entry is one element of a LayerProa's layerTypeList and is created with outerBean.new
     * LayerTypeList(). Its int fields read as 0 and its String fields read as null until set.
     */
    public class LayerTypeList {

        private String beginningDate;
        /**
         * buildingTypeId is an int here but a String in ProjectProgress. Matching 3 against "3"
         * needs a conversion.
         */
        private int buildingTypeId;
        private String buildingTypeName;
        private String createDate;
        private String endingDate;
        private String image;
        /**
         * imgList, remarkTypeList and praiseClientIds each hold one String. This class does not
         * split them into items, so any separator format is up to the code that reads them.
         */
        private String imgList;
        /**
         * isOld, status and type are ints with no range check, so their setters store any value,
         * including negatives.
         */
        private int isOld;
        private int layerProgressId;
        private int layerTypeId;
        private String modifyDate;
        private String praiseClientIds;
        private String remark;
        private String remarkTypeList;
        private int status;
        private int type;
        private int userId;
        private String userName;


        public void setRemarkTypeList(String remarkTypeList) {
            this.remarkTypeList = remarkTypeList;
        }

        public String getRemarkTypeList() {
            return remarkTypeList;
        }

        public void setBuildingTypeId(int buildingTypeId) {
            this.buildingTypeId = buildingTypeId;
        }

        public int getBuildingTypeId() {
            return buildingTypeId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setBuildingTypeName(String buildingTypeName) {
            this.buildingTypeName = buildingTypeName;
        }

        public String getBuildingTypeName() {
            return buildingTypeName;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setPraiseClientIds(String praiseClientIds) {
            this.praiseClientIds = praiseClientIds;
        }

        public String getPraiseClientIds() {
            return praiseClientIds;
        }

        public void setBeginningDate(String beginningDate) {
            this.beginningDate = beginningDate;
        }

        public String getBeginningDate() {
            return beginningDate;
        }

        public void setImgList(String imgList) {
            this.imgList = imgList;
        }

        public String getImgList() {
            return imgList;
        }

        public void setLayerTypeId(int layerTypeId) {
            this.layerTypeId = layerTypeId;
        }

        public int getLayerTypeId() {
            return layerTypeId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setLayerProgressId(int layerProgressId) {
            this.layerProgressId = layerProgressId;
        }

        public int getLayerProgressId() {
            return layerProgressId;
        }

        public void setEndingDate(String endingDate) {
            this.endingDate = endingDate;
        }

        public String getEndingDate() {
            return endingDate;
        }

        public void setIsOld(int isOld) {
            this.isOld = isOld;
        }

        public int getIsOld() {
            return isOld;
        }

    }
}
