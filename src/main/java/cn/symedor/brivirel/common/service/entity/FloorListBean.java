/*
 * Holds one progress response: an info string and an int status at the top, and a ResultObject
 * that carries one ProjectProgress record plus a list of LayerProgressList entries, each of which
 * owns its own list of LayerTypeList entries. Data nests as FloorListBean, then ResultObject, then
 * LayerProgressList, then LayerTypeList, with ProjectProgress beside the list inside ResultObject.
 * Every class only stores and returns values through paired getters and setters. Nothing is
 * computed, checked or parsed, so dates stay strings, unset ints read as 0, and unset strings and
 * lists read as null. All four nested classes are inner, not static, so each instance needs an
 * enclosing FloorListBean.
 */
package cn.symedor.brivirel.common.service.entity;

import java.util.List;

public class FloorListBean {
   
    private String info;
    /**
     * Stored exactly as given; no status code is interpreted here, so callers decide which values
     * mean success.
     */
    private int status;
    /**
     * Null until setResultObject is called, so code that reads getResultObject must check for null
     * before going down into the progress data.
     */
    private ResultObject resultObject;
    public void setInfo(String info) {
         this.info = info;
     }
     public String getInfo() {
         return info;
     }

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


    /**
     * Inner (non-static) class: code outside FloorListBean must create it as outer.new
     * ProjectProgress(), and each instance keeps a reference to that outer object for as long as
     * it lives.
     */
    public class ProjectProgress {

      /**
       * successDate and startDate are kept apart from beginningDate and endingDate. All four are
       * independent strings, and no setter enforces any order between them.
       */
      private String successDate;
      private String startDate;


      /**
       * layerStatus and layerProgress are strings, while LayerProgressList keeps status as an int,
       * so values from the two classes need converting before they are compared.
       */
      private String layerStatus;
      private String layerProgress;

      private String createDate;
      private String modifyDate;
      private String beginningDate;
      private String endingDate;
      /**
       * An int id that was never set reads as 0, which cannot be told apart from a real id of 0.
       */
      private int projectProgressId;
      private String buildingName;
      private String groupId;
      /**
       * groundLayer, underGroundLayer, finishedLayer and commonStorey are independent counts. No
       * setter checks that finishedLayer stays within groundLayer plus underGroundLayer, so any
       * range rule must be kept by the caller.
       */
      private int groundLayer;
      private int underGroundLayer;//地下层级
      private int createClientId;
      private int finishedLayer;
      private int commonStorey;
      /**
       * This field shadows the outer FloorListBean.status. Inside ProjectProgress the bare name
       * means this field; the response-level value is reached only as FloorListBean.this.status.
       */
      private int status;
      /**
       * type is a String here but an int in LayerTypeList, so the same name carries different
       * types across the nested classes.
       */
      private String type;
      private String buildingTypeName;
      private int buildingTypeId;
      private int isDel;
      /**
       * remainingDays and floor are strings, not numbers, so any arithmetic on them needs parsing
       * by the caller, and that parsing can fail on non-numeric text.
       */
      private String remainingDays;
      private String floor;
      public void setCreateDate(String createDate) {
          this.createDate = createDate;
      }
      public String getCreateDate() {
          return createDate;
      }
      public void setModifyDate(String modifyDate) {
          this.modifyDate = modifyDate;
      }
      public String getModifyDate() {
          return modifyDate;
      }
      public void setBeginningDate(String beginningDate) {
          this.beginningDate = beginningDate;
      }
      public String getBeginningDate() {
          return beginningDate;
      }
      public void setEndingDate(String endingDate) {
          this.endingDate = endingDate;
      }
      public String getEndingDate() {
          return endingDate;
      }
      public void setProjectProgressId(int projectProgressId) {
          this.projectProgressId = projectProgressId;
      }
      public int getProjectProgressId() {
          return projectProgressId;
      }
      public void setBuildingName(String buildingName) {
          this.buildingName = buildingName;
      }
      public String getBuildingName() {
          return buildingName;
      }
      public void setGroupId(String groupId) {
          this.groupId = groupId;
      }
      public String getGroupId() {
          return groupId;
      }
      public void setGroundLayer(int groundLayer) {
          this.groundLayer = groundLayer;
      }
      public int getGroundLayer() {
          return groundLayer;
      }
      public void setUnderGroundLayer(int underGroundLayer) {
          this.underGroundLayer = underGroundLayer;
      }
      public int getUnderGroundLayer() {
          return underGroundLayer;
      }
      public void setCreateClientId(int createClientId) {
          this.createClientId = createClientId;
      }
      public int getCreateClientId() {
          return createClientId;
      }
      public void setFinishedLayer(int finishedLayer) {
          this.finishedLayer = finishedLayer;
      }
      public int getFinishedLayer() {
          return finishedLayer;
      }
      public void setCommonStorey(int commonStorey) {
          this.commonStorey = commonStorey;
      }
      public int getCommonStorey() {
          return commonStorey;
      }
      /**
       * Writes only the project record's own status and leaves the outer response status
       * unchanged.
       */
      public void setStatus(int status) {
          this.status = status;
      }
      public int getStatus() {
          return status;
      }
      public void setType(String type) {
          this.type = type;
      }
      public String getType() {
          return type;
      }
      public void setBuildingTypeName(String buildingTypeName) {
          this.buildingTypeName = buildingTypeName;
      }
      public String getBuildingTypeName() {
          return buildingTypeName;
      }
      public void setBuildingTypeId(int buildingTypeId) {
          this.buildingTypeId = buildingTypeId;
      }
      public int getBuildingTypeId() {
          return buildingTypeId;
      }
      public void setIsDel(int isDel) {
          this.isDel = isDel;
      }
      public int getIsDel() {
          return isDel;
      }
      public void setRemainingDays(String remainingDays) {
          this.remainingDays = remainingDays;
      }
      public String getRemainingDays() {
          return remainingDays;
      }
      public void setFloor(String floor) {
          this.floor = floor;
      }
      public String getFloor() {
          return floor;
      }

