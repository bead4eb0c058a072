package cn.symedor.brivirel.common.beans;

/**
 * Adds the mute flag to the assistant request; it defaults to 0 if never set.
 */
public class RequestServiceMuteInfo extends RequestServiceInfo {
    private int isMute;

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }
}
