/*
 * Groups a name string with eight separate lists of PunchcardTimeBean records, each list in its
 * own field with a plain getter and setter. The bean does no counting or filtering itself:
 * whatever lists are set are the ones returned. Any list that is never set stays null, so readers
 * must check for null before calling size or iterating. All eight categories share the same record
 * type, so they all expose the same set of fields.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing this bean also serializes each list element, which works because PunchcardTimeBean
 * implements Serializable.
 */
public class PunchcardStatisticsPeopleResponseBean implements Serializable {

    private String attendanceName;
    /**
     * The fields are typed as ArrayList rather than List, so the setters accept only ArrayList
     * instances; a caller holding another List implementation must copy it into an ArrayList
     * first.
     */
    private ArrayList<PunchcardTimeBean> attendanceDayList;
    private ArrayList<PunchcardTimeBean> attendanceShiftsList;
    private ArrayList<PunchcardTimeBean> restDayList;
    private ArrayList<PunchcardTimeBean> delayNumList;
    private ArrayList<PunchcardTimeBean> leaveEarlyNumList;
    private ArrayList<PunchcardTimeBean> missingCardList;
    private ArrayList<PunchcardTimeBean> completionList;
    private ArrayList<PunchcardTimeBean> fieldServiceList;



    /**
     * Getters hand back the stored reference, not a copy, so a caller that adds to or clears a
     * returned list also changes this bean's contents.
     */
    public String getAttendanceName() {
        return attendanceName;
    }

    public void setAttendanceName(String attendanceName) {
        this.attendanceName = attendanceName;
    }

    public ArrayList<PunchcardTimeBean> getAttendanceDayList() {
        return attendanceDayList;
    }

    public void setAttendanceDayList(ArrayList<PunchcardTimeBean> attendanceDayList) {
        this.attendanceDayList = attendanceDayList;
    }

    public ArrayList<PunchcardTimeBean> getAttendanceShiftsList() {
        return attendanceShiftsList;
    }

    public void setAttendanceShiftsList(ArrayList<PunchcardTimeBean> attendanceShiftsList) {
        this.attendanceShiftsList = attendanceShiftsList;
    }

    public ArrayList<PunchcardTimeBean> getRestDayList() {
        return restDayList;
    }

    public void setRestDayList(ArrayList<PunchcardTimeBean> restDayList) {
        this.restDayList = restDayList;
    }

    public ArrayList<PunchcardTimeBean> getDelayNumList() {
        return delayNumList;
    }

    public void setDelayNumList(ArrayList<PunchcardTimeBean> delayNumList) {
        this.delayNumList = delayNumList;
    }

    public ArrayList<PunchcardTimeBean> getLeaveEarlyNumList() {
        return leaveEarlyNumList;
    }

    public void setLeaveEarlyNumList(ArrayList<PunchcardTimeBean> leaveEarlyNumList) {
        this.leaveEarlyNumList = leaveEarlyNumList;
    }

    public ArrayList<PunchcardTimeBean> getMissingCardList() {
        return missingCardList;
    }

    public void setMissingCardList(ArrayList<PunchcardTimeBean> missingCardList) {
        this.missingCardList = missingCardList;
    }

    public ArrayList<PunchcardTimeBean> getCompletionList() {
        return completionList;
    }

    public void setCompletionList(ArrayList<PunchcardTimeBean> completionList) {
        this.completionList = completionList;
    }

    public ArrayList<PunchcardTimeBean> getFieldServiceList() {
        return fieldServiceList;
    }

    public void setFieldServiceList(ArrayList<PunchcardTimeBean> fieldServiceList) {
        this.fieldServiceList = fieldServiceList;
    }
}
