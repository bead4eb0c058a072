/*
 * Describes one permission rule of a group as received in the rule response: code, name, type,
 * description, status, a has-right value, a number and a nested ruleInfoBean with further fields.
 * GroupPermissionManage keeps lists of these per group ID; the class itself only stores and
 * returns values, with no checks.
 */
package cn.symedor.brivirel.newsolution.ui.grouppermissionmanage;

public class PermissionRuleBean {

    /**
     ruleInfo:
     rightCode 权限code
     rightNum  权限number
     rightShow
     targetVC
     pushType
     replaceVC
     errorMsg
     pushURL
     deviceType
     */

    private int rightCode;
    /**
     * Name and description are plain text; rightType and status are ints passed through unchanged.
     */
    private String rightName;
    private int rightType;
    private String rightDes;
    private int status;
    /**
     * Holds the fields listed in the comment above; stays null until set.
     */
    private ruleInfoBean ruleInfo;
    private int hasRight;

    /**
     * rightCode and rightNum also exist in ruleInfoBean; the two copies are separate fields and
     * nothing here keeps them equal.
     */
    private int rightNum;

    public int getRightCode() {
        return rightCode;
    }

    public void setRightCode(int rightCode) {
        this.rightCode = rightCode;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public int getRightType() {
        return rightType;
    }

    public void setRightType(int rightType) {
        this.rightType = rightType;
    }

    public String getRightDes() {
        return rightDes;
    }

    public void setRightDes(String rightDes) {
        this.rightDes = rightDes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ruleInfoBean getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(ruleInfoBean ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getHasRight() {
        return hasRight;
    }

    public void setHasRight(int hasRight) {
        this.hasRight = hasRight;
    }

    /**
     * An inner, non-static class: creating one in code needs an enclosing PermissionRuleBean
     * instance, for example outer.new ruleInfoBean().
     */
    public class ruleInfoBean {

        private int rightCode;
        private int rightNum;
        private String rightShow;
        private String targetVC;
        private int pushType;
        private String replaceVC;
        private String errorMsg;
        private String pushURL;
        /**
         * This deviceType belongs to the rule; RuleRequestBean carries its own deviceType for the
         * request.
         */
        private int deviceType;

        public int getRightCode() {
            return rightCode;
        }

        public void setRightCode(int rightCode) {
            this.rightCode = rightCode;
        }

        public int getRightNum() {
            return rightNum;
        }

        public void setRightNum(int rightNum) {
            this.rightNum = rightNum;
        }

        public String getRightShow() {
            return rightShow;
        }

        public void setRightShow(String rightShow) {
            this.rightShow = rightShow;
        }

        public String getTargetVC() {
            return targetVC;
        }

        public void setTargetVC(String targetVC) {
            this.targetVC = targetVC;
        }

        public int getPushType() {
            return pushType;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public String getReplaceVC() {
            return replaceVC;
        }

        public void setReplaceVC(String replaceVC) {
            this.replaceVC = replaceVC;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getPushURL() {
            return pushURL;
        }

        public void setPushURL(String pushURL) {
            this.pushURL = pushURL;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }
    }
}
