/*
 * Declares the client's catalogue of server calls as annotated stubs with no logic of their own.
 * Each method returns void and carries an @HttpRequest annotation holding an arguments array of
 * names, a resultClass for the reply and a refreshMethod name. A caller passes a listener first,
 * then the request values, which for most methods line up by position with the arguments names.
 * Because nothing is returned, a result can only reach the caller through that listener. The calls
 * span accounts, contacts, work groups, applications and audits, notices, memos, sign-ins, a
 * barometer log and building project progress.
 */
package cn.symedor.brivirel.common.service.api;

import cn.symedor.brivirel.common.base.annotation.HttpRequest;
import cn.symedor.brivirel.common.beans.WorkGroupProfileBean;
import cn.symedor.brivirel.common.service.entity.AdministratorBean;
import cn.symedor.brivirel.common.service.entity.AllWorkGroup;
import cn.symedor.brivirel.common.service.entity.BaromberBean;
import cn.symedor.brivirel.common.service.entity.BaromberHistoryBean;
import cn.symedor.brivirel.common.service.entity.BaromberMonthBean;
import cn.symedor.brivirel.common.service.entity.BaseStatus;
import cn.symedor.brivirel.common.service.entity.BuildingBean;
import cn.symedor.brivirel.common.service.entity.CodeBean;
import cn.symedor.brivirel.common.service.entity.Contact;
import cn.symedor.brivirel.common.service.entity.ContactsBean;
import cn.symedor.brivirel.common.service.entity.CopyToMeBean;
import cn.symedor.brivirel.common.service.entity.FeedBackListBean;
import cn.symedor.brivirel.common.service.entity.FeedbackBean;
import cn.symedor.brivirel.common.service.entity.FindAboutusBean;
import cn.symedor.brivirel.common.service.entity.FloorListBean;
import cn.symedor.brivirel.common.service.entity.GroupBaseBean;
import cn.symedor.brivirel.common.service.entity.GroupMember;
import cn.symedor.brivirel.common.service.entity.GroupMemberList;
import cn.symedor.brivirel.common.service.entity.IndustyListBean;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.service.entity.MemberCodeBean;
import cn.symedor.brivirel.common.service.entity.Memo;
import cn.symedor.brivirel.common.service.entity.MemoDetail;
import cn.symedor.brivirel.common.service.entity.MessageInfoBean;
import cn.symedor.brivirel.common.service.entity.MessageInfoList;
import cn.symedor.brivirel.common.service.entity.MsgDetail;
import cn.symedor.brivirel.common.service.entity.MyApplyListBean;
import cn.symedor.brivirel.common.service.entity.NoticeBean;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.common.service.entity.ProgressHistoryBean;
import cn.symedor.brivirel.common.service.entity.ProjectBean;
import cn.symedor.brivirel.common.service.entity.ProjectBeans;
import cn.symedor.brivirel.common.service.entity.ProjectProgressBean;
import cn.symedor.brivirel.common.service.entity.ProjectTypeListBean;
import cn.symedor.brivirel.common.service.entity.SignInInfoListBean;
import cn.symedor.brivirel.common.service.entity.SignInListBean;
import cn.symedor.brivirel.common.service.entity.SignInfoBean;
import cn.symedor.brivirel.common.service.entity.TempChat;
import cn.symedor.brivirel.common.service.entity.TempGroup;
import cn.symedor.brivirel.common.service.entity.TopGroupBean;
import cn.symedor.brivirel.common.service.entity.UpdateBuild;
import cn.symedor.brivirel.common.service.entity.UserListBean;
import cn.symedor.brivirel.common.service.entity.VersionUpdate;
import cn.symedor.brivirel.common.service.entity.WaitApporveBean;
import cn.symedor.brivirel.common.service.entity.WorkGroup;
import cn.symedor.brivirel.common.service.entity.WorkGroupImproveBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.ui.announcement.NoticeListAty;

import org.json.JSONObject;

/**
 * All behaviour lives in the annotation values, so editing an arguments name, a resultClass or a
 * refreshMethod string changes what a call does while its Java signature stays the same. Every
 * method but findNoticeList takes its listener as a plain Object. The compiler therefore cannot
 * check that a listener has anything matching the refreshMethod string.
 */
public interface IHttpService {

    /**
     * 登录操作
     */
    @HttpRequest(
            arguments = {"loginName", "password"},
            resultClass = LoginUser.class,
            refreshMethod = "getData"
    )
    void login(Object listener, String loginName, String clientPaw);

