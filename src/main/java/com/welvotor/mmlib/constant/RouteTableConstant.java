/*
 * Builds deep-link strings that route to screens of the app component, in the form scheme,
 * component name, route path and an optional query string. The route constants feed the getJump
 * builders, which join them by plain concatenation or a StringBuilder and return the result. None
 * of the builders encodes its arguments, so values must not contain characters such as &, =, ? or
 * # that a query parser would split on. Most builders prefix SCHEME, but getJumpMyGroupChatUri
 * omits it and getJumpBenefitAtyUri writes the whole prefix as a literal.
 */
package com.welvotor.mmlib.constant;

import android.text.TextUtils;

public class RouteTableConstant {
    public static final String COMPONENT_APP = "app";
    /**
     * Route paths begin with "/" so they join the component name directly: app +
     * /CommonWebActivity gives app/CommonWebActivity.
     */
    public static final String ROUTE_COMMON_WEBVIEW = "/CommonWebActivity";
    public static final String ROUTE_ACTIVATION_MEMBER = "/ActivationMemberActivity";
    public static final String ROUTE_VOTE_DISMISS = "/VoteDismissActivity";
    public static final String ROUTE_CREATE_MUST_ARRIVE = "/createMustArrive";
    public static final String ROUTE_BENEFIT = "/MessageBenefitActivity";
    public static final String ROUTE_REDPACKETS_ACCOUNT = "/RedPacketsAccountAty";
    public static final String ROUTE_WITHDRAWAL = "/WithdrawalActivity";
    public static final String ROUTE_ACCUMULATE_REDPACKETS = "/AccumulateRedPacketsAty";
    public static final String ROUTE_ACCOUNT_RECORDS = "/AccountRecordsAty";
    public static final String ROUTE_MY_GROUP_CHAT = "/contacts/mygroupchat";
    // 提现组件
    public static final String ROUTE_CHOOSE_WITHDRAWAL_WAY = "/ChooseWithdrawalWayAty";
    public static final String ROUTE_GROUP_LEVEL_MANAGE = "/GroupLevelManageActivity";
    public static final String ROUTE_WITHDRAWALNEW = "/WithdrawalNewActivity";
    public static final String ROUTE_INVITE_MEMBER_ADD_GROUP = "/InviteMemberAddGroupAty";
    public static final String ROUTE_SUBMANAGER_PERMISSION = "/SubManagerPermissionAty";
    public static final String ROUTE_SUBMANAGER_SET_LIST = "/SubManagerSetListActivity";
    public static final String ROUTE_FUTURE_PERVIEW = "/XZFutureMsgPerviewAty";
    // 相机
    public static final String ROUTE_GQ_CAMERA = "/GQCameraActivity";

    //编辑子管理界面
    public static final String ROUTE_EDIT_SUBMANAGER = "/EditSubManagerActicity";
    //选择权限界面
    public static final String ROUTE_CHOOSE_PERMISSION = "/ChoosePermissionAty";
    public static final String ROUTE_ADD_PERMISSION = "/AddPermissionAty";
    //更多webview
    public static final String ROUTE_XZJSBRIDGEWEBVIEW = "/XZJSBridgeWebViewAty";
    //free模块红包二级分享页面
    public static final String ROUTE_REDPACKETSEVENT = "/RedPacketsEventAty";
    /*风格统一,加上"/"开头 * 开头无法进行匹配*/
    public static final String SCHEME = "BriviRel://";

    /**
     * 我的群聊 ComponentName + / + 路由表/contacts/mygroupchat
     */
    public static String getJumpMyGroupChatUri() {
        // Returns app/contacts/mygroupchat, a component-plus-route path without SCHEME, unlike the
        // other builders.
        return COMPONENT_APP + ROUTE_MY_GROUP_CHAT;
    }

    /**
     * 创建必达页面路由
     *
     * @param fromType       必达发布类型 IdentifyIdentifyConstant
     * @param fromData       发布类型所需要的数据
     * @param fromChatOnWork 是否是在工作圈发送
     * @return 创建必达页面路由
     */
    public static String getJumpCreateMustArriveUri(int fromType, String fromData, boolean fromChatOnWork) {
        // Delegates with empty strings for both user-data values, so the link still carries
        // userDataGroupID= and userDataHandlePath= with nothing after the equals sign.
        return getJumpCreateMustArriveUri(fromType, fromData, fromChatOnWork, "", "");
    }

