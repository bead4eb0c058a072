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

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public QrCodeBody getBody() {
        return body;
    }

    public void setBody(QrCodeBody body) {
        this.body = body;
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

        public void setAttendanceWay(int attendanceWay) {
            this.attendanceWay = attendanceWay;
        }

        public String getBonusContent() {
            return bonusContent;
        }

        public void setBonusContent(String bonusContent) {
            this.bonusContent = bonusContent;
        }

        public String getBonusDes() {
            return bonusDes;
        }

        public void setBonusDes(String bonusDes) {
            this.bonusDes = bonusDes;
        }

        public String getBonusID() {
            return bonusID;
        }

        public void setBonusID(String bonusID) {
            this.bonusID = bonusID;
        }

        public String getBonusTitle() {
            return bonusTitle;
        }

        public void setBonusTitle(String bonusTitle) {
            this.bonusTitle = bonusTitle;
        }

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getDetailID() {
            return detailID;
        }

        public void setDetailID(String detailID) {
            this.detailID = detailID;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public int getGiveTarget() {
            return giveTarget;
        }

        public void setGiveTarget(int giveTarget) {
            this.giveTarget = giveTarget;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getHrefAgain() {
            return hrefAgain;
        }

        public void setHrefAgain(String hrefAgain) {
            this.hrefAgain = hrefAgain;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public int getLabour() {
            return labour;
        }

        public void setLabour(int labour) {
            this.labour = labour;
        }

        public String getMeetingID() {
            return meetingID;
        }

        public void setMeetingID(String meetingID) {
            this.meetingID = meetingID;
        }

        public String getModelID() {
            return modelID;
        }

        public void setModelID(String modelID) {
            this.modelID = modelID;
        }

        public int getModelType() {
            return modelType;
        }

        public void setModelType(int modelType) {
            this.modelType = modelType;
        }

        public String getMsgTemplateId() {
            return msgTemplateId;
        }

        public void setMsgTemplateId(String msgTemplateId) {
            this.msgTemplateId = msgTemplateId;
        }

        public String getRuleID() {
            return ruleID;
        }

        public void setRuleID(String ruleID) {
            this.ruleID = ruleID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUDID() {
            return UDID;
        }

        public void setUDID(String UDID) {
            this.UDID = UDID;
        }

        public String getWayID() {
            return wayID;
        }

        public void setWayID(String wayID) {
            this.wayID = wayID;
        }

    }

}
