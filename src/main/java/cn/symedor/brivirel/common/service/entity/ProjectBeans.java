/*
 * Holds a parsed server reply about building progress: a top-level int status, an info string and
 * a ResultObject that pairs one ProjectProgress with one LayerProa record. Every setter here
 * stores its argument as given, with no checks, and every getter returns the field unchanged, so
 * unset String and object fields read as null and unset int fields read as 0. The three nested
 * types are non-static inner classes, so each instance must be created from an existing
 * ProjectBeans instance, for example outer.new ResultObject(). Many values that look numeric or
 * like dates are kept as Strings, so any arithmetic or date comparison happens in callers.
 */
package cn.symedor.brivirel.common.service.entity;

/**
 * Outer envelope; its three fields mirror the status, info and result-object shape that the
 * response handlers in this document read from each reply.
 */
public class ProjectBeans {

   /**
    * Null until set; a caller must check it before reaching the nested progress or layer records.
    */
   private ResultObject resultObject;

   /**
    * Reads 0 when never set, which is also the value the response handlers in this document treat
    * as success, so a missing status cannot be told apart from a successful one here.
    */
   private int status;

   /**
    * Free text from the server; the NoDialog response handler reads the same-named key as the
    * message to show when status is not 0.
    */
   private String info;

   public void setStatus(int status){
      this.status = status;
   }
   public int getStatus(){
      return this.status;
   }
   public void setResultObject(ResultObject resultObject) {
      this.resultObject = resultObject;
   }
   public ResultObject getResultObject() {
      return resultObject;
   }
   public void setInfo(String info){
      this.info = info;
   }
   public String getInfo(){
      return this.info;
   }
   /**
    * Inner class, not static: building one needs an enclosing ProjectBeans, such as beans.new
    * ProjectProgress().
    */
   public class ProjectProgress {


      /**
       * Kept as an int, while finishedLayer is a String, so comparing finished layers with this
       * count needs a parse first.
       */
      private int groundLayer;

      private String buildingTypeId;

      private int createClientId;

      /**
       * Dates in this class are plain Strings; no format is parsed or checked here.
       */
      private String endingDate;

      /**
       * A String status of its own, separate from the outer int status of the envelope.
       */
      private String status;

      private String buildingTypeName;

      private String groupName;

      private String buildingName;

      /**
       * Stored as text; a caller that adds or compares it with groundLayer or underGroundLayer
       * must convert it and handle non-numeric values.
       */
      private String finishedLayer;

      /**
       * Text rather than a number, so a value such as "3" must be parsed before use in any
       * calculation.
       */
      private String remainingDays;

      private String type;

      /**
       * Int like groundLayer; 0 both when unset and when the value really is zero.
       */
      private int underGroundLayer;

      private String layerStatus;

      private String groupId;

      private String commonStorey;

      private String modifyDate;

      private String beginningDate;

      /**
       * Held as a String rather than a boolean, so callers compare text values.
       */
      private String isDel;

      /**
       * Int identifier; 0 when absent from the data. LayerProa has an int field of the same name.
       */
      private int projectProgressId;

      private String userName;

      private String layerProgress;

      private String createDate;



      /**
       * Free text; nothing here ties it to groundLayer or underGroundLayer.
       */
      private String floor;




      /**
       * successDate and startDate are Strings like the other dates and are stored beside
       * beginningDate and endingDate without any check between them.
       */
      private String successDate;

      private String startDate;