    /**
     * The names line up by position with the parameters, so the password comes first here, the
     * reverse of login, where loginName leads. The reply is declared as a raw org.json JSONObject
     * rather than a bean, so the listener has to read its fields by name.
     */
    @HttpRequest(
            arguments = {"clientPasswrod", "clientLoginName"},
            resultClass = JSONObject.class,
            refreshMethod = "clientLogin"
    )
    void clientLogin(Object listener, String clientPassword, String clientLoginName);

    /**
     * The five names match the five values after the listener, in order. The reply is a raw
     * JSONObject. The refreshMethod string updateClientPaw is the same one the password-change
     * call below uses, though that call declares BaseBean as its result class instead.
     */
    @HttpRequest(
            arguments = {"loginName", "password", "appType", "img", "userName"},
            resultClass = JSONObject.class,
            refreshMethod = "updateClientPaw"
    )
    void register(Object listener, String loginName, String password, String appType, String img, String userName);

    /**
     * The comma after type is legal in a Java array initializer and adds no element, so this call
     * still sends exactly three names, matching its three String values.
     */
    @HttpRequest(
            arguments = {"clientId", "newLoginName", "type",},
            resultClass = BaseBean.class,
            refreshMethod = "findLoginName"
    )
    void findLoginName(Object listener, String clientId, String newLoginName, String type);

    /**
     * Looks a user up by clientId alone. It declares the same LoginUser result class and the same
     * getData refresh name as login, so one listener path can handle the user object from either
     * call.
     */
    @HttpRequest(
            arguments = {"clientId"},
            resultClass = LoginUser.class,
            refreshMethod = "getData"
    )
    void findOneUser(Object listener, String clientId);

    /**
     * 修改登陆的会员信息
     */
    @HttpRequest(
            arguments = {"clientId", "userName", "sex", "age", "province", "city", "district", "companyOccupation", "tradeName"},
            resultClass = LoginUser.class,
            refreshMethod = "getData"
    )
    void updateClient(Object listener, int clientId, String userName, String sex, String age, String province, String city, String district, String companyOccupation, String tradeName);

    /**
     * 修改登录密码
     */
    @HttpRequest(
            arguments = {"loginName", "newPaw", "reNewPaw"},
            resultClass = BaseBean.class,
            refreshMethod = "updateClientPaw"
    )
    void updateClientPaw(Object listener, String loginName, String newPaw, String reNewPaw);

    /**
     * Takes only loginName and declares the generic BaseBean reply, so no call-specific fields
     * beyond what BaseBean carries are read from the response.
     */
    @HttpRequest(
            arguments = {"loginName"},
            resultClass = BaseBean.class,
            refreshMethod = "findPhone"
    )
    void findPhone(Object listener, String loginName);

    /**
     * 修改登录帐号
     */
    @HttpRequest(
            arguments = {"loginName", "newLoginName",},
            resultClass = BaseBean.class,
            refreshMethod = "updateLoginName"
    )
    void updateLoginName(Object listener, String loginName, String newLoginName);

    /**
     * CodeBean is the reply type here and in no other method of this interface. As with
     * findLoginName, the trailing comma after type adds no third name, so exactly two values are
     * sent.
     */
    @HttpRequest(
            arguments = {"loginName", "type",},
            resultClass = CodeBean.class,
            refreshMethod = "sendCode"
    )
    void sendCode(Object listener, String loginName, String type);

    /**
     * Sends only loginName and reads the reply as BaseBean under the refresh name sendMessage. It
     * shares no inputs with sendCode beyond loginName.
     */
    @HttpRequest(
            arguments = {"loginName"},
            resultClass = BaseBean.class,
            refreshMethod = "sendMessage"
    )
    void sendMessage(Object listener, String loginName);

    /**
     * 得到联系人列表
     */
    @HttpRequest(
            arguments = {"userId", "searchName"},
            resultClass = ContactsBean.class,
            refreshMethod = "getContactsList"
    )
    void findContactsList(Object listener, String clientId, String searchName);


    /**
     * 增加好友
     */
    @HttpRequest(
            arguments = {"userId", "friendId"},
            resultClass = BaseBean.class,
            refreshMethod = "getAddContactsMessage"
    )
    void addContactsMessage(Object listener, String clientId, String contactsId);

