package cn.symedor.brivirel.newsolution.ui.scanqrcode;

/**
 * What a scanned app QR code stands for: actionType (ScanQrCodeDataHandleHelper.ACTION_TYPE_*) and its data.
 */
public class QrCodeCommonReponseBean {
    private int actionType;
    private QrCodeBody body;

    public int getActionType() {
        return actionType;
    }

    public QrCodeBody getBody() {
        return body;
    }

    public static class QrCodeBody {
        private int attendanceWay;
        private String bonusContent;
        private String bonusDes;
        private String bonusID;
        private String bonusTitle;
        private String clientID;
        private String detailID;
        private String deviceID;
        private int giveTarget;
        private String groupID;
        private String href;
        private String hrefAgain;
        private int jumpType;
        private int labour;
        private String meetingID;
        private String modelID;
        private int modelType;
        private String msgTemplateId;
        private String ruleID;
        private int type;
        private String UDID;
        private String wayID;

        public int getAttendanceWay() {
            return attendanceWay;
        }

        public String getBonusContent() {
            return bonusContent;
        }

        public String getBonusDes() {
            return bonusDes;
        }

        public String getBonusID() {
            return bonusID;
        }

        public String getBonusTitle() {
            return bonusTitle;
        }

        public String getClientID() {
            return clientID;
        }

        public String getDetailID() {
            return detailID;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public int getGiveTarget() {
            return giveTarget;
        }

        public String getGroupID() {
            return groupID;
        }

        public String getHref() {
            return href;
        }

        public String getHrefAgain() {
            return hrefAgain;
        }

        public int getJumpType() {
            return jumpType;
        }

        public int getLabour() {
            return labour;
        }

        public String getMeetingID() {
            return meetingID;
        }

        public String getModelID() {
            return modelID;
        }

        public int getModelType() {
            return modelType;
        }

        public String getMsgTemplateId() {
            return msgTemplateId;
        }

        public String getRuleID() {
            return ruleID;
        }

        public int getType() {
            return type;
        }

        public String getUDID() {
            return UDID;
        }

        public String getWayID() {
            return wayID;
        }
    }
}
