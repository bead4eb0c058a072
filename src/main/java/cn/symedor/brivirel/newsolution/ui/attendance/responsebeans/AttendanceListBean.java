/*
 * Describes one attendance list entry with mirrored start and end sides. Each side carries a punch
 * identifier, two long times, a wifi name, a location name, an int status, a description string,
 * and a list of image strings. A single shiftsID is shared by both sides. Unlike
 * AttendanceInfoResponseBean it has no around values, but it adds the descriptions and image
 * lists. Access is through plain getters and setters only.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

public class AttendanceListBean implements Serializable {

    private String startPunchID;
    private long startTime;
    /**
     * punchStartTime is kept apart from startTime with no link between them, and both default to 0
     * when unset.
     */
    private long punchStartTime;
    private String startWifiName;
    private String startLocationName;
    private int startStatus;
    /**
     * The description is free text with no length or null check; null and empty stay distinct.
     */
    private String startDes;
    /**
     * The list reference is stored and returned as is, so the caller and this bean share one list.
     * Serializing the bean writes the list's current contents, and null is stored as null rather
     * than as an empty list.
     */
    private ArrayList<String> startImgList;
    private String endPunchID;
    private long endTime;
    private long punchEndTime;
    private String endWifiName;
    private String endLocationName;
    /**
     * The end-side fields mirror the start side, with end in place of start, and follow the same
     * null and zero defaults.
     */
    private int endStatus;
    private String endDes;
    /**
     * Like startImgList, this list is held by reference and never copied, so edits made through
     * its getter change the bean.
     */
    private ArrayList<String> endImgList;
    /**
     * One shift identifier serves both sides of the entry.
     */
    private String shiftsID;


    public String getStartPunchID() {
        return startPunchID;
    }

    public void setStartPunchID(String startPunchID) {
        this.startPunchID = startPunchID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getPunchStartTime() {
        return punchStartTime;
    }

    public void setPunchStartTime(long punchStartTime) {
        this.punchStartTime = punchStartTime;
    }

    public String getStartWifiName() {
        return startWifiName;
    }

    public void setStartWifiName(String startWifiName) {
        this.startWifiName = startWifiName;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public int getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(int startStatus) {
        this.startStatus = startStatus;
    }

    public String getStartDes() {
        return startDes;
    }

    public void setStartDes(String startDes) {
        this.startDes = startDes;
    }

    public ArrayList<String> getStartImgList() {
        return startImgList;
    }

    public void setStartImgList(ArrayList<String> startImgList) {
        this.startImgList = startImgList;
    }

    public String getEndPunchID() {
        return endPunchID;
    }

    public void setEndPunchID(String endPunchID) {
        this.endPunchID = endPunchID;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getPunchEndTime() {
        return punchEndTime;
    }

    public void setPunchEndTime(long punchEndTime) {
        this.punchEndTime = punchEndTime;
    }

    public String getEndWifiName() {
        return endWifiName;
    }

    public void setEndWifiName(String endWifiName) {
        this.endWifiName = endWifiName;
    }

    public String getEndLocationName() {
        return endLocationName;
    }

    public void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public int getEndStatus() {
        return endStatus;
    }

    public void setEndStatus(int endStatus) {
        this.endStatus = endStatus;
    }

    public String getEndDes() {
        return endDes;
    }

    public void setEndDes(String endDes) {
        this.endDes = endDes;
    }

    public ArrayList<String> getEndImgList() {
        return endImgList;
    }

    public void setEndImgList(ArrayList<String> endImgList) {
        this.endImgList = endImgList;
    }

    public String getShiftsID() {
        return shiftsID;
    }

    public void setShiftsID(String shiftsID) {
        this.shiftsID = shiftsID;
    }
}
