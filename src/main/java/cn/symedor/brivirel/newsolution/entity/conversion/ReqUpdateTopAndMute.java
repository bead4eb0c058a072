/*
 * Request to change the top and mute flags of the conversation named by gpasID for one client. It
 * can be filled through its setters after the no-argument constructor or through the nested
 * Builder, and both routes write the same four fields. Neither route checks values, so any int is
 * accepted for either flag.
 */
package cn.symedor.brivirel.newsolution.entity.conversion;

public class ReqUpdateTopAndMute {

    private String gpasID;

    private int isTop;//置顶

    private int isMute;//免打扰

    private String clientID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGpasID() {
        return gpasID;
    }

    public void setGpasID(String gpasID) {
        this.gpasID = gpasID;
    }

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

    /**
     * Used by build and by callers taking the setter route; isTop and isMute start at 0 and the
     * strings at null.
     */
    public ReqUpdateTopAndMute() {
    }

    /**
     * Holds its own copies of the four values until build, so the builder can be reused for
     * several requests.
     */
    public static final class Builder {
        private String gpasID;
        private int isTop;
        private int isMute;
        private String clientID;

        public static Builder aReqUpdateTopAndMute() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGpasID(String gpasID) {
            this.gpasID = gpasID;
            return this;
        }

        public Builder withIsTop(int isTop) {
            this.isTop = isTop;
            return this;
        }

        public Builder withIsMute(int isMute) {
            this.isMute = isMute;
            return this;
        }

        /**
         * Copies the four values into a new instance. A flag never set through withIsTop or
         * withIsMute is sent as 0, so changing only one flag still sends 0 for the other unless
         * that one is set too.
         */
        public ReqUpdateTopAndMute build() {
            ReqUpdateTopAndMute reqUpdateTopAndMute = new ReqUpdateTopAndMute();
            reqUpdateTopAndMute.gpasID = this.gpasID;
            reqUpdateTopAndMute.isTop = this.isTop;
            reqUpdateTopAndMute.isMute = this.isMute;
            reqUpdateTopAndMute.clientID = this.clientID;
            return reqUpdateTopAndMute;
        }
    }

}
