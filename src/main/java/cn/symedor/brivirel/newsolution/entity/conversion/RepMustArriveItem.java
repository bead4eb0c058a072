/*
 * Plain bean for one conversation entry: its ID, title, timestamp, two counters, and top and mute
 * flags. Each is reached through a getter and setter pair that does no checks.
 */
package cn.symedor.brivirel.newsolution.entity.conversion;

public class RepMustArriveItem {

    private String conversationID;
    /**
     * Both counters are plain ints and stay 0 when never set.
     */
    private int receiveUnreadNumber;
    private int unConfirmCount;
    private String showTitle;
    private long timestamp;
    /**
     * isTop and isMute are int flags rather than booleans, matching the int fields of
     * ReqUpdateTopAndMute, so the same values can be passed back when updating.
     */
    private int isTop;
    private int isMute;

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public int getReceiveUnreadNumber() {
        return receiveUnreadNumber;
    }

    public void setReceiveUnreadNumber(int receiveUnreadNumber) {
        this.receiveUnreadNumber = receiveUnreadNumber;
    }

    public int getUnConfirmCount() {
        return unConfirmCount;
    }

    public void setUnConfirmCount(int unConfirmCount) {
        this.unConfirmCount = unConfirmCount;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
