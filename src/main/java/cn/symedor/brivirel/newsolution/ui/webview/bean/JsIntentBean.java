/*
 * Serializable bag of context values that bridge tasks read back when they answer the page.
 * WebViewBuildingTaskBean.loadingModule copies a subset of these values into the page's start-up
 * JSON, choosing the subset by module type. handlePosition falls back to city and districts when
 * the location result has no city or district. Because the class is Serializable, Java
 * serialization of an instance also needs OrgStrMemberItem and ProjectDepartmentItem to be
 * serializable; otherwise it throws NotSerializableException.
 */
package cn.symedor.brivirel.newsolution.ui.webview.bean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;

import java.io.Serializable;
import java.util.ArrayList;

public class JsIntentBean implements Serializable {
    private String callbackId;
    private String url;
    private String detailTitle;
    /**
     * Sent to the page in every loadingModule payload, whatever the module type.
     */
    private String groupID;
    /**
     * In handleMemberDetails this is compared with the page's clientID argument to choose between
     * the own-profile screen and another person's contact screen; it is also sent in every
     * loadingModule payload.
     */
    private String clientID;
    private String cityCode;
    /**
     * Sent only for the ANNOUNCEMENT type. When it is null the key is left out, because org.json's
     * put with a null value removes the mapping.
     */
    private String noticeID;   // 公告ID
    /**
     * Sent together with status and queryType only for the DEVICE type.
     */
    private String deviceID;     //设备的ID
    private String planID; //计划的ID
    private String itemID;  // 计划详情的ID
    /**
     * city and districts are joined, city first, as the fallback position in handlePosition when
     * the live result has neither a city nor a district.
     */
    private String city;
    private String districts;
    private String modelType; //开通的模块类型
    private String modelPath; //开通的模块路径
    private String modelID; //开通的模块ID
    /**
     * Sent in the DEVICE payload; if it is never set, the page receives 0.
     */
    private int status;// 设备页面的状态
    private int troubleType;
    private String troubleID;
    private String problemID; //问题的ID
    private String detailID; // 审批-详情ID
    private long timestamp; //视图切换的时间戳
    private long startTime; //起始日期
    private long endTime; //截止日期
    private int timeType; // 时间的格式化类型
    private int listType; // 列表的类型
    /**
     * Int flag sent in the PLANNING payload; it is 0 when never set.
     */
    private int isComment; // 进入该页面，是否到达评论界面

    private int queryType; // 查询的类型
    /**
     * loadingModule iterates this list to build the clientIDS array of clientID, userName and img
     * objects. It must be non-null by then, or the loop throws NullPointerException; an empty list
     * yields an empty array.
     */
    private ArrayList<OrgStrMemberItem> groupAllList; //群里所有的群成员
    private int statisticsType; // 问题清单-问题统计 类型
    private ProjectDepartmentItem projectDepartmentDetailBean; //工程部表格 实体

    private int upgradeProject; //记录升级的进展
    private int moduleIndex; //标记进入的子模块

    /**
     * planType, createPage and location go into the PLANNING payload together with planID, itemID,
     * timeType and isComment.
     */
    private int planType; //计划的类型
    private int createPage;//创建的页面来源
    private int location; // 表结构的位置


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getNoticeID() {
        return noticeID;
    }

    public void setNoticeID(String noticeID) {
        this.noticeID = noticeID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Returns an empty string instead of null, so JSONObject.put keeps the planID key in the
     * PLANNING payload; a null would make put drop the key.
     */
    public String getPlanID() {
        return planID==null?"":planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    /**
     * Same null-to-empty rule as getPlanID, so the itemID key is always present in the PLANNING
     * payload.
     */
    public String getItemID() {
        return itemID==null?"":itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistricts() {
        return districts;
    }

    public void setDistricts(String districts) {
        this.districts = districts;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getModelPath() {
        return modelPath;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTroubleType() {
        return troubleType;
    }

    public void setTroubleType(int troubleType) {
        this.troubleType = troubleType;
    }

    public String getTroubleID() {
        return troubleID;
    }

    public void setTroubleID(String troubleID) {
        this.troubleID = troubleID;
    }

    public String getDetailID() {
        return detailID;
    }

    public void setDetailID(String detailID) {
        this.detailID = detailID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(int statisticsType) {
        this.statisticsType = statisticsType;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this bean.
     */
    public ArrayList<OrgStrMemberItem> getGroupAllList() {
        return groupAllList;
    }

    public void setGroupAllList(ArrayList<OrgStrMemberItem> groupAllList) {
        this.groupAllList = groupAllList;
    }

    public ProjectDepartmentItem getProjectDepartmentDetailBean() {
        return projectDepartmentDetailBean;
    }

    public void setProjectDepartmentDetailBean(ProjectDepartmentItem projectDepartmentDetailBean) {
        this.projectDepartmentDetailBean = projectDepartmentDetailBean;
    }

    public int getUpgradeProject() {
        return upgradeProject;
    }

    public void setUpgradeProject(int upgradeProject) {
        this.upgradeProject = upgradeProject;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public String getProblemID() {
        return problemID;
    }

    public void setProblemID(String problemID) {
        this.problemID = problemID;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public int getCreatePage() {
        return createPage;
    }

    public void setCreatePage(int createPage) {
        this.createPage = createPage;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }
}