    /**
     * 创建必达页面路由
     *
     * @param fromType       必达发布类型 IdentifyIdentifyConstant
     * @param fromData       发布类型所需要的数据
     * @param fromChatOnWork 是否是在工作圈发送
     * @return 创建必达页面路由
     */
    public static String getJumpCreateMustArriveUri(int fromType, String fromData, boolean fromChatOnWork, String userDataGroupID, String userDataHandlePath) {
        StringBuilder stringBuilder = new StringBuilder(SCHEME);
        stringBuilder.append(COMPONENT_APP);
        stringBuilder.append(ROUTE_CREATE_MUST_ARRIVE);
        stringBuilder.append("?");
        stringBuilder.append("fromType");
        stringBuilder.append("=");
        stringBuilder.append(fromType);
        stringBuilder.append("&");
        stringBuilder.append("fromChatOnWork");
        stringBuilder.append("=");
        stringBuilder.append(fromChatOnWork);
        stringBuilder.append("&");
        stringBuilder.append("userDataGroupID");
        stringBuilder.append("=");
        // A null group ID or handle path is appended as the text null, because StringBuilder
        // writes null strings that way.
        stringBuilder.append(userDataGroupID);
        stringBuilder.append("&");
        stringBuilder.append("userDataHandlePath");
        stringBuilder.append("=");
        stringBuilder.append(userDataHandlePath);
        // TextUtils.isEmpty is true for both null and "", so fromData is dropped in either case
        // rather than written as fromData=null.
        if (!TextUtils.isEmpty(fromData)) {
            stringBuilder.append("&");
            stringBuilder.append("fromData");
            stringBuilder.append("=");
            stringBuilder.append(fromData);
        }
        return stringBuilder.toString();
    }

    /**
     * 收益界面
     *
     * @param isHistory 0:跳转到当前界面，1：跳转到当前界面并进行总历史收益查看
     * @return
     */
    public static String getJumpBenefitAtyUri(int isHistory) {
        return "BriviRel://app/MessageBenefitActivity?isHistory=" + isHistory;
    }

    /*
 BriviRel://app/RedPacketsAccountAty
  */
    public static String getJumpRedPacketsAccountAtyUri() {
        StringBuilder stringBuilder = new StringBuilder(SCHEME);
        stringBuilder.append(COMPONENT_APP);
        stringBuilder.append(ROUTE_REDPACKETS_ACCOUNT);
        return stringBuilder.toString();
    }

    /*
    BriviRel://app/WithdrawalActivity
     */
    public static String getJumpWithdrawalAtyUri() {
        StringBuilder stringBuilder = new StringBuilder(SCHEME);
        stringBuilder.append(COMPONENT_APP);
        stringBuilder.append(ROUTE_WITHDRAWAL);
        return stringBuilder.toString();
    }

    /**
     * 进入累计红包规则
     *
     * @return
     */
    public static String getJumpAccumulateRedPacketsAty(int isSingle, String groupID, String ruleID, String cumulationID) {
        // The query order differs from the parameter order: ruleID, the third argument, is written
        // last, after cumulationID.
        return SCHEME + COMPONENT_APP + ROUTE_ACCUMULATE_REDPACKETS + "?isSingle=" + isSingle + "&groupID=" + groupID + "&cumulationID=" + cumulationID + "&ruleID=" + ruleID;
    }

    //收益账户明细
    public static String getJumpAccountRecordsAty() {
        StringBuilder stringBuilder = new StringBuilder(SCHEME);
        stringBuilder.append(COMPONENT_APP);
        stringBuilder.append(ROUTE_ACCOUNT_RECORDS);
        return stringBuilder.toString();
    }

    /**
     * 进入提现后面的界面，根据提现数据选择
     *
     * @param exchangeAmount
     * @return
     */
    public static String getJumpChooseWithdrawalWayAty(String exchangeAmount) {
        // exchangeAmount is written unchanged, so "12.50" gives ?exchangeAmount=12.50.
        return SCHEME + COMPONENT_APP + ROUTE_CHOOSE_WITHDRAWAL_WAY + "?exchangeAmount=" + exchangeAmount;
    }

    /**
     * 通过标签进入h5
     *
     * @return
     */
    public static String getJumpHTMLAty(String tagStr) {
        return SCHEME + COMPONENT_APP + ROUTE_XZJSBRIDGEWEBVIEW + tagStr;
    }

    public static String getJumpRedPacketsEventAty(String loadUrl, String modulePath, String ruleID, String bonusTitle,
                                                   String bonusDes, int jumpType, int giveTarget, String bonusContent) {
        // loadUrl is written unencoded as the first query value. A URL with its own ? or &
        // parameters would be split into this link's parameters by a standard query parser, so it
        // must come without them or already encoded.
        return SCHEME + COMPONENT_APP + ROUTE_REDPACKETSEVENT + "?loadUrl=" + loadUrl + "&modulePath=" + modulePath
                + "&" +
                "ruleID=" + ruleID + "&bonusTitle=" + bonusTitle + "&bonusDes=" + bonusDes + "&jumpType=" + jumpType +
                "&giveTarget=" + giveTarget + "&bonusContent=" + bonusContent;
    }