      public String getSuccessDate() {
          return successDate;
      }

      public void setSuccessDate(String successDate) {
          this.successDate = successDate;
      }

      public String getStartDate() {
          return startDate;
      }

      public void setStartDate(String startDate) {
          this.startDate = startDate;
      }

      public void setLayerStatus(String layerStatus) {
          this.layerStatus = layerStatus;
      }
      public String getLayerStatus() {
          return layerStatus;
      }

      public void setLayerProgress(String layerProgress) {
          this.layerProgress = layerProgress;
      }
      public String getLayerProgress() {
          return layerProgress;
      }

  }


  /**
   * Inner class for the entries of LayerProgressList's layerTypeList. The same rule applies: it
   * can only be built through an existing FloorListBean instance.
   */
  public class LayerTypeList {

      private String createDate;
      private String modifyDate;
      /**
       * A single string rather than a list, so any splitting into separate ids is left to the
       * reader.
       */
      private String praiseClientIds;
      private String beginningDate;
      private String endingDate;
      /**
       * layerTypeId identifies this entry, and layerProgressId ties it to a LayerProgressList.
       * Nothing here checks that the link matches the list that holds the entry.
       */
      private int layerTypeId;
      private String buildingTypeName;
      private int buildingTypeId;
      private int type;
      private int status;
      private String image;
      /**
       * isOld is a plain int flag; this class gives no meaning to particular values.
       */
      private int isOld;
      private int layerProgressId;
      private String remark;
      private String userId;
      private String userName;
      public void setCreateDate(String createDate) {
          this.createDate = createDate;
      }
      public String getCreateDate() {
          return createDate;
      }

      public void setModifyDate(String modifyDate) {
          this.modifyDate = modifyDate;
      }
      public String getModifyDate() {
          return modifyDate;
      }

      public void setBeginningDate(String beginningDate) {
          this.beginningDate = beginningDate;
      }
      public String getBeginningDate() {
          return beginningDate;
      }

      public void setEndingDate(String endingDate) {
          this.endingDate = endingDate;
      }
      public String getEndingDate() {
          return endingDate;
      }

      public void setLayerTypeId(int layerTypeId) {
          this.layerTypeId = layerTypeId;
      }
      public int getLayerTypeId() {
          return layerTypeId;
      }

      public void setBuildingTypeName(String buildingTypeName) {
          this.buildingTypeName = buildingTypeName;
      }
      public String getBuildingTypeName() {
          return buildingTypeName;
      }

      public void setBuildingTypeId(int buildingTypeId) {
          this.buildingTypeId = buildingTypeId;
      }
      public int getBuildingTypeId() {
          return buildingTypeId;
      }

      public void setType(int type) {
          this.type = type;
      }
      public int getType() {
          return type;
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

      public void setIsOld(int isOld) {
          this.isOld = isOld;
      }
      public int getIsOld() {
          return isOld;
      }

      public void setLayerProgressId(int layerProgressId) {
          this.layerProgressId = layerProgressId;
      }
      public int getLayerProgressId() {
          return layerProgressId;
      }

      public void setRemark(String remark) {
          this.remark = remark;
      }
      public String getRemark() {
          return remark;
      }

      public void setUserId(String userId) {
          this.userId = userId;
      }
      public String getUserId() {
          return userId;
      }

      public void setUserName(String userName) {
          this.userName = userName;
      }
      public String getUserName() {
          return userName;
      }

      public void setPraiseClientIds(String praiseClientIds) {
          this.praiseClientIds = praiseClientIds;
      }

      public String getPraiseClientIds() {
          return praiseClientIds;
      }
  }


  /**
   * One entry of ResultObject's layerProgressList. It carries its own projectProgressId and
   * layerProgressId and owns a child list of LayerTypeList entries.
   */
  public class LayerProgressList {

