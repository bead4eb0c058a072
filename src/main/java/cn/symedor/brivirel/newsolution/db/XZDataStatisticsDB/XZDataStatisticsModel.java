package cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One row of Data_Statistics_List: a page the user entered (handleFlag 0) or left (handleFlag 1).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class XZDataStatisticsModel {
    private String handlePath;
    private int handleFlag;
    private long startTime;
    private String clientID;
    private String groupID;
    private int fromType;
    private int agentType;
    private String deviceType;
    private int isUpload;
}