    /**
     * 删除好友
     */
    @HttpRequest(
            arguments = {"contactsId"},
            resultClass = BaseBean.class,
            refreshMethod = "getDeleteContacts"
    )
    void deleteContacts(Object listener, String contactsId);

    /**
     * 查询联系人消息
     */
    @HttpRequest(
            arguments = {"contactsId"},
            resultClass = Contact.class,
            refreshMethod = "getData"
    )
    void findContacts(Object listener, String contactsId);

    /**
     * 修改联系人资料
     */
    @HttpRequest(
            arguments = {"contactsId", "newRemark"},
            resultClass = BaseBean.class,
            refreshMethod = "updateContacts"
    )
    void updateContacts(Object listener, String contactsId, String newRemark);

    /**
     * 修改联系人置顶与免打扰
     */
    @HttpRequest(
            arguments = {"contactsId", "isTop", "isMute"},
            resultClass = BaseBean.class,
            refreshMethod = "updateContactsTop"
    )
    void updateContactsTop(Object listener, String contactsId, String isTop, String isMute);

    /**
     * 得到群列表
     */
    @HttpRequest(
            arguments = {"userId", "serachName", "isTop"},
            resultClass = WorkGroup.class,
            refreshMethod = "getData"
    )
    void findGroupMsgList(Object listener, String clientId, String serachName, String top);

    /**
     * 得到所有群组列表
     */
    @HttpRequest(
            arguments = {"serachName", "start", "length"},
            resultClass = AllWorkGroup.class,
            refreshMethod = "getData"
    )
    void findAllGroupMsgList(Object listener, String serachName, String start, String length);

    /**
     * Five-value overload: clientId lines up with userId, top with isTop and gId with newGroupId.
     * Its reply is read as TempChat. Java picks this version or the one below purely by how many
     * arguments the caller passes.
     */
    @HttpRequest(
            arguments = {"userId", "serachName", "isTop", "newGroupId"},
            resultClass = TempChat.class,
            refreshMethod = "getData"
    )
    void viewGroupMsgList(Object listener, String clientId, String serachName, String top, String gId);

    /**
     * Overload of the call above, chosen when the caller passes only clientId and serachName. Its
     * reply is declared as the generic BaseBean rather than TempChat, so group-chat fields are not
     * read into a dedicated bean.
     */
    @HttpRequest(
            arguments = {"userId", "serachName", "isTop"},
            resultClass = BaseBean.class,
            refreshMethod = "getData"
    )
    void viewGroupMsgList(Object listener, String clientId, String serachName);

    /**
     * 得到群资料
     */
    @HttpRequest(
            arguments = {"groupId", "userId"},
            resultClass = WorkGroupProfileBean.class,
            refreshMethod = "getWorkGroupProfile"
    )
    void viewGroupMsgInfo(Object listener, String groupId, String clientId);

    /**
     * 添加群成员
     */
    @HttpRequest(
            arguments = {"groupId", "clientIds", "type"},
            resultClass = BaseBean.class,
            refreshMethod = "getddGroupMemberData"
    )
    void addGroupMember(Object listener, String groupId, String clientIds, String type);

    /**
     * Takes groupId and clientIds as two single Strings and reads the reply as BaseBean under
     * getData. It is the same result and refresh pairing used by several other group edits further
     * down.
     */
    @HttpRequest(
            arguments = {"groupId", "clientIds"},
            resultClass = BaseBean.class,
            refreshMethod = "getData"
    )
    void editGroupMsg(Object listener, String groupId, String clientIds);

    /**
     * 创建群
     */
    @HttpRequest(
            arguments = {"clientIds", "address", "groupCreateUId", "newGroupId"},
            resultClass = TempGroup.class,
            refreshMethod = "getData"
    )
    void saveGroupMsg(Object listener, String clientIds, String address, String groupCreateUId, String gId);

    /**
     * 得到群会员列表
     */
    @HttpRequest(
            arguments = {"groupId"},
            resultClass = GroupMember.class,
            refreshMethod = "getData"
    )
    void findGroupMemberList(Object listener, String groupId);

    /**
     * Paging values start and length are typed String, so callers must turn numeric offsets and
     * sizes into text before calling. materialName is sent alongside them as a further value. The
     * reply is read as MyApplyListBean.
     */
    @HttpRequest(
            arguments = {"clientId", "start", "length", "materialName"},
            resultClass = MyApplyListBean.class,
            refreshMethod = "getData"
    )
    void getMyApplyList(Object listener, String clientId, String start, String length, String materialName);


