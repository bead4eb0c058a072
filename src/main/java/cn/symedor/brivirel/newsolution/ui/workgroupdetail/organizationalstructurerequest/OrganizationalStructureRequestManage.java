package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.symedor.brivirel.common.beans.AllGroupDataResultBean;
import cn.symedor.brivirel.common.beans.CertificationSaveBean;
import cn.symedor.brivirel.common.beans.DefaultDepListResultBean;
import cn.symedor.brivirel.common.beans.OrgRegistMenberRequestBean;
import cn.symedor.brivirel.common.beans.WorkCreateProjectBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudProjectGroupFileAndFolderListRepBean;
import cn.symedor.brivirel.newsolution.ui.searchcommon.ContacterQueryResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrAddBranchRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrAddProjectDepartmentMembersRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrAdminApplyNumResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrBacthAdminApplyHandleRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrBacthModelApplyHandleRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrChangeBranchsRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrCreateSubGroupRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrEditSingleMemberInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrGetContactorListRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrGetOneContactorRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrGroupAddUserResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrGroupChatApplyhandleRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrGroupInviteShareResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrPhoneBookSetRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrRemoveGroupApplyRequsetBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrUpDateGroupChatSettingsInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrUpdateGroupChatInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrUpdateSubGroupChatInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrWorkGroupPicResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrWorkGroupUnreadInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.GetH5ModelAdminResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetDepartmentProjectBranchInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGrouChatAllMemberListResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupChatSettingsInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupNoSpeakInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupQRCodeResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupUnloginDetailInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetNoSpeakStateResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetOneContactorResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetPersonalAdminPermissionsResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetProjectDepartmentMemberPermissionResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetUnregisterListInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGroupChatApplyListInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrIsmemberResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrPhoneBookSetResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrProjectDepartmentPhoneBookResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrReleseNoSpeakUserResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrRemoveGroupChatSpeakersResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrSetMainGroupResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrSetNospeakMemberResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrSetSpeakMemberListResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrUpDateGroupChatSettingsInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrUpdateGroupChatInfoResponseBean;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：组织架构请求管理类（工作组、项目部、群聊、权限等接口）
 * 功能说明：请求均为同步请求，不应在主线程调用。
 * 返回 ReponseBean 的接口把服务器的返回原样交给调用方；返回结果实体的接口只在 status 为 0 时
 * 返回实体（服务器没有返回内容时为空实体），其余情况提示服务器信息并返回 null。
 */
public class OrganizationalStructureRequestManage {
    //======================================单例实现===========================================================
    private volatile static OrganizationalStructureRequestManage instance;

    public static OrganizationalStructureRequestManage getInstance() {
        if (instance == null) {
            synchronized (OrganizationalStructureRequestManage.class) {
                if (instance == null) {
                    instance = new OrganizationalStructureRequestManage();
                }
            }
        }
        return instance;
    }

    private OrganizationalStructureRequestManage() {

    }

    //======================================请求工具====================================================

