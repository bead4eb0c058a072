/*
 * Plain data holder for a withdrawal response: integer success and show-code values, an alert
 * string and a nested CodeInfo that carries a take code and a QR code string. All are read and
 * written through getters and setters.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

public class WithdeawalRepBean {
    private int success;
    private int showCode;
    private CodeInfo codeInfo;
    private String alert;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getShowCode() {
        return showCode;
    }

    public void setShowCode(int showCode) {
        this.showCode = showCode;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    /**
     * CodeInfo is a non-static inner class, so creating one directly needs an enclosing
     * WithdeawalRepBean instance.
     */
    public class CodeInfo {
        private String takeCode;//"validation code"
        private String qrCode;
        public String getTakeCode() {return takeCode;}
        public void setTakeCode(String takeCode) {this.takeCode = takeCode;}
        public String getQrCode() {return qrCode;}
        public void setQrCode(String qrCode) {this.qrCode = qrCode;}
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }
}