    /**
     * The clientId parameter lines up with the name userId, not clientId, so the Java parameter
     * name and the sent name differ. The reply is OrderDetailBean.
     */
    @HttpRequest(
            arguments = {"applyId", "userId"},
            resultClass = OrderDetailBean.class,
            refreshMethod = "getData"
    )
    void viewApplyDetail(Object listener, String applyId, String clientId);

    /**
     * Six names match six values in order, with paging again passed as Strings. The reply is
     * WaitApporveBean, delivered under the refresh name getApprovalData rather than the common
     * getData.
     */
    @HttpRequest(
            arguments = {"groupId", "start", "length", "auditClientId", "applyType", "auditStatus"},
            resultClass = WaitApporveBean.class,
            refreshMethod = "getApprovalData"
    )
    void getAuditStatus(Object listener, String groupId, String start, String length, String auditClientId, String applyType, String auditStatus);


    /**
     * The parameter called status lines up with the name auditStatus, and the fourth value with
     * auditsattStatus. The reply is declared as BaseStatus, a different class from the BaseBean
     * most status-changing calls here use.
     */
    @HttpRequest(
            arguments = {"auditClientId", "applyId", "auditStatus","auditsattStatus"},
            resultClass = BaseStatus.class,
            refreshMethod = "getResult"
    )
    void setApplyStatus(Object listener, String auditClientId, String applyId, String status,String  auditsattStatus);

    /**
     * Java parameter names and sent names differ throughout: clientId goes under auditClientId and
     * forwardIds under forwardClientIds. The parameter named auditStatus lines up with
     * auditsattStatus, and the last value with oldAuditClientID. Keep the order intact when
     * editing either list.
     */
    @HttpRequest(
            arguments = {"auditClientId", "applyId", "forwardClientIds","auditsattStatus","oldAuditClientID"},
            resultClass = BaseBean.class,
            refreshMethod = "getResult"
    )
    void forwardApply(Object listener, String clientId, String applyId, String forwardIds,String auditStatus,String oldAuditClientID);


    /**
     * Shares the refresh name getResult with setApplyStatus and forwardApply, yet declares
     * MessageInfoBean as its reply. A listener serving all three therefore sees different result
     * types behind one name.
     */
    @HttpRequest(
            arguments = {"groupId", "auditClientId"},
            resultClass = MessageInfoBean.class,
            refreshMethod = "getResult"
    )
    void getAuditCount(Object listener, String groupId, String auditClientId);


    /**
     * Sends groupId and gmsId and reports through exitTempGroup. Unlike outGroupMsg below, it
     * carries no clientIds or type value.
     */
    @HttpRequest(
            arguments = {"groupId", "gmsId"},
            resultClass = BaseBean.class,
            refreshMethod = "exitTempGroup"
    )
    void outGroupMsgItem(Object listener, String groupId, String gmsId);

    /**
     * 退群
     */
    @HttpRequest(
            arguments = {"groupId", "clientIds", "type"},
            resultClass = BaseBean.class,
            refreshMethod = "getData"
    )
    void outGroupMsg(Object listener, String groupId, String clientIds, String type);

    /**
     * 删除群
     */
    @HttpRequest(
            arguments = {"groupId", "groupCreateUId"},
            resultClass = BaseBean.class,
            refreshMethod = "getData"
    )
    void removeGroupMsg(Object listener, String groupId, String clientId);

    /**
     * 转让群主
     */
    @HttpRequest(
            arguments = {"groupId", "groupCreateUId", "newClientId", "type"},
            resultClass = BaseBean.class,
            refreshMethod = "forwardGroupMsg"
    )
    void forwardGroupMsg(Object listener, String groupId, String groupCreateUId, String newClientId, String type);

    /**
     * 群置顶操作
     */
    @HttpRequest(
            arguments = {"groupId", "gmsId", "isTop"},
            resultClass = TopGroupBean.class,
            refreshMethod = "topGroupMsg"
    )
    void topGroupMsg(Object listener, String groupId, String gmsId, String isTop);


    /**
     * 建群拉取好友列表
     */
    @HttpRequest(
            arguments = {"clientId", "groupCreateUId"},
            resultClass = GroupBaseBean.class,
            refreshMethod = "friendGroupList"
    )
    void friendGroupList(Object listener, String clientId, String groupCreateUId);

