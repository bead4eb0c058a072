/*
 * Serializable holder of project details: parties, area, cost, start time, structure type and
 * licence image entries, with plain accessors. It carries the same project fields as
 * ApproveProjectBean, but does not extend BaseBean, has no nested result object, and types the
 * image list as ArrayList.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 创建并更新项目资质Bean
 */
public class CertificationSaveBean implements Serializable {
    private String clientID;
    private String groupID;
    private String constructionUnit;
    /**
     * Kept as String, like projectCost, so any formatting or numeric check happens outside this
     * class.
     */
    private String floorage;
    private String projectCost;
    /**
     * Primitive long; reads 0 when never set.
     */
    private long startTime;
    private String architect;
    private String structTypes;
    private String developers;
    private String supervision;
    /**
     * Concrete ArrayList type, so callers must supply an ArrayList rather than any List; the
     * getter hands back the stored reference.
     */
    private ArrayList<String> licenseImg;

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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getArchitect() {
        return architect;
    }

    public void setArchitect(String architect) {
        this.architect = architect;
    }

    public String getStructTypes() {
        return structTypes;
    }

    public void setStructTypes(String structTypes) {
        this.structTypes = structTypes;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getSupervision() {
        return supervision;
    }

    public void setSupervision(String supervision) {
        this.supervision = supervision;
    }

    public ArrayList<String> getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(ArrayList<String> licenseImg) {
        this.licenseImg = licenseImg;
    }
}