      public void setRemainingDays(String remainingDays){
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
    * Second inner record type; like ProjectProgress it needs an enclosing ProjectBeans instance to
    * be built.
    */
   public class LayerProa {


      private String remark;

      /**
       * floorHeight is an int while totalHeight is a String, so summing floor heights into a total
       * needs a parse of totalHeight.
       */
      private int floorHeight;

      private String decorate;

      private String second;

      private String level;

      /**
       * Text status for this record, separate from completeStatus and from the outer int status.
       */
      private String status;

      private String finishedTime;

      private String completeStatus;

      private String modifyDate;

      private String type;

      private String warning;

      private String levelNumber;

      private String layerTypeList;

      private String createDate;

      /**
       * String, not boolean; callers compare its text.
       */
      private String isReverse;

      /**
       * Text, as in ProjectProgress, so numeric use needs a parse.
       */
      private String remainingDays;

      /**
       * Reads 0 when the data does not provide it.
       */
      private int layerProgressId;

      /**
       * Text form of a height value; see floorHeight for the int form.
       */
      private String totalHeight;

      private String floor;

      private String buildingName;

      private String beginningDate;

      private String subject;

      private String image;

      private String endingDate;

      /**
       * Same name and type as ProjectProgress.projectProgressId; nothing in this class checks that
       * the two values agree.
       */
      private int projectProgressId;

      public void setRemainingDays(String remainingDays){
         this.remainingDays = remainingDays;
      }
      public String getRemainingDays() {
         return remainingDays;
      }

      public void setIsReverse(String isReverse) {
         this.isReverse = isReverse;
      }
      public String getIsReverse() {
         return isReverse;
      }

      public void setDecorate(String decorate) {
         this.decorate = decorate;
      }
      public String getDecorate() {
         return decorate;
      }

      public void setLevelNumber(String levelNumber) {
         this.levelNumber = levelNumber;
      }
      public String getLevelNumber() {
         return levelNumber;
      }

      public void setSecond(String second) {
         this.second = second;
      }
      public String getSecond() {
         return second;
      }

      public void setBuildingName(String buildingName) {
         this.buildingName = buildingName;
      }
      public String getBuildingName() {
         return buildingName;
      }

      public void setRemark(String remark) {
         this.remark = remark;
      }
      public String getRemark() {
         return remark;
      }

      public void setStatus(String status) {
         this.status = status;
      }
      public String getStatus() {
         return status;
      }

      public void setSubject(String subject) {
         this.subject = subject;
      }
      public String getSubject() {
         return subject;
      }

      public void setImage(String image) {
         this.image = image;
      }
      public String getImage() {
         return image;
      }

      public void setFloorHeight(int floorHeight) {
         this.floorHeight = floorHeight;
      }
      public int getFloorHeight() {
         return floorHeight;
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

      public void setTotalHeight(String totalHeight) {
         this.totalHeight = totalHeight;
      }
      public String getTotalHeight() {
         return totalHeight;
      }

      public void setBeginningDate(String beginningDate) {
         this.beginningDate = beginningDate;
      }
      public String getBeginningDate() {
         return beginningDate;
      }

      public void setLayerTypeList(String layerTypeList) {
         this.layerTypeList = layerTypeList;
      }
      public String getLayerTypeList() {
         return layerTypeList;
      }

      public void setLevel(String level) {
         this.level = level;
      }
      public String getLevel() {
         return level;
      }

      public void setFloor(String floor) {
         this.floor = floor;
      }
      public String getFloor() {
         return floor;
      }

      public void setFinishedTime(String finishedTime) {
         this.finishedTime = finishedTime;
      }
      public String getFinishedTime() {
         return finishedTime;
      }

      public void setCreateDate(String createDate) {
         this.createDate = createDate;
      }
      public String getCreateDate() {
         return createDate;
      }

      public void setWarning(String warning) {
         this.warning = warning;
      }
      public String getWarning() {
         return warning;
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

      public void setCompleteStatus(String completeStatus) {
         this.completeStatus = completeStatus;
      }
      public String getCompleteStatus() {
         return completeStatus;
      }


   }

   /**
    * Result payload: one ProjectProgress and one LayerProa, either of which may be null when not
    * set.
    */
   public class ResultObject {

      /**
       * Null until set; getLayerProa returns it unchanged.
       */
      private LayerProa layerProa;

      /**
       * Null until set; getProjectProgress returns it unchanged.
       */
      private ProjectProgress projectProgress;

      public void setLayerProa(LayerProa layerProa) {
         this.layerProa = layerProa;
      }
      public LayerProa getLayerProa() {
         return layerProa;
      }

      public void setProjectProgress(ProjectProgress projectProgress) {
         this.projectProgress = projectProgress;
      }
      public ProjectProgress getProjectProgress() {
         return projectProgress;
      }

   }



}