    /**
     * 是否免打扰
     */
    @HttpRequest(
            arguments = {"groupId", "gmsId", "isMute"},
            resultClass = BaseBean.class,
            refreshMethod = "isMuteGroupMsg"
    )
    void isMuteGroupMsg(Object listener, String groupId, String gmsId, String isMute);

    /**
     * 得到群会员
     */
    @HttpRequest(
            arguments = {"groupId", "type"},
            resultClass = GroupMemberList.class,
            refreshMethod = "getData"
    )
    void findGroupMemberListByType(Object listener, String groupId, String type);


    /**
     * 查看是否有更新版本
     */
    @HttpRequest(
            arguments = {},
            resultClass = VersionUpdate.class,
            refreshMethod = "getVersion"
    )
    void findVersion(Object listener);

    /**
     * 添加群管理员
     */
    @HttpRequest(
            arguments = {"groupId", "clientIds", "type"},
            resultClass = BaseBean.class,
            refreshMethod = "addGroupAdmin"
    )
    void addGroupAdmin(Object listener, String groupId, String clientIds, String type);


    /**
     * type is an int here, while nearly every other value in this interface is a String. In the
     * arguments array type sits before clientIds, matching the parameter order.
     */
    @HttpRequest(
            arguments = {"groupId", "type", "clientIds"},
            resultClass = BaseBean.class,
            refreshMethod = "getRemoveChatList"
    )
    void getRemoveChatList(Object listener, String groupId, int type, String clientIds);

    /**
     * 修改群成员
     */
    @HttpRequest(
            arguments = {"groupId", "gmsId", "name"},
            resultClass = BaseBean.class,
            refreshMethod = "updateGroupMember"
    )
    void updateGroupMember(Object listener, String groupId, String gmsId, String name);

    /**
     * 删除申请
     */
    @HttpRequest(
            arguments = {"applyClientId", "applyId"},
            resultClass = BaseBean.class,
            refreshMethod = "getDeleteApplyResult"
    )
    void deleteApply(Object listener, String applyClientId, String applyId);

    /**
     * Takes clientId, groupId and type and reads the reply into AdministratorBean under the
     * refresh name groupAdminType.
     */
    @HttpRequest(
            arguments = {"clientId", "groupId", "type"},
            resultClass = AdministratorBean.class,
            refreshMethod = "groupAdminType"
    )
    void groupAdminType(Object listener, String clientId, String groupId, String type);

    /**
     * Sends the same three names as groupAdminType but reads only a BaseBean. It reports under its
     * own refresh name, so the two calls stay distinguishable by that string.
     */
    @HttpRequest(
            arguments = {"clientId", "groupId", "type"},
            resultClass = BaseBean.class,
            refreshMethod = "groupAdminApply"
    )
    void groupAdminApply(Object listener, String clientId, String groupId, String type);


    /**
     * 邀请入群
     */
    @HttpRequest(
            arguments = {"toClientId", "clientId", "groupId"},
            resultClass = BaseBean.class,
            refreshMethod = "inviteGroupMessage"
    )
    void inviteGroupMessage(Object listener, String toClientId, String clientId, String groupId);

    /**
     * Removes by clientId alone and reports through deleteMsgs. deleteMessage further down instead
     * takes a single messageId and reports through deleteMsg, a name that differs by one letter.
     */
    @HttpRequest(
            arguments = {"clientId"},
            resultClass = BaseBean.class,
            refreshMethod = "deleteMsgs"
    )
    void deleteMessages(Object listener, String clientId);


    /**
     * 查消息通知列表
     */
    @HttpRequest(
            arguments = {"clientId", "groupId", "start", "length"},
            resultClass = NoticeBean.class,
            refreshMethod = "findNoticeList"
    )
    void findNoticeList(NoticeListAty listener, Object clientId, String groupId, String start, String size);

    /**
     * 删除消息通知
     */
    @HttpRequest(
            arguments = {"clientId", "noticeId"},
            resultClass = BaseBean.class,
            refreshMethod = "deleteNotice"
    )
    void deleteNotice(Object listener, String clientId, String noticeId);

