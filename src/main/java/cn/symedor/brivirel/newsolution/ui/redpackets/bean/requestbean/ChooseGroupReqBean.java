package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

/**
 * @desc 选择群组时请求的参数
 */
public class ChooseGroupReqBean {

    private String clientID;  //群主ID
    private String ruleID;//规则ID
    /**
     * The value is a path code string such as INVITE, CHOOSE_TARGET, WELFARE_RULE_LIST,
     * FOLLOW_QRCODE_LIST or INVITE_QRCODE_LIST, as listed in the note that follows.
     */
    private String operatePath;/**操作路径;
     * //  操作路径 群邀请:INVITE
     * //         选择目标用户群 :CHOOSE_TARGET
     * //         福利规则
     * //         关注二维码
     * //         群邀请二维码
     * //     新版  福利规则列表 WELFARE_RULE_LIST
     * //         关注二维码列表 FOLLOW_QRCODE_LIST
     * //         群邀请二维码列表 INVITE_QRCODE_LIST
     * */


    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getRuleID() {
        return ruleID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public String getOperatePath() {
        return operatePath;
    }

    public void setOperatePath(String operatePath) {
        this.operatePath = operatePath;
    }
}