      private String createDate;
      private String modifyDate;
      /**
       * warning, subject, second, decorate and completeStatus are int flags or codes with default
       * 0; no setter restricts their range.
       */
      private int warning;
      private int status;
      private int projectProgressId;
      private int subject;
      private String beginningDate;
      private String endingDate;
      private int level;
      private int layerProgressId;
      private String floor;
      /**
       * floorHeight and totalHeight are independent ints; totalHeight is never derived from
       * floorHeight or levelNumber. For example, setting floorHeight to 3 on an entry with
       * levelNumber 5 leaves totalHeight at whatever was set before, or 0.
       */
      private int floorHeight;
      private int totalHeight;
      private String image;
      private int levelNumber;
      private String remark;
      /**
       * finishedTime is a string like the other dates and is not checked against beginningDate or
       * endingDate.
       */
      private String finishedTime;
      private int second;
      private int decorate;
      private int completeStatus;

      /**
       * Null until setLayerTypeList is called; an empty list and an unset list are different
       * states.
       */
      private List<LayerTypeList> layerTypeList;

      public int getWarning() {
          return warning;
      }

      public void setWarning(int warning) {
          this.warning = warning;
      }

      public void setCreateDate(String createDate) {
          this.createDate = createDate;
      }
      public String getCreateDate() {
          return createDate;
      }

      public void setModifyDate(String modifyDate) {
          this.modifyDate = modifyDate;
      }
      public String getModifyDate() {
          return modifyDate;
      }

      public void setBeginningDate(String beginningDate) {
          this.beginningDate = beginningDate;
      }
      public String getBeginningDate() {
          return beginningDate;
      }

      public void setEndingDate(String endingDate) {
          this.endingDate = endingDate;
      }
      public String getEndingDate() {
          return endingDate;
      }

      public void setLayerProgressId(int layerProgressId) {
          this.layerProgressId = layerProgressId;
      }
      public int getLayerProgressId() {
          return layerProgressId;
      }

      public void setFloor(String floor) {
          this.floor = floor;
      }
      public String getFloor() {
          return floor;
      }

      public void setFloorHeight(int floorHeight) {
          this.floorHeight = floorHeight;
      }
      public int getFloorHeight() {
          return floorHeight;
      }

      public void setTotalHeight(int totalHeight) {
          this.totalHeight = totalHeight;
      }
      public int getTotalHeight() {
          return totalHeight;
      }

      public void setProjectProgressId(int projectProgressId) {
          this.projectProgressId = projectProgressId;
      }
      public int getProjectProgressId() {
          return projectProgressId;
      }

      public void setLevelNumber(int levelNumber) {
          this.levelNumber = levelNumber;
      }
      public int getLevelNumber() {
          return levelNumber;
      }
      public void setLevel(int level) {
          this.level = level;
      }
      public int getLevel() {
          return level;
      }
      public void setFinishedTime(String finishedTime) {
          this.finishedTime = finishedTime;
      }
      public String getFinishedTime() {
          return finishedTime;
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
      public void setRemark(String remark) {
          this.remark = remark;
      }
      public String getRemark() {
          return remark;
      }
      /**
       * Stores the caller's list reference without copying, so later changes made through either
       * reference show up in both places.
       */
      public void setLayerTypeList(List<LayerTypeList> layerTypeList) {
          this.layerTypeList = layerTypeList;
      }
      /**
       * Returns the stored reference itself, or null if none was set, so loops over it need a null
       * check first.
       */
      public List<LayerTypeList> getLayerTypeList() {
          return layerTypeList;
      }

      public void setSubject(int subject) {
          this.subject = subject;
      }

      public int getSubject() {
          return subject;
      }

      public void setSecond(int second) {
          this.second = second;
      }

      public int getSecond() {
          return second;
      }

      public int getDecorate() {
          return decorate;
      }

      public void setDecorate(int decorate) {
          this.decorate = decorate;
      }

      public int getCompleteStatus() {
          return completeStatus;
      }

      public void setCompleteStatus(int completeStatus) {
          this.completeStatus = completeStatus;
      }
  }


  /**
   * Inner class that is a different type from GroupBaseBean.ResultObject despite sharing its
   * simple name, so imports must name the intended outer class.
   */
  public class ResultObject {

      private List<LayerProgressList> layerProgressList;

    /**
     * Returns null until setProjectProgress is called; it is independent of layerProgressList, so
     * either part may be present without the other.
     */
    public ProjectProgress getProjectProgress() {
        return projectProgress;
    }

    public void setProjectProgress(ProjectProgress projectProgress) {
        this.projectProgress = projectProgress;
    }

    /**
     * Declared after its accessors. Field order in Java does not affect access, since the field is
     * in scope throughout the class body.
     */
    private ProjectProgress projectProgress;

    /**
     * Keeps the given list reference as is; the entries are shared with the caller, not copied.
     */
    public void setLayerProgressList(List<LayerProgressList> layerProgressList) {
         this.layerProgressList = layerProgressList;
     }
     public List<LayerProgressList> getLayerProgressList() {
         return layerProgressList;
     }

  }


}