    /**
     * 保存消息通知
     */
    @HttpRequest(
            arguments = {"type", "content", "name", "clientId", "toClientId", "groupId", "applyId", "isOperation", "status"},
            resultClass = BaseBean.class,
            refreshMethod = "addMessageInfo"
    )
    void addMessageInfo(Object listener, String type, String content, String name, String clientId, String toClientId, String groupId, String applyId, String isOperation, String status);

    /**
     * 查询消息通知列表
     */
    @HttpRequest(
            arguments = {"toClientId"},
            resultClass = MessageInfoList.class,
            refreshMethod = "findMessageInfoList"
    )
    void findMessageInfoList(Object listener, String clientId);

    /**
     * 查看消息详情
     */
    @HttpRequest(
            arguments = {"toClientId", "type"},
            resultClass = MsgDetail.class,
            refreshMethod = "getViewMessageInfoList"
    )
    void viewMessageInfoList(Object listener, String clientId, String type);

    /**
     * 删除消息通知
     */
    @HttpRequest(
            arguments = {"messageId"},
            resultClass = BaseBean.class,
            refreshMethod = "deleteMsg"
    )
    void deleteMessage(Object listener, String messageId);

    /**
     * 根据条件删除消息通知
     */
    @HttpRequest(
            arguments = {"clientId", "type"},
            resultClass = BaseBean.class,
            refreshMethod = "getResult"
    )
    void removeMessage(Object listener, String clientId, String type
    );


    /**
     * 消息通知修改状态
     */
    @HttpRequest(
            arguments = {"messageId", "status"},
            resultClass = BaseBean.class,
            refreshMethod = "getResult"
    )
    void updateMessageInfo(Object listener, String messageId, String status);

    /**
     * 行业列表
     */
    @HttpRequest(
            arguments = {"type", "start", "length"},
            resultClass = IndustyListBean.class,
            refreshMethod = "getList"
    )
    void findAboutusList(Object listener, String type, String start, String length);

    /**
     * 获取公司资料
     */
    @HttpRequest(
            arguments = {"type"},
            resultClass = FindAboutusBean.class,
            refreshMethod = "findAboutus"
    )
    void findAboutus(Object listener, String type);

    /**
     * 查看活动
     */
    @HttpRequest(
            arguments = {"aboutusId"},
            resultClass = JSONObject.class,
            refreshMethod = "getData"
    )
    void viewActivity(Object listener, String aboutusId);

    /**
     * 查看公司认证功能
     */
    @HttpRequest(
            arguments = {"groupId"},
            resultClass = WorkGroupImproveBean.class,
            refreshMethod = "viewAuthentication"
    )
    void viewAuthentication(Object listener, String groupId);

    /**
     * 查看签到功能
     */
    @HttpRequest(
            arguments = {"groupId", "clientId", "createDate", "start", "length"},
            resultClass = SignInInfoListBean.class,
            refreshMethod = "findByTime"
    )
    void findByTime(Object listener, String groupId, String clientId, String createDate, String start, String length);

    /**
     * 查看用户意见
     */
    @HttpRequest(
            arguments = {"clientId", "start", "length", "type"},
            resultClass = FeedbackBean.class,
            refreshMethod = "findOpinionList"
    )
    void findOpinionList(Object listener, String clientId, String start, String length, String type);

    /**
     * 查看备忘录列表
     */
    @HttpRequest(
            arguments = {"groupId", "start", "length"},
            resultClass = Memo.class,
            refreshMethod = "getData"
    )
    void findMemoList(Object listener, String groupId, String start, String length);


    /**
     * Six-value overload of findMemoList. It keeps the same first three names and adds clientId
     * and content after them. Both versions declare Memo and getData, so a listener receives the
     * same shape whichever one is called.
     */
    @HttpRequest(
            arguments = {"groupId", "start", "length", "clientId", "content"},
            resultClass = Memo.class,
            refreshMethod = "getData"
    )
    void findMemoList(Object listener, String groupId, String start, String length, String clientId, String content);

    /**
     * Same Memo reply and getData refresh as findMemoList. It swaps the clientId and content
     * filters for a single shareClientIds value after the paging pair.
     */
    @HttpRequest(
            arguments = {"groupId", "start", "length", "shareClientIds"},
            resultClass = Memo.class,
            refreshMethod = "getData"
    )
    void findShareMemoList(Object listener, String groupId, String start, String length, String shareClientIds);

    /**
     * 查看意见详情
     */
    @HttpRequest(
            arguments = {"opinionId"},
            resultClass = FeedBackListBean.class,
            refreshMethod = "findOpinion"
    )
    void findOpinion(Object listener, String opinionId);


