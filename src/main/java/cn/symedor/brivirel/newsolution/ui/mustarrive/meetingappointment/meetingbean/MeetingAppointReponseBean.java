/*
 * Holds the single identifier returned after a meeting appointment, read and written through a
 * plain getter and setter.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

public class MeetingAppointReponseBean {

    private String mustArriveID;

    public String getMustArriveID() {
        return mustArriveID;
    }

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }
}
