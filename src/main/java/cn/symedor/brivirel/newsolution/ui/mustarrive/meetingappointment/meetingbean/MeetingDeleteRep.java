package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

/**
 * 当前类注释:删除会议后返回参数
 */

public class MeetingDeleteRep {
}