    /**
     * 删除意见
     */
    @HttpRequest(
            arguments = {"opinionId"},
            resultClass = BaseBean.class,
            refreshMethod = "deleteOpinion"
    )
    void deleteOpinion(Object listener, String opinionId);

    /**
     * 删除备忘录
     */
    @HttpRequest(
            arguments = {"memoId", "clientId", "groupId"},
            resultClass = BaseBean.class,
            refreshMethod = "getResult"
    )
    void deleteMemo(Object listener, String memoId, String clientId, String groupId);

    /**
     * 查看备忘录详情
     */
    @HttpRequest(
            arguments = {"memoId"},
            resultClass = MemoDetail.class,
            refreshMethod = "getData"
    )
    void findMemo(Object listener, String memoId);

    /**
     * 修改备忘录
     */
    @HttpRequest(
            arguments = {"memoId", "clientId", "groupId", "content"},
            resultClass = BaseBean.class,
            refreshMethod = "getUpdateResult"
    )
    void updateMemo(Object listener, String memoId, String clientId, String groupId, String content);

    /**
     * Sends clientId, groupId and dayTime and reads the reply as BaromberMonthBean under
     * findBaromber.
     */
    @HttpRequest(
            arguments = {"clientId", "groupId", "dayTime"},
            resultClass = BaromberMonthBean.class,
            refreshMethod = "findBaromber"
    )
    void findBaromber(Object listener, String clientId, String groupId, String dayTime);


    /**
     * Sends exactly the same three names as findBaromber, but reads the reply into BaromberBean
     * and reports under findBaromberList. The two calls are told apart only by result class and
     * refresh name.
     */
    @HttpRequest(
            arguments = {"clientId", "groupId", "dayTime"},
            resultClass = BaromberBean.class,
            refreshMethod = "findBaromberList"
    )
    void findBaromberList(Object listener, String clientId, String groupId, String dayTime);

    /**
     * 我的气压计
     */
    @HttpRequest(
            arguments = {"clientId", "groupId"},
            resultClass = BaromberHistoryBean.class,
            refreshMethod = "findTotalBaromber"
    )
    void findTotalBaromber(Object listener, String clientId, String groupId);

    /**
     * 添加气压计
     */
    @HttpRequest(
            arguments = {"clientId", "groupId", "weatherType", "temperature", "dayTime"},
            resultClass = BaseBean.class,
            refreshMethod = "addBaromber"
    )
    void addBaromber(Object listener, String clientId, String groupId, String weatherType, String temperature, String dayTime);


    /**
     * 点赞
     */
    @HttpRequest(
            arguments = {"layerTypeId", "userId"},
            resultClass = BaseBean.class,
            refreshMethod = "addPraise"
    )
    void addPraise(Object listener, String layerTypeId, String userId);

    /**
     * Sends groupId, clientId and createDate without paging and reads SignInListBean. findByTime,
     * above, sends the same three values plus start and length and reads SignInInfoListBean
     * instead.
     */
    @HttpRequest(
            arguments = {"groupId", "clientId", "createDate"},
            resultClass = SignInListBean.class,
            refreshMethod = "findSignInfoList"
    )
    void findSignInfoList(Object listener, String groupId, String clientId, String createDate);

    /**
     * Fetches one sign-in record by groupId and signInfoId and reads it into SignInfoBean.
     */
    @HttpRequest(
            arguments = {"groupId", "signInfoId"},
            resultClass = SignInfoBean.class,
            refreshMethod = "findSignInfo"
    )
    void findSignInfo(Object listener, String groupId, String signInfoId);

    /**
     * arguments is written as a bare "clientId" without braces. Java accepts a single element for
     * an array-typed annotation member, so this means the same as {"clientId"}. The reply is
     * MemberCodeBean.
     */
    @HttpRequest(
            arguments = "clientId",
            resultClass = MemberCodeBean.class,
            refreshMethod = "getData"
    )
    void memberCode(Object listener, String clientId);

    /**
     * 查询用户列表
     */
    @HttpRequest(
            arguments = {"clientId", "start", "length", "userName"},
            resultClass = UserListBean.class,
            refreshMethod = "findClientList"
    )
    void findClientList(Object listener, String clientId, String start, String length, String userName);

