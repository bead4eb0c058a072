/*
 * Registers, for the router host "app", which path leads to which target class and which named
 * parameters each target takes, each name paired with an integer code. getHost supplies the host
 * string, and initMap fills two maps inherited from BaseCompRouter: routeMapper from path string
 * to class, and paramsMapper from that same class object to a name-to-code map. The class object
 * links the two maps, so a path resolves to a class and that class then selects its parameter
 * table. A target with no parameters gets no paramsMapper entry.
 */
package com.luojilab.gen.router;

import cn.symedor.brivirel.jsbridge.XZJSBridgeWebViewAty;
import cn.symedor.brivirel.newsolution.ui.commonwebview.CommonWebActivity;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.MyGroupChatActivity;
import cn.symedor.brivirel.newsolution.ui.gqcameraactivity.GQCameraActivity;
import cn.symedor.brivirel.newsolution.ui.message.InviteMemberAddGroupAty;
import cn.symedor.brivirel.newsolution.ui.message.XZFutureMsgPerviewAty;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.CreateMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.AccountRecordsAty;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.AccumulateRedPacketsAty;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.ChooseWithdrawalWayAty;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.MessageBenefitActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.RedPacketsAccountAty;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.RedPacketsEventAty;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.WithdrawalActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.WithdrawalNewActivity;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.workgroup.NewDialogActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.GroupLevelManageActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.SubManagerSetListActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.ActivationMemberActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager.AddPermissionAty;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager.ChoosePermissionAty;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager.EditSubManagerActicity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager.SubManagerPermissionAty;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.WorkGroupCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupprofile.VoteDismissActivity;
import cn.symedor.brivirel.weex.activity.XZWeexActivity;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

/**
 * BaseCompRouter holds routeMapper and paramsMapper; this subclass supplies only the host and the
 * entries.
 */
public class AppUiRouter extends BaseCompRouter {
    @Override
    public String getHost() {
        // The host is a plain literal with no leading slash, while every path key registered in
        // initMap starts with one.
        return "app";
    }

