package cn.symedor.brivirel.newsolution.network.api;

import cn.symedor.brivirel.common.beans.AddBuildingResultBean;
import cn.symedor.brivirel.common.beans.AddWorksProgrammeResultBean;
import cn.symedor.brivirel.common.beans.AddWorkstageResultBean;
import cn.symedor.brivirel.common.beans.AllGroupDataResultBean;
import cn.symedor.brivirel.common.beans.BtGetCityCodeBean;
import cn.symedor.brivirel.common.beans.BtGetCurrentBean;
import cn.symedor.brivirel.common.beans.BtGetCurrentMouthBean;
import cn.symedor.brivirel.common.beans.BtGetHourResultBean;
import cn.symedor.brivirel.common.beans.BuildingListResultBean;
import cn.symedor.brivirel.common.beans.CheckDeviceStatusResultBean;
import cn.symedor.brivirel.common.beans.CommentResultBean;
import cn.symedor.brivirel.common.beans.ContacterListResultBean;
import cn.symedor.brivirel.common.beans.FloorsProgressAllResultBean;
import cn.symedor.brivirel.common.beans.FloorsProgressOneResultBean;
import cn.symedor.brivirel.common.beans.GetWorkstageResultBean;
import cn.symedor.brivirel.common.beans.GroupAdminInfoResultBean;
import cn.symedor.brivirel.common.beans.GroupMemberListResultBean;
import cn.symedor.brivirel.common.beans.LatestVersionResultBean;
import cn.symedor.brivirel.common.beans.MaterialListResultBean;
import cn.symedor.brivirel.common.beans.OneContactDetailResultBean;
import cn.symedor.brivirel.common.beans.PandoraResultBean;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.common.beans.ProgressAnalysisResultBean;
import cn.symedor.brivirel.common.beans.ProgressCountResultBean;
import cn.symedor.brivirel.common.beans.ProgressFinishResultBean;
import cn.symedor.brivirel.common.beans.QrCodeInfoResultBean;
import cn.symedor.brivirel.common.beans.RemakeInfoResultBean;
import cn.symedor.brivirel.common.beans.RemakeListResultBean;
import cn.symedor.brivirel.common.beans.SelfQRCodeResultBean;
import cn.symedor.brivirel.common.beans.SomeContactDetailResultBean;
import cn.symedor.brivirel.common.beans.WorkGroupProfileBean;
import cn.symedor.brivirel.common.beans.WorksProgrammeListResultBean;
import cn.symedor.brivirel.common.beans.ZanResultBean;
import cn.symedor.brivirel.common.service.entity.CodeBean;
import cn.symedor.brivirel.common.service.entity.Contact;
import cn.symedor.brivirel.common.service.entity.ContactsBean;
import cn.symedor.brivirel.common.service.entity.FindAboutusBean;
import cn.symedor.brivirel.common.service.entity.IndustyListBean;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.service.entity.MemberCodeBean;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.common.service.entity.ProjectTypeListBean;
import cn.symedor.brivirel.common.service.entity.SearchApprovalBean;
import cn.symedor.brivirel.common.service.entity.TempChat;
import cn.symedor.brivirel.common.service.entity.TempGroup;
import cn.symedor.brivirel.common.service.entity.VersionUpdate;
import cn.symedor.brivirel.common.service.entity.WorkGroup;
import cn.symedor.brivirel.common.service.entity.WorkGroupImproveBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit service behind SymeDorApi; every path is relative to Constant.BASE_URL and every reply is
 * the {status, info, resultObject} envelope parsed into the named bean.
 */
public interface SymeDorService {

    // Legacy actions: form posts to appActions/<action>, the same endpoints IHttpService reaches.

    @FormUrlEncoded
    @POST("appActions/login")
    Observable<LoginUser> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findVersion")
    Observable<VersionUpdate> findVersion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findAboutus")
    Observable<FindAboutusBean> findAboutus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findAboutusList")
    Observable<IndustyListBean> findAboutusList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/updateClient")
    Observable<LoginUser> updateClient(@FieldMap Map<String, String> params);

