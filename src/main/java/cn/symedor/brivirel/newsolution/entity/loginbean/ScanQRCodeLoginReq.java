package cn.symedor.brivirel.newsolution.entity.loginbean;

/**
 * Request body of "contacter/login/qrcode/confirm": the user confirming and the scanned code's UDID.
 */
public class ScanQRCodeLoginReq {
    private String clientID;
    private String UDID;

    private ScanQRCodeLoginReq(Builder builder) {
        clientID = builder.clientID;
        UDID = builder.UDID;
    }

    public static final class Builder {
        private String clientID;
        private String UDID;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withUDID(String UDID) {
            this.UDID = UDID;
            return this;
        }

        public ScanQRCodeLoginReq build() {
            return new ScanQRCodeLoginReq(this);
        }
    }
}