    @Override
    public void initMap() {
        // The base implementation runs before any entry here is added.
        super.initMap();
        // Worked example: a lookup of "/weexActivity" yields XZWeexActivity.class, and that class
        // keys the table below, where "paramMap" carries code 10 and "url" code 8; code 10 appears
        // nowhere else in this file.
        routeMapper.put("/weexActivity", XZWeexActivity.class);
        // Each table is an anonymous HashMap subclass filled by its instance initializer (the
        // inner braces). Because it is created inside an instance method, it also holds a
        // reference to this router object.
        paramsMapper.put(XZWeexActivity.class, new HashMap<String, Integer>(){
            {
                put("paramMap", 10);
                put("url", 8);
            }
        });
        routeMapper.put("/XZJSBridgeWebViewAty", XZJSBridgeWebViewAty.class);
        // This is the widest table in the file. Where a name is shared with another target, it
        // carries the same code here as there, for example groupID 8, planType 3 and ruleID 8.
        paramsMapper.put(XZJSBridgeWebViewAty.class, new HashMap<String, Integer>(){
            {
                put("jumpType", 3);
                put("troubleIndex", 3);
                put("arrangementId", 8);
                put("isComment", 3);
                put("clientID", 8);
                put("freeID", 8);
                put("cityCode", 8);
                put("moduleName", 8);
                put("contentId", 8);
                put("timeType", 3);
                put("type", 3);
                put("listId", 8);
                put("path", 8);
                put("itemID", 8);
                put("modulePath", 8);
                put("pageType", 3);
                put("levelId", 8);
                put("itemIndex", 3);
                put("faId", 8);
                // startTime and endTime are the only entries in the file with code 4, unlike
                // timeType just above, which uses 3.
                put("startTime", 4);
                put("subItemID", 8);
                put("planType", 3);
                put("moduleCode", 8);
                put("moduleType", 3);
                put("groupID", 8);
                put("articleId", 8);
                put("bonusID", 8);
                put("createPage", 3);
                put("checkedIndex", 3);
                put("planID", 8);
                put("location", 3);
                put("endTime", 4);
                put("ruleID", 8);
            }
        });
        routeMapper.put("/CommonWebActivity", CommonWebActivity.class);
        paramsMapper.put(CommonWebActivity.class, new HashMap<String, Integer>(){
            {
                // "url" carries the same code 8 as in the XZWeexActivity table.
                put("url", 8);
            }
        });
        // The path is not built from the class name, as it is for most routes, so it must be used
        // exactly as written; "/weexActivity", "/createMustArrive" and "/test" are the other such
        // paths.
        routeMapper.put("/contacts/mygroupchat", MyGroupChatActivity.class);
        // AddPermissionAty, SubManagerPermissionAty and EditSubManagerActicity all list
        // companyType with code 3 and groupID with code 8.
        routeMapper.put("/AddPermissionAty", AddPermissionAty.class);
        paramsMapper.put(AddPermissionAty.class, new HashMap<String, Integer>(){
            {
                put("companyType", 3);
                put("groupID", 8);
            }
        });
        routeMapper.put("/SubManagerPermissionAty", SubManagerPermissionAty.class);
        paramsMapper.put(SubManagerPermissionAty.class, new HashMap<String, Integer>(){
            {
                put("adminLevel", 3);
                put("companyType", 3);
                put("groupID", 8);
            }
        });
        routeMapper.put("/EditSubManagerActicity", EditSubManagerActicity.class);
        paramsMapper.put(EditSubManagerActicity.class, new HashMap<String, Integer>(){
            {
                put("companyType", 3);
                put("groupID", 8);
                // adminGroupID has code 3 while groupID just above has code 8, so the two names
                // are not interchangeable despite the similar spelling.
                put("adminGroupID", 3);
            }
        });
        routeMapper.put("/ChoosePermissionAty", ChoosePermissionAty.class);
        paramsMapper.put(ChoosePermissionAty.class, new HashMap<String, Integer>(){
            {
                put("chooseModuleStr", 8);
                put("groupID", 8);
            }
        });
        routeMapper.put("/GroupLevelManageActivity", GroupLevelManageActivity.class);
        paramsMapper.put(GroupLevelManageActivity.class, new HashMap<String, Integer>(){
            {
                put("groupID", 8);
            }
        });
        // WorkGroupCreateActivity is registered with no parameter table. Any parameters for it
        // would need a paramsMapper put keyed by its class.
        routeMapper.put("/WorkGroupCreateActivity", WorkGroupCreateActivity.class);
        routeMapper.put("/WorkGroupDetailActivity", WorkGroupDetailActivity.class);
        paramsMapper.put(WorkGroupDetailActivity.class, new HashMap<String, Integer>(){
            {
                // WorkGroupDetailActivity, ActivationMemberActivity and SubManagerSetListActivity
                // take projectDepartmentID with code 8, where the screens above take groupID.
                put("projectDepartmentID", 8);
            }
        });
        routeMapper.put("/ActivationMemberActivity", ActivationMemberActivity.class);
        paramsMapper.put(ActivationMemberActivity.class, new HashMap<String, Integer>(){
            {
                put("projectDepartmentID", 8);
                put("labour", 3);
            }
        });
        routeMapper.put("/SubManagerSetListActivity", SubManagerSetListActivity.class);
        paramsMapper.put(SubManagerSetListActivity.class, new HashMap<String, Integer>(){
            {
                put("adminLevel", 3);
                put("companyType", 3);
                put("projectDepartmentID", 8);
            }
        });
        routeMapper.put("/VoteDismissActivity", VoteDismissActivity.class);
        paramsMapper.put(VoteDismissActivity.class, new HashMap<String, Integer>(){
            {
                put("dismissID", 8);
                put("requestID", 8);
                put("groupID", 8);
                put("messageID", 8);
            }
        });
        // All five names for MainWebViewActivity also appear in the XZJSBridgeWebViewAty table
        // with identical codes.
        routeMapper.put("/MainWebViewActivity", MainWebViewActivity.class);
        paramsMapper.put(MainWebViewActivity.class, new HashMap<String, Integer>(){
            {
                put("itemID", 8);
                put("planType", 3);
                put("moduleType", 3);
                put("groupID", 8);
                put("planID", 8);
            }
        });
        routeMapper.put("/GQCameraActivity", GQCameraActivity.class);
        paramsMapper.put(GQCameraActivity.class, new HashMap<String, Integer>(){
            {
                // Worked example: "/GQCameraActivity" resolves to GQCameraActivity.class, whose
                // table holds the single name maxNum with code 3.
                put("maxNum", 3);
            }
        });
        routeMapper.put("/XZFutureMsgPerviewAty", XZFutureMsgPerviewAty.class);
        paramsMapper.put(XZFutureMsgPerviewAty.class, new HashMap<String, Integer>(){
            {
                put("msgTemplateId", 8);
            }
        });
        routeMapper.put("/InviteMemberAddGroupAty", InviteMemberAddGroupAty.class);
        paramsMapper.put(InviteMemberAddGroupAty.class, new HashMap<String, Integer>(){
            {
                put("groupID", 8);
            }
        });
        // AccountRecordsAty and WithdrawalActivity have routes only, while WithdrawalNewActivity
        // and ChooseWithdrawalWayAty further down each get their own table.
        routeMapper.put("/AccountRecordsAty", AccountRecordsAty.class);
        routeMapper.put("/WithdrawalActivity", WithdrawalActivity.class);
        routeMapper.put("/RedPacketsEventAty", RedPacketsEventAty.class);
        paramsMapper.put(RedPacketsEventAty.class, new HashMap<String, Integer>(){
            {
                // jumpType, modulePath and ruleID repeat names from the XZJSBridgeWebViewAty table
                // with the same codes 3, 8 and 8.
                put("jumpType", 3);
                put("modulePath", 8);
                put("bonusDes", 8);
                put("giveTarget", 3);
                put("loadUrl", 8);
                put("bonusTitle", 8);
                put("ruleID", 8);
                put("bonusContent", 8);
            }
        });
        // This is a route only; no parameter table is registered for RedPacketsAccountAty.
        routeMapper.put("/RedPacketsAccountAty", RedPacketsAccountAty.class);
        routeMapper.put("/MessageBenefitActivity", MessageBenefitActivity.class);
        paramsMapper.put(MessageBenefitActivity.class, new HashMap<String, Integer>(){
            {
                put("isHistory", 3);
            }
        });
        routeMapper.put("/WithdrawalNewActivity", WithdrawalNewActivity.class);
        paramsMapper.put(WithdrawalNewActivity.class, new HashMap<String, Integer>(){
            {
                put("qrCode", 8);
                put("takeCode", 8);
            }
        });
        routeMapper.put("/ChooseWithdrawalWayAty", ChooseWithdrawalWayAty.class);
        paramsMapper.put(ChooseWithdrawalWayAty.class, new HashMap<String, Integer>(){
            {
                put("exchangeAmount", 8);
            }
        });
        routeMapper.put("/AccumulateRedPacketsAty", AccumulateRedPacketsAty.class);
        paramsMapper.put(AccumulateRedPacketsAty.class, new HashMap<String, Integer>(){
            {
                // cumulationID, groupID and ruleID all use code 8, matching groupID and ruleID in
                // the other tables; isSingle uses 3.
                put("cumulationID", 8);
                put("isSingle", 3);
                put("groupID", 8);
                put("ruleID", 8);
            }
        });
        routeMapper.put("/PhotoActivity", PhotoActivity.class);
        // Callers must use "/createMustArrive", not a path derived from the name
        // CreateMustArriveActivity.
        routeMapper.put("/createMustArrive", CreateMustArriveActivity.class);
        paramsMapper.put(CreateMustArriveActivity.class, new HashMap<String, Integer>(){
            {
                put("fromType", 3);
                put("showContent", 8);
                put("userDataGroupID", 8);
                put("userDataHandlePath", 8);
                put("fromData", 8);
                // fromChatOnWork is the only entry in the file with code 0.
                put("fromChatOnWork", 0);
            }
        });
        // The "/test" path resolves to NewDialogActivity.class. As with every route, the key
        // string and the class are independent, so renaming either one means editing this line.
        routeMapper.put("/test", NewDialogActivity.class);
        paramsMapper.put(NewDialogActivity.class, new HashMap<String, Integer>(){
            {
                put("groupName", 8);
                put("groupID", 8);
            }
        });
    }
}