    @Multipart
    @POST("appActions/updateClient")
    Observable<LoginUser> updateClient(@Part List<MultipartBody.Part> files, @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("appActions/findContactsList")
    Observable<ContactsBean> findContactsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/memberCode")
    Observable<MemberCodeBean> memberCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findGroupMsgList")
    Observable<WorkGroup> findGroupMsgList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/viewGroupMsgInfo")
    Observable<WorkGroupProfileBean> viewGroupMsgInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/updateGroupMsg")
    Observable<BaseBean> updateGroupMsg(@FieldMap Map<String, String> params);

    @Multipart
    @POST("appActions/updateGroupMsg")
    Observable<BaseBean> updateGroupMsg(@Part List<MultipartBody.Part> files, @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("appActions/addGroupMsg")
    Observable<BaseBean> addGroupMsg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/addApplyDetail")
    Observable<BaseBean> addApplyDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/sendCode")
    Observable<CodeBean> sendCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/register")
    Observable<LoginUser> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/addGroupMember")
    Observable<BaseBean> addGroupMember(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/viewAuthentication")
    Observable<WorkGroupImproveBean> viewAuthentication(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/addAuthentication")
    Observable<BaseBean> addAuthentication(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findClientPaw")
    Observable<BaseBean> findClientPaw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/updateClientPaw")
    Observable<BaseBean> updateClientPaw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/updateLoginName")
    Observable<BaseBean> updateLoginName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/findLoginName")
    Observable<BaseBean> findLoginName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/viewApplyDetail")
    Observable<OrderDetailBean> viewApplyDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/searchAudits")
    Observable<SearchApprovalBean> searchAudits(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/addNotice")
    Observable<BaseBean> addNotice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/contactAgree")
    Observable<BaseBean> contactAgree(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/contactReject")
    Observable<BaseBean> contactReject(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/viewGroupMsgList")
    Observable<TempChat> viewGroupMsgList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupApplyAgree")
    Observable<BaseBean> groupApplyAgree(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupApplyReject")
    Observable<BaseBean> groupApplyReject(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupDissolveAgree")
    Observable<BaseBean> groupDissolveAgree(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupDissolveReject")
    Observable<BaseBean> groupDissolveReject(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupAdminAgree")
    Observable<BaseBean> groupAdminAgree(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupAdminReject")
    Observable<BaseBean> groupAdminReject(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupInvite")
    Observable<BaseBean> groupInvite(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/groupRequest")
    Observable<BaseBean> groupRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appActions/saveGroupMsg")
    Observable<TempGroup> saveGroupMsg(@FieldMap Map<String, String> params);

    @POST("appActions/projectTypeList")
    Observable<ProjectTypeListBean> projectTypeList();

    @POST("appActions/ownerTypeList")
    Observable<ProjectTypeListBean> ownerTypeList();

    @POST("appActions/projectDepTypeList")
    Observable<ProjectTypeListBean> projectDepTypeList();

    @FormUrlEncoded
    @POST("appActions/deleteContacts")
    Observable<BaseBean> deleteContact(@Field("contactsId") int contactsId);

    @FormUrlEncoded
    @POST("appActions/findOneUser")
    Observable<LoginUser> findUser(@Field("clientId") int clientId);

    @FormUrlEncoded
    @POST("appActions/findContacts")
    Observable<Contact> findContact(@Field("contactsId") int contactsId);

    @FormUrlEncoded
    @POST("appActions/addContactsMessage")
    Observable<BaseBean> addContact(@Field("userId") int userId, @Field("friendId") int friendId,
                                    @Field("applyMsg") String applyMsg);

    // JSON actions: the body is the request bean SymeDorApi builds.

    @POST("contacter/addressbook/update")
    Observable<PhoneContactsResultBean> obtainPhoneContacts(@Body RequestBody body);

    @POST("group/list/disorder")
    Observable<AllGroupDataResultBean> allGroupData(@Body RequestBody body);

    @POST("contacter/login")
    Observable<LoginUser> contacterLogin(@Body RequestBody body);

    @POST("setting/version/latest")
    Observable<LatestVersionResultBean> latestVersionUpdate(@Body RequestBody body);

    @POST("contacter/apply/request")
    Observable<BaseBean> contacterApplyRequest(@Body RequestBody body);

    @POST("contacter/apply/agree")
    Observable<BaseBean> contacterApplyAgree(@Body RequestBody body);

    @POST("contacter/apply/disagree")
    Observable<BaseBean> contacterApplyReject(@Body RequestBody body);

    @POST("device/status")
    Observable<CheckDeviceStatusResultBean> checkDeviceStatus(@Body RequestBody body);

    @POST("qrcode/info")
    Observable<QrCodeInfoResultBean> qrcodeInfo(@Body RequestBody body);

    @POST("group/admin/info")
    Observable<GroupAdminInfoResultBean> groupAdminInfo(@Body RequestBody body);

    @POST("group/permission/apply")
    Observable<BaseBean> groupPermissionApply(@Body RequestBody body);

    @POST("progress/floor/remove")
    Observable<BaseBean> floorDeleteProgress(@Body RequestBody body);

    @POST("building/add")
    Observable<AddBuildingResultBean> addBuilding(@Body RequestBody body);

    @POST("building/list")
    Observable<BuildingListResultBean> buildingList(@Body RequestBody body);

    @POST("progress/add")
    Observable<AddWorksProgrammeResultBean> addProgress(@Body RequestBody body);

    @POST("progress/list")
    Observable<WorksProgrammeListResultBean> progressList(@Body RequestBody body);

    @POST("workstage/add")
    Observable<AddWorkstageResultBean> addWorkstage(@Body RequestBody body);

    @POST("workstage/list")
    Observable<GetWorkstageResultBean> getWorkstage(@Body RequestBody body);

    @POST("contacter/heartbeat")
    Observable<BaseBean> sendRecycleACKMsg(@Body RequestBody body);

    @POST("progress/zan/add")
    Observable<ZanResultBean> addZan(@Body RequestBody body);

    @POST("progress/comment/add")
    Observable<CommentResultBean> addComment(@Body RequestBody body);

    @POST("progress/floor/all")
    Observable<FloorsProgressAllResultBean> floorsProgressAll(@Body RequestBody body);

    @POST("progress/floor/one")
    Observable<FloorsProgressOneResultBean> floorsProgressOne(@Body RequestBody body);

    @POST("progress/analysis")
    Observable<ProgressAnalysisResultBean> progressAnalysis(@Body RequestBody body);

    @POST("progress/finish")
    Observable<ProgressFinishResultBean> progressFinish(@Body RequestBody body);

    @POST("progress/search/layer")
    Observable<WorksProgrammeListResultBean> searchLayer(@Body RequestBody body);

    @POST("progress/search/all")
    Observable<WorksProgrammeListResultBean> searchAll(@Body RequestBody body);

    @POST("progress/count")
    Observable<ProgressCountResultBean> obtainProgressCount(@Body RequestBody body);

    @POST("progress/remove")
    Observable<BaseBean> deleteProgress(@Body RequestBody body);

    @POST("progress/read/all")
    Observable<BaseBean> setAllReadProgress(@Body RequestBody body);

    @POST("backup/list")
    Observable<RemakeListResultBean> showRemakeList(@Body RequestBody body);

    @POST("backup/one")
    Observable<RemakeInfoResultBean> showRemakeInfo(@Body RequestBody body);

    @POST("backup/create")
    Observable<BaseBean> createRemake(@Body RequestBody body);

    @POST("material/list")
    Observable<MaterialListResultBean> showMaterialList(@Body RequestBody body);

    @POST("material/specification/remove")
    Observable<BaseBean> deleteSpecification(@Body RequestBody body);

    @POST("contacter/query")
    Observable<ContacterListResultBean> contacterList(@Body RequestBody body);

    @POST("group/member/list")
    Observable<GroupMemberListResultBean> groupMemberList(@Body RequestBody body);

    @POST("group/invite/sms")
    Observable<BaseBean> sendInviteSms(@Body RequestBody body);

    @POST("contacter/qrcode/get")
    Observable<SelfQRCodeResultBean> selfQRCode(@Body RequestBody body);

    @POST("contacter/one")
    Observable<OneContactDetailResultBean> oneContactDetail(@Body RequestBody body);

    @POST("contacter/some")
    Observable<SomeContactDetailResultBean> someContactDetail(@Body RequestBody body);

    @POST("contacter/setting/update")
    Observable<BaseBean> settingUpdateContacter(@Body RequestBody body);

    @POST("group/invite/add")
    Observable<BaseBean> inviteAddGroup(@Body RequestBody body);

    @POST("setting/pandora")
    Observable<PandoraResultBean> obtainPandora(@Body RequestBody body);

    @POST("weather/citycode")
    Observable<BtGetCityCodeBean> getCityCode(@Body RequestBody body);

    @POST("weather/day")
    Observable<BtGetCurrentBean> getCurrentWeather(@Body RequestBody body);

    @POST("weather/month")
    Observable<BtGetCurrentMouthBean> getCurrentMWeather(@Body RequestBody body);

    @POST("weather/hour")
    Observable<BtGetHourResultBean> getCtHourWeather(@Body RequestBody body);
}
