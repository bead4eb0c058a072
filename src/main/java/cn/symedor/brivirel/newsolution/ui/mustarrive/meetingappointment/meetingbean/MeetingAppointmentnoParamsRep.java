/*
 * Empty bean with no fields or methods; it carries no data.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

public class MeetingAppointmentnoParamsRep {
}
