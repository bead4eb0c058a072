/*
 * Request holder for project details used in an approval exchange, extending BaseBean and
 * Serializable. Fields hold parties, area, cost, structure type, a start time and licence image
 * entries, with plain accessors. It carries the same project fields as CertificationSaveBean, but
 * uses a List for images and adds a nested result object of its own type.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批项目资质请求Bean
 */

public class ApproveProjectBean extends BaseBean implements Serializable {
    private String clientID;
    private String groupID;
    private String constructionUnit;
    private String supervision;
    private String developers;
    private String architect;
    /**
     * Kept as String, as is projectCost, so no numeric parsing or range check happens here.
     */
    private String floorage;
    private String projectCost;
    private String structTypes;
    /**
     * Primitive long, so it reads 0 when never set; there is no null state for it.
     */
    private long startTime;
    /**
     * Declared as List, so any List implementation can be stored; the getter returns that same
     * reference.
     */
    private List<String> licenseImg;
    /**
     * Self-typed, allowing a reply to nest a second project record of the same shape.
     */
    private ApproveProjectBean resultObject;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getConstructionUnit() {
        return constructionUnit;
    }

    public void setConstructionUnit(String constructionUnit) {
        this.constructionUnit = constructionUnit;
    }

    public String getSupervision() {
        return supervision;
    }

    public void setSupervision(String supervision) {
        this.supervision = supervision;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getArchitect() {
        return architect;
    }

    public void setArchitect(String architect) {
        this.architect = architect;
    }

    public String getFloorage() {
        return floorage;
    }

    public void setFloorage(String floorage) {
        this.floorage = floorage;
    }

    public String getProjectCost() {
        return projectCost;
    }

    public void setProjectCost(String projectCost) {
        this.projectCost = projectCost;
    }

    public String getStructTypes() {
        return structTypes;
    }

    public void setStructTypes(String structTypes) {
        this.structTypes = structTypes;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<String> getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(List<String> licenseImg) {
        this.licenseImg = licenseImg;
    }

    public ApproveProjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ApproveProjectBean resultObject) {
        this.resultObject = resultObject;
    }
}
