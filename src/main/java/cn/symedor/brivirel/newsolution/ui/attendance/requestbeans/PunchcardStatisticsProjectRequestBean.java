package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class PunchcardStatisticsProjectRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private ArrayList<String> attendanceIDList;
    private long startTime;
    private long endTime;
    private int timeType;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setAttendanceIDList(ArrayList<String> attendanceIDList) {
        this.attendanceIDList = attendanceIDList;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public static final class Builder {
        private String clientID;
        private String groupID;
        private ArrayList<String> attendanceIDList;
        private long startTime;
        private long endTime;
        private int timeType;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withAttendanceIDList(ArrayList<String> attendanceIDList) {
            this.attendanceIDList = attendanceIDList;
            return this;
        }

        public Builder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder withTimeType(int timeType) {
            this.timeType = timeType;
            return this;
        }

        public PunchcardStatisticsProjectRequestBean build() {
            PunchcardStatisticsProjectRequestBean punchcardStatisticsProjectRequestBean = new PunchcardStatisticsProjectRequestBean();
            punchcardStatisticsProjectRequestBean.setClientID(clientID);
            punchcardStatisticsProjectRequestBean.setGroupID(groupID);
            punchcardStatisticsProjectRequestBean.setAttendanceIDList(attendanceIDList);
            punchcardStatisticsProjectRequestBean.setStartTime(startTime);
            punchcardStatisticsProjectRequestBean.setEndTime(endTime);
            punchcardStatisticsProjectRequestBean.setTimeType(timeType);
            return punchcardStatisticsProjectRequestBean;
        }
    }
}
