package cn.symedor.brivirel.newsolution.entity.conversion;

import lombok.Data;

/**
 * Mute and top settings of one conversation (work group or system account) in the reply of sysassistant/gpas/list.
 */
@Data
public class RepMuteTopListItem {
    private String gpasID;
    private int isMute;
    private int isTop;
}
