package cn.symedor.brivirel.newsolution.entity.conversion;

/**
 * Mute and pin flags (1 on, 0 off) of one conversation, keyed by its gpasID.
 */
public class RepMuteTopListItem {
    private String gpasID;
    private int isMute;
    private int isTop;

    public String getGpasID() {
        return gpasID;
    }

    public int getIsMute() {
        return isMute;
    }

    public int getIsTop() {
        return isTop;
    }
}