    private HashMap<String, Object> params(Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private ReponseBean request(String url, Object body, Type resultType, Object tag) {
        try {
            XZPostBuilder builder = new XZPostBuilder()
                    .addRequestURL(url)
                    .addJsonData(body);
            if (tag != null) {
                builder.addTag(tag);
            }
            return builder.syncRequest(resultType);
        } catch (XZHTTPException e) {
            XLog.e(url + " 请求失败：" + e.getMessage());
            return null;
        }
    }

    private ReponseBean request(String url, Object body, Type resultType) {
        return request(url, body, resultType, null);
    }

    private ReponseBean request(String url, Object body) {
        return request(url, body, JSONResponseHandler.makeSubEntityType(Object.class), null);
    }

    private <T> T requestBean(String url, Object body, Class<T> cls) {
        return requestResult(url, body, JSONResponseHandler.makeSubEntityType(cls), cls);
    }

    @SuppressWarnings("unchecked")
    private <T> T requestResult(String url, Object body, Type resultType, Class<?> emptyClass) {
        ReponseBean reponseBean = request(url, body, resultType);
        if (reponseBean == null) {
            return null;
        }
        if (reponseBean.getStatus() != 0) {
            showInfo(reponseBean.getInfo());
            return null;
        }
        Object resultObject = reponseBean.getResultObject();
        if (resultObject == null && emptyClass != null) {
            try {
                resultObject = emptyClass.newInstance();
            } catch (Exception e) {
                XLog.e(url + " 返回实体无法创建：" + e.getMessage());
            }
        }
        return (T) resultObject;
    }

    /**
     * 只关心是否成功的接口：成功返回服务器的返回体，失败返回 null
     */
    private Object requestSuccess(String url, Object body) {
        ReponseBean reponseBean = request(url, body);
        if (reponseBean == null) {
            return null;
        }
        if (reponseBean.getStatus() != 0) {
            showInfo(reponseBean.getInfo());
            return null;
        }
        return reponseBean;
    }

    private void showInfo(final String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(info);
            }
        });
    }

    private String currentClientID() {
        return String.valueOf(ConstantManager.getInstance().getCurrentID());
    }

    //======================================分组（小组群聊）====================================================

    public ReponseBean getSubGroupList(String clientID, String groupID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_SUBGROUP_LIST,
                params("clientID", clientID, "groupID", groupID),
                JSONResponseHandler.makeListSubEntityTypeWithClass(SubGroupChatItem.class));
    }

    public ReponseBean createSubGroup(OrgStrCreateSubGroupRequestBean requestBean) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_CREATE_SUBGROUP, requestBean);
    }

    public ReponseBean quitSubGroupChat(String clientID, String groupID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_QUIT_SUBGROUP_CHAT,
                params("clientID", clientID, "groupID", groupID));
    }

    public ReponseBean updateSubGroupChatInfo(OrgStrUpdateSubGroupChatInfoRequestBean requestBean) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_UPDATE_SUBGROUP_INFO, requestBean);
    }

    //======================================工作组 / 项目部====================================================

    public ReponseBean getGoupChatInfo(String clientID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_PROJECTDEPARTMENT_LIST,
                params("clientID", clientID),
                JSONResponseHandler.makeListSubEntityTypeWithClass(AllGroupDataResultBean.ResultObjectBean.class));
    }

    public ReponseBean getWorkGroupRedNum(String clientID, ArrayList<String> groupIDList) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUP_UNREAD_INFO,
                params("clientID", clientID, "groupIDList", groupIDList),
                JSONResponseHandler.makeListSubEntityTypeWithClass(OrgStrWorkGroupUnreadInfoResponseBean.class));
    }

    public ReponseBean obtainWorkGroupPic(String clientID, String groupID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUP_PERSONALIZATION_GET,
                params("clientID", clientID, "groupID", groupID),
                JSONResponseHandler.makeSubEntityType(OrgStrWorkGroupPicResponseBean.class));
    }

    public ReponseBean obtainGroupInviteShare(String clientID, String groupID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUP_INVITE_SHARE_GET,
                params("clientID", clientID, "groupID", groupID),
                JSONResponseHandler.makeSubEntityType(OrgStrGroupInviteShareResponseBean.class));
    }

    public OrgStrGetGroupQRCodeResponseBean getGroupQRcode(String clientID, String groupID, int type, int isLabour) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_GROUP_QRCODE,
                params("clientID", clientID, "groupID", groupID, "type", type, "isLabour", isLabour),
                OrgStrGetGroupQRCodeResponseBean.class);
    }

    public ReponseBean groupCreate(WorkCreateProjectBean workCreateProjectBean) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUP_CREATE, workCreateProjectBean,
                JSONResponseHandler.makeSubEntityType(String.class));
    }

    public ReponseBean groupNewCreate(WorkCreateProjectBean workCreateProjectBean) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_NEW_CREATE_GROUP, workCreateProjectBean,
                JSONResponseHandler.makeSubEntityType(WorkCreateProjectBean.class));
    }

    public ReponseBean groupUpdate(WorkCreateProjectBean workCreateProjectBean) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUP_UPDATE, workCreateProjectBean,
                JSONResponseHandler.makeSubEntityType(WorkCreateProjectBean.class));
    }

    public ReponseBean groupRegistMember(OrgRegistMenberRequestBean requestBean) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_REGISTER_MEMBER, requestBean,
                JSONResponseHandler.makeSubEntityType(OrgRegistMenberRequestBean.class));
    }

    public ReponseBean getDafaultDeptList(String tag, String clientID, String groupID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_GET_DEF_DEP,
                params("clientID", clientID, "groupID", groupID),
                JSONResponseHandler.makeSubEntityType(DefaultDepListResultBean.class), tag);
    }

    public OrgStrGroupAddUserResponseBean groupAddUser(String clientID, String loginName, String userName) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_ADD_USER,
                params("clientID", clientID, "loginName", loginName, "userName", userName),
                OrgStrGroupAddUserResponseBean.class);
    }

    public ReponseBean quitProjectDepartment(String clientID, String groupID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUP_QUIT,
                params("clientID", clientID, "groupID", groupID));
    }

    public ReponseBean getProjectDepartmentDissolve(String clientID, String groupID, String reason) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_PROJECT_DEPARTMENT_DISMISS,
                params("clientID", clientID, "groupID", groupID, "reason", reason));
    }

    public OrgStrResponseBean changeWorkGroupAdmin(String clientID, String groupID, String adminClientID) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_CHANGE_WORKGROUP_ADMIN,
                params("clientID", clientID, "groupID", groupID, "adminClientID", adminClientID),
                OrgStrResponseBean.class);
    }

    public OrgStrSetMainGroupResponseBean setMainProjectDepartment(String clientID, String groupID) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_SET_MIAN_DEPARTMENT_PROJECT,
                params("clientID", clientID, "groupID", groupID),
                OrgStrSetMainGroupResponseBean.class);
    }

    public ReponseBean groupCertApply(CertificationSaveBean certificationSaveBean) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUP_CERT_APPLY, certificationSaveBean);
    }

    public ReponseBean getGroupCertInfo(String clientID, String groupID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUP_CERT_INFO,
                params("clientID", clientID, "groupID", groupID),
                JSONResponseHandler.makeSubEntityType(CertificationSaveBean.class));
    }

    public Object addGroupAdminLevel(String clientID, String groupID, ArrayList<String> memberList) {
        return requestSuccess(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_ADD_SUB_ADMIN,
                params("clientID", clientID, "groupID", groupID, "memberList", memberList));
    }

    public Object removeGroupAdminLevel(String clientID, String groupID, ArrayList<String> memberList) {
        return requestSuccess(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_REMOVE_SUB_ADMIN,
                params("clientID", clientID, "groupID", groupID, "memberList", memberList));
    }

    public GetH5ModelAdminResponseBean getH5ModelAdminList(String clientID, String groupID, int modelType, String modelID) {
        return requestBean(OrganizationalStructureUrlConstant.H5_ADMIN_LIST,
                params("clientID", clientID, "groupID", groupID, "modelType", modelType, "modelID", modelID),
                GetH5ModelAdminResponseBean.class);
    }

    public ReponseBean getUnloginDetail(String clientID, String groupID, long startTime, long endTime) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUP_UNLOGIN_DETAIL,
                params("clientID", clientID, "groupID", groupID, "startTime", startTime, "endTime", endTime),
                JSONResponseHandler.makeListSubEntityTypeWithClass(OrgStrGetGroupUnloginDetailInfoResponseBean.class));
    }

    public ArrayList<OrgStrGetUnregisterListInfoResponseBean> getUnRegisterUserList(String clientID, String groupID, int labour) {
        return requestResult(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_UNREGISTER_USER_LIST,
                params("clientID", clientID, "groupID", groupID, "labour", labour),
                JSONResponseHandler.makeListSubEntityTypeWithClass(OrgStrGetUnregisterListInfoResponseBean.class), ArrayList.class);
    }

    //======================================组织架构：部门与成员====================================================

    public ReponseBean getRegex() {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_REGEX,
                params("clientID", currentClientID()));
    }

    public OrgStrContactorListItem getContactorList(String clientID) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_CONTACTORLIST,
                new OrgStrGetContactorListRequestBean.Builder().withClientID(clientID).build(),
                OrgStrContactorListItem.class);
    }

    public OrgStrGetOneContactorResponseBean getUserDetailData(String clientID, String friendID) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_CONTACTOR_ONE,
                new OrgStrGetOneContactorRequestBean.Builder().withClientID(clientID).withFriendID(friendID).build(),
                OrgStrGetOneContactorResponseBean.class);
    }

    public ReponseBean queryContacts(String clientID, String keyword, int page, int pageSize) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_CONTACTER_QUERY,
                params("clientID", clientID, "keyword", keyword, "page", page, "pageSize", pageSize),
                JSONResponseHandler.makeSubEntityType(ContacterQueryResponseBean.class));
    }

    public ReponseBean addBranch(String clientID, String groupID, String depName, String parentDepID, int labour) {
        OrgStrAddBranchRequestBean requestBean = new OrgStrAddBranchRequestBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withDepName(depName)
                .withParentDepID(parentDepID)
                .withLabour(labour)
                .build();
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_ADD_BRANCH, requestBean);
    }

    public ReponseBean getProjectDepartmentBranchInfo(String clientID, String groupID, String depID, int labour) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_BRANCH_INFO,
                params("clientID", clientID, "groupID", groupID, "depID", depID, "labour", labour),
                JSONResponseHandler.makeSubEntityType(OrgStrGetDepartmentProjectBranchInfoResponseBean.class));
    }

    public ReponseBean getPersonalBelongsBranchs(String clientID, String groupID, String memberClientID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_PERSONAL_BELONG_BRANCHS,
                params("clientID", clientID, "groupID", groupID, "memberClientID", memberClientID));
    }

    public ReponseBean getProjectDepartmentPositionList(String clientID, String groupID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_POSITION_LIST,
                params("clientID", clientID, "groupID", groupID));
    }

    public ReponseBean addProjectDepartmentMember(OrgStrAddProjectDepartmentMembersRequestBean requestBean) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_PROJECTDEPARTMENT_ADD_MEMBERS, requestBean);
    }

    public ReponseBean editSingleMemberInfo(OrgStrEditSingleMemberInfoRequestBean requestBean) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_EDIT_SINGLE_MEMBER_INFO, requestBean);
    }

    public ReponseBean batchDimission(String clientID, String groupID, ArrayList<String> memberList) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_BATCH_DIMISSION,
                params("clientID", clientID, "groupID", groupID, "memberList", memberList));
    }

    public ReponseBean changeProjectDepartmentBranchs(String clientID, String groupID, ArrayList<String> moveClientIDList,
                                                      ArrayList<String> moveToDepList, int labour) {
        OrgStrChangeBranchsRequestBean requestBean = new OrgStrChangeBranchsRequestBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withMoveClientIDList(moveClientIDList)
                .withMoveToDepList(moveToDepList)
                .withLabour(labour)
                .build();
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_BRANCHS_CHANGE, requestBean);
    }

    public OrgStrProjectDepartmentPhoneBookResponseBean getProjectDepartmentPhoneBookList(String clientID, String groupID, int labour) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_GROUP_PHONEBOOK,
                params("clientID", clientID, "groupID", groupID, "labour", labour),
                OrgStrProjectDepartmentPhoneBookResponseBean.class);
    }

    public OrgStrPhoneBookSetResponseBean phoneBookSet(String clientID, String groupID, ArrayList<String> chargePerson, int waterMark, int labour) {
        OrgStrPhoneBookSetRequestBean requestBean = new OrgStrPhoneBookSetRequestBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withChargePerson(chargePerson)
                .withWaterMark(waterMark)
                .withLabour(labour)
                .build();
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_SET_PHONEBOOK, requestBean,
                OrgStrPhoneBookSetResponseBean.class);
    }

    //======================================申请====================================================

    public Object applyToJionGroup(String clientID, String groupID, String applyMsg, int type, int isLabour) {
        return requestSuccess(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUPCHAT_APPLY,
                params("clientID", clientID, "groupID", groupID, "applyMsg", applyMsg, "type", type, "isLabour", isLabour));
    }

    public OrgStrIsmemberResponseBean isGroupMember(String clientID, String groupID) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_ISGROUPMEMBER,
                params("clientID", clientID, "groupID", groupID),
                OrgStrIsmemberResponseBean.class);
    }

    public ReponseBean getApplyList(String clientID, String groupID, int pageIndex, int pageSize, long timestamp, int type, int isLabour) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUPCHAT_APPLY_DATALIST,
                params("clientID", clientID, "groupID", groupID, "pageIndex", pageIndex, "pageSize", pageSize,
                        "timestamp", timestamp, "type", type, "isLabour", isLabour),
                JSONResponseHandler.makeSubEntityType(OrgStrGroupChatApplyListInfoResponseBean.class));
    }

    public ReponseBean getAdminList(String clientID, String groupID, int pageIndex, int pageSize, long timestamp) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_ADMINLIST,
                params("clientID", clientID, "groupID", groupID, "pageIndex", pageIndex, "pageSize", pageSize, "timestamp", timestamp),
                JSONResponseHandler.makeSubEntityType(OrgStrGroupChatApplyListInfoResponseBean.class));
    }

    public ReponseBean getModelApplyList(String clientID, String groupID, int pageIndex, int pageSize, long timestamp) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_MODEL_APPLY_LIST,
                params("clientID", clientID, "groupID", groupID, "pageIndex", pageIndex, "pageSize", pageSize, "timestamp", timestamp),
                JSONResponseHandler.makeSubEntityType(OrgStrGroupChatApplyListInfoResponseBean.class));
    }

    public ReponseBean groupChatApplyHandle(String clientID, String groupID, int type, int isLabour, ArrayList<String> agreeList,
                                            ArrayList<String> rejectList, ArrayList<String> depIDList) {
        OrgStrGroupChatApplyhandleRequestBean requestBean = new OrgStrGroupChatApplyhandleRequestBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withType(type)
                .withIsLabour(isLabour)
                .withAgreeList(agreeList)
                .withRejectList(rejectList)
                .withDepIDList(depIDList)
                .build();
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GROUPCHAT_APPLY_HANDLE, requestBean);
    }

    public ReponseBean batchHandleAdminApply(String clientID, String groupID, ArrayList<String> agreeList, ArrayList<String> rejectList) {
        OrgStrBacthAdminApplyHandleRequestBean requestBean = new OrgStrBacthAdminApplyHandleRequestBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withAgreeList(agreeList)
                .withRejectList(rejectList)
                .build();
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_BATCH_ADMIN_APPLY_HANDLE, requestBean);
    }

    public ReponseBean batchHandleModelApply(String clientID, String groupID, ArrayList<String> agreeList, ArrayList<String> rejectList) {
        OrgStrBacthModelApplyHandleRequestBean requestBean = new OrgStrBacthModelApplyHandleRequestBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withAgreeList(agreeList)
                .withRejectList(rejectList)
                .build();
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_MODEL_APPLY_HANDLE, requestBean);
    }

    public OrgStrResponseBean removeGroupApply(String clientID, String groupID, ArrayList<String> removeApplyIDList, int type) {
        OrgStrRemoveGroupApplyRequsetBean requestBean = new OrgStrRemoveGroupApplyRequsetBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withType(type)
                .withRemoveApplyIDList(removeApplyIDList)
                .build();
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_WORKGROUP_GROUPCHAT_APPLY_DELETE, requestBean,
                OrgStrResponseBean.class);
    }

    public OrgStrResponseBean removeAdminApply(String clientID, String groupID, ArrayList<String> removeApplyIDList) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_MICRO_PERMISSION_APPLY_DELETE,
                params("clientID", clientID, "groupID", groupID, "removeApplyIDList", removeApplyIDList),
                OrgStrResponseBean.class);
    }

    public OrgStrResponseBean removeModelApply(String clientID, String groupID, ArrayList<String> removeApplyIDList) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_MODEL_APPLY_DELETE,
                params("clientID", clientID, "groupID", groupID, "removeApplyIDList", removeApplyIDList),
                OrgStrResponseBean.class);
    }

    //======================================权限====================================================

    public OrgStrAdminApplyNumResponseBean getAdminApplyNum(String clientID, String groupID) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_MICRO_PERMISSION_APPLY_NUM,
                params("clientID", clientID, "groupID", groupID),
                OrgStrAdminApplyNumResponseBean.class);
    }

    public ReponseBean getProjectDepartmentLabourPermissionsList(String clientID, String groupID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_PROJECTDEPARTMENT_LABOUR_PERMISSION_LIST,
                params("clientID", clientID, "groupID", groupID),
                JSONResponseHandler.makeListSubEntityTypeWithClass(OrgStrGetProjectDepartmentMemberPermissionResponseBean.class));
    }

    public ReponseBean getPersonalAdminPermissions(String clientID, String groupID, String viewClientID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_PERSONAL_ADMIN_PERMISSIONS,
                params("clientID", clientID, "groupID", groupID, "viewClientID", viewClientID),
                JSONResponseHandler.makeSubEntityType(OrgStrGetPersonalAdminPermissionsResponseBean.class));
    }

    public ReponseBean updatePersonalPermissions(String clientID, String groupID, ArrayList<Integer> levelList, String viewClientID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_UNDATE_PERSONAL_PERMISSIONS,
                params("clientID", clientID, "groupID", groupID, "levelList", levelList, "viewClientID", viewClientID));
    }

    /**
     * 微权限新增（operateType 为 0）或修改（operateType 为 1）
     */
    public ReponseBean settingMicroPermissions(String clientID, String groupID, int recordID, ArrayList<String> clientIDList, int manageScope,
                                              ArrayList<Integer> permissionList, ArrayList<String> deptList, int operateType) {
        String url = operateType == 0 ? OrganizationalStructureUrlConstant.ORGANIZATIONAL_MICRO_PERMISSION_ADD
                : OrganizationalStructureUrlConstant.ORGANIZATIONAL_MICRO_PERMISSION_UPDATE;
        return request(url, params("clientID", clientID, "groupID", groupID, "recordID", recordID, "clientIDList", clientIDList,
                "manageScope", manageScope, "permissionList", permissionList, "deptList", deptList));
    }

    public ReponseBean deleteMicroPermissions(String clientID, String groupID, int recordID) {
        return request(OrganizationalStructureUrlConstant.ORGANIZATIONAL_MICRO_PERMISSION_DELETE,
                params("clientID", clientID, "groupID", groupID, "recordID", recordID));
    }

    //======================================全员聊====================================================

    public OrgStrUpdateGroupChatInfoResponseBean updateGroupChatInfo(OrgStrUpdateGroupChatInfoRequestBean requestBean) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_UPDATE_GROUPCHAT, requestBean,
                OrgStrUpdateGroupChatInfoResponseBean.class);
    }

    public OrgStrGetGroupChatSettingsInfoResponseBean groupChatInfo(String clientID, String groupID) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_GROUPCHAT_INFO,
                params("clientID", clientID, "groupID", groupID),
                OrgStrGetGroupChatSettingsInfoResponseBean.class);
    }

    public OrgStrUpDateGroupChatSettingsInfoResponseBean updateGroupChatSettings(String clientID, String groupID, int groupWaterMark,
                                                                                 int subGroupWaterMark, int hiddenPhoneNum) {
        OrgStrUpDateGroupChatSettingsInfoRequestBean requestBean = new OrgStrUpDateGroupChatSettingsInfoRequestBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withGroupWaterMark(groupWaterMark)
                .withSubGroupWaterMark(subGroupWaterMark)
                .withHiddenPhoneNum(hiddenPhoneNum)
                .build();
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_SET_GROUPCHAT_INFO, requestBean,
                OrgStrUpDateGroupChatSettingsInfoResponseBean.class);
    }

    public Object changeGroupAdmin(String clientID, String groupID, String adminClientID) {
        return requestSuccess(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_CHANGE_GROUPCHAT_ADMIN,
                params("clientID", clientID, "groupID", groupID, "adminClientID", adminClientID));
    }

    public Object quitGroupChat(String clientID, String groupID) {
        return requestSuccess(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_QUIT_GROUPCHAT,
                params("clientID", clientID, "groupID", groupID));
    }

    public Object addGroupChatMember(String clientID, String groupID, ArrayList<String> memberList) {
        return requestSuccess(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_ADD_GROUPCHAT_MEMBER,
                params("clientID", clientID, "groupID", groupID, "memberList", memberList));
    }

    public Object removeGroupChatMember(String clientID, String groupID, ArrayList<String> memberList) {
        return requestSuccess(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_REMOVE_GROUPCHAT_MEMBER,
                params("clientID", clientID, "groupID", groupID, "memberList", memberList));
    }

    public OrgStrGetGroupNoSpeakInfoResponseBean getNotSpeakInfo(String clientID, String groupID) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_GROUP_NOSPEAK_INFO,
                params("clientID", clientID, "groupID", groupID),
                OrgStrGetGroupNoSpeakInfoResponseBean.class);
    }

    public OrgStrSetNospeakMemberResponseBean setNoSpeakMember(String clientID, String groupID, ArrayList<String> memberList, long banTime) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_ADD_NOSPEAK_USER,
                params("clientID", clientID, "groupID", groupID, "memberList", memberList, "banTime", banTime),
                OrgStrSetNospeakMemberResponseBean.class);
    }

    public OrgStrReleseNoSpeakUserResponseBean releaseToSpeak(String clientID, String groupID, ArrayList<String> memberList) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_RELESE_NOSPEAK_USER,
                params("clientID", clientID, "groupID", groupID, "memberList", memberList),
                OrgStrReleseNoSpeakUserResponseBean.class);
    }

    public OrgStrGetNoSpeakStateResponseBean getUserNotSpeakInfo(String clientID, String groupID) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_GET_USER_NOSPEAK_INFO,
                params("clientID", clientID, "groupID", groupID),
                OrgStrGetNoSpeakStateResponseBean.class);
    }

    public OrgStrSetSpeakMemberListResponseBean addSpeakMember(String clientID, String groupID, ArrayList<String> memberList) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_ADD_SPEAK_USER,
                params("clientID", clientID, "groupID", groupID, "memberList", memberList),
                OrgStrSetSpeakMemberListResponseBean.class);
    }

    public OrgStrRemoveGroupChatSpeakersResponseBean removeGroupChatSpeakersInfo(String clientID, String groupID, ArrayList<String> memberList) {
        return requestBean(OrganizationalStructureUrlConstant.ORGANIZATIONAL_STRUCTUREURL_REMOVE_SPEAK_GROUPCHAT,
                params("clientID", clientID, "groupID", groupID, "memberList", memberList),
                OrgStrRemoveGroupChatSpeakersResponseBean.class);
    }

    /**
     * 全员聊成员转成成员列表项（按成员原顺序）
     */
    public ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> transDateList(ArrayList<OrgStrMemberItem> memberList) {
        if (memberList == null) {
            return null;
        }
        ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> list = new ArrayList<>();
        for (OrgStrMemberItem item : memberList) {
            OrgStrGetGrouChatAllMemberListResponseBean bean = new OrgStrGetGrouChatAllMemberListResponseBean();
            bean.setClientID(item.getClientID());
            bean.setUserName(item.getUserName());
            bean.setImg(item.getImg());
            bean.setPosition(item.getPosition());
            bean.setIsActive(item.getIsActive());
            list.add(bean);
        }
        return list;
    }

    //======================================迈盘====================================================

    public McloudProjectGroupFileAndFolderListRepBean getProjectDepartmentMcloudFolderList(String clientID, String groupID) {
        return requestBean("mclound/group/list", params("clientID", clientID, "groupID", groupID),
                McloudProjectGroupFileAndFolderListRepBean.class);
    }
}