    public static String getJumpWithdrawalNewAty(String takeCode, String qrCode) {
        return SCHEME + COMPONENT_APP + ROUTE_WITHDRAWALNEW + "?takeCode=" + takeCode + "&qrCode=" + qrCode;
    }

    /**
     * 进入拉人入群页面
     *
     * @param groupID
     * @return
     */
    public static String getJumpInviteMemberAddGroupAty(String groupID) {
        return SCHEME + COMPONENT_APP + ROUTE_INVITE_MEMBER_ADD_GROUP + "?groupID=" + groupID;
    }

    public static String getJumpGroupLevelManageActivity(String groupID) {
        // Same layout as getJumpInviteMemberAddGroupAty with a different route; only the group ID
        // is passed.
        return SCHEME + COMPONENT_APP + ROUTE_GROUP_LEVEL_MANAGE + "?groupID=" + groupID;
    }

    /**
     * 未来订阅预览界面
     *
     * @param msgTemplateId
     * @return
     */
    public static String getJumpFutureMsgPreviewActivity(String msgTemplateId) {
        return SCHEME + COMPONENT_APP + ROUTE_FUTURE_PERVIEW + "?msgTemplateId=" + msgTemplateId;
    }

    public static String getJumpCommonWebViewActivity(String url) {
        // The url is appended raw after ?url=, so any & inside it ends the url value when the link
        // is parsed as a query.
        return SCHEME + COMPONENT_APP + ROUTE_COMMON_WEBVIEW + "?url=" + url;
    }

    public static String getJumpVoteDismissActivity(String groupID, String messageID, String dismissID, String requestID) {
        // All four IDs are written in the fixed order groupID, messageID, dismissID, requestID. A
        // null argument becomes the text null through string concatenation.
        return SCHEME + COMPONENT_APP + ROUTE_VOTE_DISMISS + "?groupID=" + groupID + "&messageID=" + messageID + "&dismissID=" + dismissID + "&requestID=" + requestID;
    }

    public static String getJumpActivationMemberActivity(String projectDepartmentID, int labour) {
        return SCHEME + COMPONENT_APP + ROUTE_ACTIVATION_MEMBER + "?projectDepartmentID=" + projectDepartmentID + "&labour=" + labour;
    }

    /**
     * 进入子管理设置
     *
     * @param projectDepartmentID
     * @param adminLevel
     * @param companyType
     * @return
     */
    public static String getJumpSubManagerSetListActivity(String projectDepartmentID, int adminLevel, int companyType) {
        return SCHEME + COMPONENT_APP + ROUTE_SUBMANAGER_SET_LIST + "?projectDepartmentID=" + projectDepartmentID + "&adminLevel=" + adminLevel + "&companyType=" + companyType;
    }

    public static String getJumpSubManagerPermissionAty(String groupID, int adminLevel, int companyType) {
        // Same query shape as getJumpSubManagerSetListActivity, but keyed by groupID instead of
        // projectDepartmentID and routed to SubManagerPermissionAty.
        return SCHEME + COMPONENT_APP + ROUTE_SUBMANAGER_PERMISSION + "?groupID=" + groupID + "&adminLevel=" + adminLevel + "&companyType=" + companyType;
    }


    public static String getJumpEditSubManagerAty(String groupID, int adminGroupID, int companyType) {
        // adminGroupID is an int here, unlike the String groupID, so it is written as decimal
        // digits.
        return SCHEME + COMPONENT_APP + ROUTE_EDIT_SUBMANAGER + "?groupID=" + groupID + "&adminGroupID=" + adminGroupID + "&companyType=" + companyType;
    }

    //groupID[群id]，chooseModuleStr[String类型]集合透传
    public static String getJumpChoosePermissionAty(String groupID, String chooseModuleStr) {
        // chooseModuleStr is passed through unchanged as one value, so any list it carries must
        // already be joined into a single string without & or =.
        return SCHEME + COMPONENT_APP + ROUTE_CHOOSE_PERMISSION + "?groupID=" + groupID + "&chooseModuleStr=" + chooseModuleStr;
    }

    public static String getJumpAddPermissionAty(String groupID, int companyType) {
        return SCHEME + COMPONENT_APP + ROUTE_ADD_PERMISSION + "?groupID=" + groupID + "&companyType=" + companyType;
    }

    // 启动圈企业相机
    public static String getGqCameraAty(int maxNum) {
        return SCHEME + COMPONENT_APP + ROUTE_GQ_CAMERA + "?maxNum=" + maxNum;

    }
}