    /**
     * 查看多方协同的列表(抄送给我的)
     */
    @HttpRequest(
            arguments = {"userId", "groupId", "start", "length", "applyClientId", "applyType", "auditStatus"},
            resultClass = CopyToMeBean.class,
            refreshMethod = "getCopyToMeData"
    )
    void getMyAuditStatus(Object listener, String clientId, String groupId, String start, String length, String applyClientId, String applyType, String auditStatus);

    /**
     * 版本说明
     */
    @HttpRequest(
            arguments = "version",
            resultClass = BaseBean.class,
            refreshMethod = "viewReadMe"
    )
    void viewReadMe(Object listener, String version);

    /**
     * 查询楼盘类型
     */
    @HttpRequest(
            arguments = {"type"},
            resultClass = BuildingBean.class,
            refreshMethod = "findBuildingTypeList"
    )
    void findBuildingTypeList(Object listener, String type);

    /**
     * 添加项目进度
     */
    @HttpRequest(
            arguments = {"groupId", "createClientId", "buildingName", "groundLayer", "underGroundLayer",
                    "startDate", "successDate", "buildingTypeName"},
            resultClass = ProjectBeans.class,
            refreshMethod = "addProjectProgress"
    )
    void addProjectProgress(Object listener, String groupId, String createClientId, String buildingName, String groundLayer, String underGroundLayer,
                            String startDate, String successDate, String buildingTypeName);

    /**
     * 复制项目进度
     */
    @HttpRequest(
            arguments = {"groupId", "createClientId", "buildingName", "groundLayer", "underGroundLayer",
                    "startDate", "successDate", "buildingTypeName", "projectProgressId", "projectType"},
            resultClass = ProjectBean.class,
            refreshMethod = "projectProgressClone"
    )
    void projectProgressClone(Object listener, String groupId, String createClientId, String buildingName, String groundLayer, String underGroundLayer,
                              String startDate, String successDate, String buildingTypeName, String projectProgressId, String type);

    /**
     * 删除楼层进度
     */
    @HttpRequest(
            arguments = "projectProgressId",
            resultClass = BaseBean.class,
            refreshMethod = "removeLayerProgress"
    )
    void removeLayerProgress(Object listener, String projectProgressId);

    /**
     * 分页查询进度历史
     */
    @HttpRequest(
            arguments = {"layerProgressId", "start", "length", "type"},
            resultClass = ProgressHistoryBean.class,
            refreshMethod = "findLayerTypeList"
    )
    void findLayerTypeList(Object listener, String layerProgressId, String start, String length, String type);

    /**
     * 查询楼层进度列表
     */
    @HttpRequest(
            arguments = {"projectProgressId", "type", "num", "isReverse"},
            resultClass = FloorListBean.class,
            refreshMethod = "findLayerProgressList"
    )
    void findLayerProgressList(Object listener, String projectProgressId, String type, String num, String isReverse);

    /**
     * 根据类型查询楼盘
     */
    @HttpRequest(
            arguments = {"groupId", "type"},
            resultClass = ProjectProgressBean.class,
            refreshMethod = "getProjectProgressList"
    )
    void findProjectProgressList(Object listener, String groupId, String type);

    /**
     * 查询项目进度
     */
    @HttpRequest(
            arguments = {"projectProgressId"},
            resultClass = BaseBean.class,
            refreshMethod = "findProjectProgress"
    )
    void findProjectProgress(Object listener, String projectProgressId);


    /**
     * 根据参数查询楼盘对象
     */
    @HttpRequest(
            arguments = {"projectProgressId"},
            resultClass = UpdateBuild.class,
            refreshMethod = "findCountLayer"
    )
    void findCountLayer(Object listener, String projectProgressId);

    /**
     * 查询项目类型列表
     */
    @HttpRequest(
            arguments = {},
            resultClass = ProjectTypeListBean.class,
            refreshMethod = "getProjectTypeList"
    )
    void projectTypeList(Object listener);

    /**
     * 查询楼盘地域类型
     */
    @HttpRequest(
            arguments = {},
            resultClass = ProjectTypeListBean.class,
            refreshMethod = "getProjectDepTypeList"
    )
    void projectDepTypeList(Object listener);

    /**
     * 查询楼盘业主类型
     */
    @HttpRequest(
            arguments = {},
            resultClass = ProjectTypeListBean.class,
            refreshMethod = "getOwnerTypeList"
    )
    void ownerTypeList(Object listener);

}
