/*
 * Wraps the app's remote endpoints behind methods that each return an RxJava Observable already
 * set to subscribe on the io scheduler. The constructor builds a Retrofit instance around a
 * private OkHttp client and the shared Gson, then creates the SymeDorService proxy that every
 * request method calls. Methods pack their arguments in one of three ways: a string map of form
 * fields, a multipart list of file parts plus text parts, or a nested bean turned into a JSON
 * request body by GsonUtils. Gson decodes each response into the bean type the method returns.
 * Nothing is sent until the caller subscribes, and calls share only the service proxy and the Gson
 * instance.
 */
package cn.symedor.brivirel.newsolution.network.api;

import cn.symedor.brivirel.common.beans.AddBuildingResultBean;
import cn.symedor.brivirel.common.beans.AddWorksProgrammeResultBean;
import cn.symedor.brivirel.common.beans.AddWorkstageResultBean;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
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
import cn.symedor.brivirel.common.beans.GroupListRequestBean;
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
import cn.symedor.brivirel.common.beans.SomeContactDetailRequestListBean;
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
import cn.symedor.brivirel.newsolution.base.helper.RequestBodyHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SymeDorApi {
    /**
     * Field initializers run before the constructor body, so this instance exists by the time the
     * constructor calls provideApiService and hands it to the converter factory. serializeNulls
     * makes null fields appear as JSON null instead of being left out, and the date pattern
     * applies to Date values. The JSON request bodies below are built by GsonUtils.toJson, not by
     * this instance, so these settings cover only what goes through Retrofit's converter, mainly
     * response decoding.
     */
    final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create();
    /**
     * Retrofit-generated implementation of SymeDorService. It is assigned once in the constructor
     * and used by every request method; each call on it returns a cold Observable, so building one
     * sends nothing.
     */
    private SymeDorService mForumService;

    public SymeDorApi(OkHttpClient client) {
        // Builds Retrofit and creates the interface proxy in one step. Retrofit's builder rejects
        // a base URL whose path does not end in "/", so a bad Constant.BASE_URL fails here, when
        // the object is constructed, not at the first request.
        mForumService = provideApiService(client).create(SymeDorService.class);
    }

    // The passed client is not used; a dedicated client is built instead.
    public Retrofit provideApiService(OkHttpClient client) {
        // RxJavaCallAdapterFactory lets the service methods return rx.Observable, and the
        // converter uses the gson field declared above. Each call to this method gets a freshly
        // built OkHttpClient from okHttpClient(), so two Retrofit instances made here never share
        // a connection pool.
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient())
                .build();
    }

    /**
     * Builds the HTTP client every request runs on. Connect and read timeouts are both 60000 ms,
     * which is 60 s; the write timeout keeps OkHttp's default. Level BASIC logs the request line
     * and the response status with timing, but no headers or bodies.
     */
    private OkHttpClient okHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    /**
     * Sends five form fields to the login endpoint. The push id goes out under the key "jPushID"
     * with a capital ID, although the parameter is jPushId. The password is passed on exactly as
     * given, whereas register and updateClientPaw first pass passwords through Md5Utils.encode.
     * Compare contacterLogin, which sends the same values as a JSON body.
     */
    public Observable<LoginUser> login(String loginName, String password, String huanxinId,
                                       String jPushId, String authorizationCode) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("loginName", loginName);
        userMap.put("password", password);
        userMap.put("huanxinId", huanxinId);
        userMap.put("jPushID", jPushId);
        userMap.put("authorizationCode", authorizationCode);
        return mForumService.login(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * 上传手机联系人列表
     */
    public Observable<PhoneContactsResultBean> obtainPhoneContacts(String clientID, String phoneNum, List<AddressbookListBean> addressbookList) {
        // Follows the JSON pattern used by most methods below: fill a bean, serialize it, wrap it
        // with the media type "application/json; charset=utf-8" and post it. The server receives
        // an object with keys clientID, phoneNum and addressbookList, where the list becomes a
        // JSON array of AddressbookListBean objects.
        PhoneContactsBean bean = new PhoneContactsBean();
        bean.clientID = clientID;
        bean.phoneNum = phoneNum;
        bean.addressbookList = addressbookList;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.obtainPhoneContacts(body).subscribeOn(Schedulers.io());
    }


    /**
     * 查询所有群组数据
     */
    public Observable<AllGroupDataResultBean> allGroupData(String clientID) {
        // Reuses SelfQRCodeBean because this body needs only clientID. The JSON has the same
        // single-key shape that selfQRCode sends, but it goes to the allGroupData endpoint and
        // decodes into AllGroupDataResultBean.
        SelfQRCodeBean bean = new SelfQRCodeBean();
        bean.clientID = clientID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.allGroupData(body).subscribeOn(Schedulers.io());
    }


    /**
     * 企联
     */
    public Observable<LoginUser> contacterLogin(String loginName, String password, String huanxinID, String jPushID, String authorizationCode) {
        // JSON counterpart of login. The keys come from LoginUserBean's field names, so here the
        // chat id is "huanxinID" while login's form map uses "huanxinId". Both methods decode into
        // LoginUser.
        LoginUserBean bean = new LoginUserBean();
        bean.loginName = loginName;
        bean.password = password;
        bean.huanxinID = huanxinID;
        bean.jPushID = jPushID;
        bean.authorizationCode = authorizationCode;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.contacterLogin(body).subscribeOn(Schedulers.io());
    }

    /**
     * updateClient sends constant names as form keys as they stand, because an enum constant's
     * toString returns its name. Renaming a constant therefore changes the key on the wire; for
     * example tradeName is sent as "tradeName".
     */
    public enum UserEnum {
        userName, sex, age, province, city, district, companyOccupation, tradeName
    }

    /**
     * Sends the app type as a form field named "type" and decodes the reply into VersionUpdate.
     * latestVersionUpdate asks the same kind of question through a JSON body with a numeric type.
     */
    public Observable<VersionUpdate> versionUpdate(String appType) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("type", appType);
        return mForumService.findVersion(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * The int is written as a JSON number, not a string, so type 1 produces {"type":1}. Compare
     * versionUpdate, which sends "type" as a form string.
     */
    public Observable<LatestVersionResultBean> latestVersionUpdate(int type) {
        LatestVersionBean bean = new LatestVersionBean();
        bean.type = type;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.latestVersionUpdate(body).subscribeOn(Schedulers.io());
    }

    /**
     * Single form field "type"; findAboutUsList sends the same field to a different endpoint and
     * decodes into IndustyListBean instead.
     */
    public Observable<FindAboutusBean> findAboutUs(String type) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("type", type);
        return mForumService.findAboutus(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * Same request shape as findAboutUs; only the endpoint and the result type IndustyListBean
     * differ.
     */
    public Observable<IndustyListBean> findAboutUsList(String type) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("type", type);
        return mForumService.findAboutusList(userMap).subscribeOn(Schedulers.io());
    }


    /**
     * Writes clientId first, then copies each map entry under its enum name. No UserEnum constant
     * is named clientId, so no entry can overwrite the id. Example: clientId 7 and a map
     * {city→"A", sex→"1"} give the fields clientId="7", city="A" and sex="1". An empty map sends
     * clientId alone. HashMap iteration order does not matter because every field is keyed.
     */
    public Observable<LoginUser> updateClient(int clientId, HashMap<UserEnum, String> map) {
        Map<String, String> userMap = new HashMap<>();
        userMap.put("clientId", String.valueOf(clientId));
        Set<UserEnum> set = map.keySet();
        for (UserEnum ue : set) {
            userMap.put(ue.toString(), map.get(ue));
        }
        return mForumService.updateClient(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * Single-field form of updateClient. Because put replaces an existing key, a fieldName of
     * "clientId" would replace the id written on the line before.
     */
    public Observable<LoginUser> updateClient(int clientId, String fieldName, String fieldValue) {
        Map<String, String> userMap = new HashMap<>();
        userMap.put("clientId", String.valueOf(clientId));
        userMap.put(fieldName, fieldValue);
        return mForumService.updateClient(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * Multipart form of updateClient. RequestBodyHelper turns each file path into a part under
     * filekey, and the only text part is clientId. The request goes to the multipart overload of
     * updateClient, so the reply decodes into LoginUser just like the form-map version.
     */
    public Observable<LoginUser> upload(int clientId, List<String> files, String filekey) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        List<MultipartBody.Part> multipartBodyParts =
                RequestBodyHelper.filesToMultipartBodyParts(files, filekey);
        Map<String, RequestBody> data = new HashMap<>();
        // Each text value becomes its own part body with media type multipart/form-data. Retrofit
        // names each part after its map key, so the server sees a part named clientId next to the
        // file parts.
        for (String key : params.keySet()) {
            String value = params.get(key);
            RequestBody body = RequestBody.create(
                    MediaType.parse("multipart/form-data"), value);
            data.put(key, body);
        }

        return mForumService.updateClient(multipartBodyParts, data).subscribeOn(Schedulers.io());
    }

    /**
     * This endpoint takes the caller's id under the key "userId", although most other methods use
     * "clientId" for the same int.
     */
    public Observable<ContactsBean> getContactsList(int clientId, String searchName) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("userId", String.valueOf(clientId));
        userMap.put("searchName", searchName);
        return mForumService.findContactsList(userMap).subscribeOn(Schedulers.io());
    }

    public Observable<MemberCodeBean> getMemberCode(int clientId) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("clientId", String.valueOf(clientId));
        return mForumService.memberCode(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * The search text goes under the key "serachName" as written, and the type argument is passed
     * unchanged as the "isTop" string.
     */
    public Observable<WorkGroup> getWorkGroupList(int clientId, String searchName, String type) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("userId", String.valueOf(clientId));
        userMap.put("serachName", searchName);
        userMap.put("isTop", type);
        return mForumService.findGroupMsgList(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * Sends userId and groupId as form fields and decodes the group's profile into
     * WorkGroupProfileBean.
     */
    public Observable<WorkGroupProfileBean> getWorkGroupInfo(int clientId, String groupId) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("userId", String.valueOf(clientId));
        userMap.put("groupId", groupId);
        return mForumService.viewGroupMsgInfo(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * files must not be null, because size() is called on it before anything else. An empty list
     * sends the three fields as a plain form through the map overload of updateGroupMsg. Otherwise
     * every field becomes a text part next to the file parts, and the multipart overload is used.
     * Both branches leave their Observable in one variable, so subscribeOn is applied exactly once
     * at the end.
     */
    public Observable<BaseBean> updateWorkGroupInfo(int clientId, String groupId, String groupName, List<String> files, String filekey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupCreateUId", String.valueOf(clientId));
        map.put("groupMsgId", groupId);
        map.put("groupName", groupName);
        Observable<BaseBean> observable;
        // The empty-list branch sends no file parts and no multipart encoding, which leaves the
        // group image unchanged.
        if (files.size() == 0) {
            observable = mForumService.updateGroupMsg(map);
        } else {
            List<MultipartBody.Part> parts = RequestBodyHelper
                    .filesToMultipartBodyParts(files, filekey);
            Map<String, RequestBody> data = new HashMap<>();
            for (String key : map.keySet()) {
                String value = map.get(key);
                RequestBody body = RequestBody.create(
                        MediaType.parse("multipart/form-data"), value);
                data.put(key, body);
            }
            observable = mForumService.updateGroupMsg(parts, data);
        }

        return observable.subscribeOn(Schedulers.io());
    }

    /**
     * The place argument goes out under the key "address". The province, city and district strings
     * are sent as given, so the caller must supply all three.
     */
    public Observable<BaseBean> addGroupMsg(int clientId, String groupName, String place, String img,
                                            String province, String city, String district) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupCreateUId", String.valueOf(clientId));
        map.put("groupName", groupName);
        map.put("address", place);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        // fileImg is added only when StringUtils.checkEmpty returns false for img. Otherwise the
        // key is left out completely instead of being sent with an empty value.
        if (!StringUtils.checkEmpty(img)) {
            map.put("fileImg", img);
        }
        return mForumService.addGroupMsg(map).subscribeOn(Schedulers.io());
    }

    /**
     * Forwards params unchanged as the whole form, so the caller must already have put in every
     * field the endpoint expects.
     */
    public Observable<BaseBean> addApplyDetail(int clientId, Map<String, String> params) {
        return mForumService.addApplyDetail(params).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the login name and a type string, which the caller chooses, to the sendCode endpoint
     * and decodes the reply into CodeBean.
     */
    public Observable<CodeBean> getVerificationCode(String loginName, String type) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("loginName", loginName);
        userMap.put("type", type);
        return mForumService.sendCode(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * The password goes through Md5Utils.encode before it is put in the map. appType is always the
     * literal "android", and the url argument goes out under "fileImg".
     */
    public Observable<LoginUser> register(String loginName, String password, String userName, String url) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("loginName", loginName);
        userMap.put("password", Md5Utils.encode(password));
        userMap.put("appType", "android");
        userMap.put("userName", userName);
        userMap.put("fileImg", url);
        return mForumService.register(userMap).subscribeOn(Schedulers.io());
    }

    /**
     * The user ids travel as one string under "clientIds". The caller decides how several ids are
     * joined in that string.
     */
    public Observable<BaseBean> addGroupMember(String groupId, String userIds, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("clientIds", userIds);
        map.put("type", type);
        return mForumService.addGroupMember(map).subscribeOn(Schedulers.io());
    }

    /**
     * Sends only groupId and decodes the group's verification details into WorkGroupImproveBean.
     */
    public Observable<WorkGroupImproveBean> viewAuthentication(String groupId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        return mForumService.viewAuthentication(map).subscribeOn(Schedulers.io());
    }

    /**
     * jsonStr is a string the caller has already built, sent as an ordinary form field rather than
     * as a JSON body. The image goes under "fileImage", not the "fileImg" key used by the other
     * methods.
     */
    public Observable<BaseBean> addAuthentication(String jsonStr, String fileImg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("jsonStr", jsonStr);
        map.put("fileImage", fileImg);
        return mForumService.addAuthentication(map).subscribeOn(Schedulers.io());
    }

    /**
     * Parameterless request; ownerTypeList and projectDepTypeList also decode into
     * ProjectTypeListBean and differ only in endpoint.
     */
    public Observable<ProjectTypeListBean> projectTypeList() {
        return mForumService.projectTypeList().subscribeOn(Schedulers.io());
    }

    public Observable<ProjectTypeListBean> ownerTypeList() {
        return mForumService.ownerTypeList().subscribeOn(Schedulers.io());
    }

    public Observable<ProjectTypeListBean> projectDepTypeList() {
        return mForumService.projectDepTypeList().subscribeOn(Schedulers.io());
    }


    /**
     * The caller builds the whole form map; this method only forwards it and schedules it on io.
     */
    public Observable<BaseBean> findClientPaw(HashMap<String, String> map) {
        return mForumService.findClientPaw(map).subscribeOn(Schedulers.io());
    }

    /**
     * Each of the two new passwords is encoded with Md5Utils.encode on its own. The method never
     * compares them, so mismatched inputs still produce a request and the server decides the
     * outcome.
     */
    public Observable<BaseBean> updateClientPaw(String loginName, String newPaw, String reNewPaw) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("newPaw", Md5Utils.encode(newPaw));
        map.put("reNewPaw", Md5Utils.encode(reNewPaw));
        return mForumService.updateClientPaw(map).subscribeOn(Schedulers.io());
    }

    /**
     * The current name is sent under "loginName" and the new one under "newLoginName".
     */
    public Observable<BaseBean> updateLoginName(String oldLoginName, String newLoginName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loginName", oldLoginName);
        map.put("newLoginName", newLoginName);
        return mForumService.updateLoginName(map).subscribeOn(Schedulers.io());
    }

    /**
     * clientId is sent as a decimal string, together with the candidate new name and a type string
     * chosen by the caller.
     */
    public Observable<BaseBean> findLoginName(int clientId, String newLoginName, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clientId", String.valueOf(clientId));
        map.put("newLoginName", newLoginName);
        map.put("type", type);
        return mForumService.findLoginName(map).subscribeOn(Schedulers.io());
    }

    /**
     * The caller's id is sent under "userId" together with applyId; the reply decodes into
     * OrderDetailBean.
     */
    public Observable<OrderDetailBean> viewApplyDetail(int clientId, String applyId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(clientId));
        map.put("applyId", applyId);
        return mForumService.viewApplyDetail(map).subscribeOn(Schedulers.io());
    }

    /**
     * status is sent under the key "type" as a decimal string, so status 2 becomes "2". queryName
     * is passed unchanged.
     */
    public Observable<SearchApprovalBean> searchAudits(int clientId, String groupId, String queryName, int status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clientId", String.valueOf(clientId));
        map.put("groupId", groupId);
        map.put("queryName", queryName);
        map.put("type", String.valueOf(status));
        return mForumService.searchAudits(map).subscribeOn(Schedulers.io());
    }

    /**
     * Forwards a form map the caller has built, as findClientPaw does.
     */
    public Observable<BaseBean> addNotice(HashMap<String, String> map) {
        return mForumService.addNotice(map).subscribeOn(Schedulers.io());
    }

    /**
     * The int id goes straight to the service method. How it is placed in the request depends on
     * SymeDorService's annotations, not on this class.
     */
    public Observable<BaseBean> deleteContact(int id) {
        return mForumService.deleteContact(id).subscribeOn(Schedulers.io());
    }

    public Observable<LoginUser> findUser(int id) {
        return mForumService.findUser(id).subscribeOn(Schedulers.io());
    }

    public Observable<Contact> findContact(int id) {
        return mForumService.findContact(id).subscribeOn(Schedulers.io());
    }

    /**
     * Passes the three values directly to the service method, which builds the request from them;
     * this method builds no map.
     */
    public Observable<BaseBean> addContact(int clientId, int contactId, String msg) {
        return mForumService.addContact(clientId, contactId, msg).subscribeOn(Schedulers.io());
    }

    /**
     * clientId is sent under "userId" and the userId argument under "friendId". contactReject
     * sends exactly the same four fields to a different endpoint.
     */
    public Observable<BaseBean> contactAgree(int clientId, int userId, String messageId, String requestId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(clientId));
        map.put("friendId", String.valueOf(userId));
        map.put("messageID", messageId);
        map.put("requestID", requestId);
        return mForumService.contactAgree(map).subscribeOn(Schedulers.io());
    }

    /**
     * Same field mapping as contactAgree; only the endpoint differs.
     */
    public Observable<BaseBean> contactReject(int clientId, int userId, String messageId, String requestId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(clientId));
        map.put("friendId", String.valueOf(userId));
        map.put("messageID", messageId);
        map.put("requestID", requestId);
        return mForumService.contactReject(map).subscribeOn(Schedulers.io());
    }

    /**
     * 申请添加联系人
     */
    public Observable<BaseBean> contacterApplyRequest(String userId, String friendId, String msg) {
        // The JSON keys come from ContacterApplyRequestBean's fields: userID, friendID and
        // applyMsg.
        ContacterApplyRequestBean bean = new ContacterApplyRequestBean();
        bean.userID = userId;
        bean.friendID = friendId;
        bean.applyMsg = msg;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.contacterApplyRequest(body).subscribeOn(Schedulers.io());
    }

    /**
     * 同意申请添加联系人
     */
    public Observable<BaseBean> contacterApplyAgree(String userId, String friendId, String requestID, String messageID) {
        // Sends the same four keys as contacterApplyReject, and identical bodies would result from
        // identical arguments. Only the endpoint tells agree from reject.
        ContacterApplyAgreeBean bean = new ContacterApplyAgreeBean();
        bean.userID = userId;
        bean.friendID = friendId;
        bean.requestID = requestID;
        bean.messageID = messageID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.contacterApplyAgree(body).subscribeOn(Schedulers.io());
    }

    /**
     * Mirror of contacterApplyAgree that uses ContacterApplyRejectBean; the JSON shape is the
     * same.
     */
    public Observable<BaseBean> contacterApplyReject(String userId, String friendId, String requestID, String messageID) {
        ContacterApplyRejectBean bean = new ContacterApplyRejectBean();
        bean.userID = userId;
        bean.friendID = friendId;
        bean.requestID = requestID;
        bean.messageID = messageID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.contacterApplyReject(body).subscribeOn(Schedulers.io());
    }

    /**
     * Sends clientID and deviceID as JSON and decodes the device state into
     * CheckDeviceStatusResultBean.
     */
    public Observable<CheckDeviceStatusResultBean> checkDeviceStatus(String clientID, String deviceID) {
        DeviceStatusBean bean = new DeviceStatusBean();
        bean.clientID = clientID;
        bean.deviceID = deviceID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.checkDeviceStatus(body).subscribeOn(Schedulers.io());
    }

    /**
     * All three ids are strings in the JSON body; the reply decodes into QrCodeInfoResultBean.
     */
    public Observable<QrCodeInfoResultBean> qrcodeInfo(String clientID, String groupID, String qrcodeID) {
        QrcodeBean bean = new QrcodeBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.qrcodeID = qrcodeID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.qrcodeInfo(body).subscribeOn(Schedulers.io());
    }

    /**
     * Sends clientID and groupID and decodes the admin details into GroupAdminInfoResultBean.
     */
    public Observable<GroupAdminInfoResultBean> groupAdminInfo(String clientID, String groupID) {
        GroupAdminInfoBean bean = new GroupAdminInfoBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.groupAdminInfo(body).subscribeOn(Schedulers.io());
    }

    /**
     * permissionType is an int, so it appears as a JSON number next to the two string ids.
     */
    public Observable<BaseBean> groupPermissionApply(String clientID, String groupID, int permissionType) {
        GroupPermissionApplyBean bean = new GroupPermissionApplyBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.permissionType = permissionType;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.groupPermissionApply(body).subscribeOn(Schedulers.io());
    }


    /**
     * In the parameter list buildingID comes first and clientID second, which is not the order
     * used by most other methods. Callers must follow this signature, since swapping two String
     * arguments compiles without error. layer and constructionType go out as JSON numbers.
     */
    public Observable<BaseBean> floorDeleteProgress(String buildingID, String clientID, int layer, String progressID, String groupID, int constructionType) {
        FloorDeleteProgressBean bean = new FloorDeleteProgressBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        bean.progressID = progressID;
        bean.layer = layer;
        bean.constructionType = constructionType;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.floorDeleteProgress(body).subscribeOn(Schedulers.io());
    }

    /**
     * groundNumber and undergroundNumber are separate ints, and finishTime is a long written as a
     * JSON number. This method only copies the values and does not check their range or sign.
     */
    public Observable<AddBuildingResultBean> addBuilding(String clientID, String groupID, String buildName, int groundNumber, int undergroundNumber, long finishTime) {
        AddBuildingBean bean = new AddBuildingBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildName = buildName;
        bean.groundNumber = groundNumber;
        bean.undergroundNumber = undergroundNumber;
        bean.finishTime = finishTime;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.addBuilding(body).subscribeOn(Schedulers.io());
    }

    public Observable<BuildingListResultBean> buildingList(String clientID, String groupID) {
        BuildingListBean bean = new BuildingListBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.buildingList(body).subscribeOn(Schedulers.io());
    }

    /**
     * Copies ten arguments into AddProgressBean. imgs is one string rather than a list, unlike
     * createRemake's img list. layer, constructionType and progress are ints, and finishTime is a
     * long.
     */
    public Observable<AddWorksProgrammeResultBean> addProgress(String clientID, String clientName, String groupID, long finishTime, String buildingID, int layer, int constructionType, int progress, String summary, String imgs) {
        AddProgressBean bean = new AddProgressBean();
        bean.clientID = clientID;
        bean.clientName = clientName;
        bean.groupID = groupID;
        bean.finishTime = finishTime;
        bean.buildingID = buildingID;
        bean.layer = layer;
        bean.constructionType = constructionType;
        bean.progress = progress;
        bean.summary = summary;
        bean.imgs = imgs;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.addProgress(body).subscribeOn(Schedulers.io());
    }

    /**
     * The body carries only clientID and buildingID, with no group id, and the reply decodes into
     * WorksProgrammeListResultBean.
     */
    public Observable<WorksProgrammeListResultBean> progressList(String clientID, String buildingID) {
        ProgressListBean bean = new ProgressListBean();
        bean.clientID = clientID;
        bean.buildingID = buildingID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.progressList(body).subscribeOn(Schedulers.io());
    }

    /**
     * Both name and info are strings; the JSON key "workstageinfo" keeps the field's lower-case i.
     */
    public Observable<AddWorkstageResultBean> addWorkstage(String clientID, String groupID, String workstageName, String workstageinfo) {
        AddWorkstageBean bean = new AddWorkstageBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.workstageName = workstageName;
        bean.workstageinfo = workstageinfo;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.addWorkstage(body).subscribeOn(Schedulers.io());
    }

    /**
     * type is written as a JSON number; the reply decodes into GetWorkstageResultBean.
     */
    public Observable<GetWorkstageResultBean> getWorkstage(String clientID, int type) {
        GetWorkstageBean bean = new GetWorkstageBean();
        bean.clientID = clientID;
        bean.type = type;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.getWorkstage(body).subscribeOn(Schedulers.io());
    }

    /**
     * The id is put into the bean's field named client, so the JSON key is "client" rather than
     * the "clientID" used elsewhere.
     */
    public Observable<BaseBean> sendRecycleACKMsg(String clientID) {
        SendRecycleACKMsgBean bean = new SendRecycleACKMsgBean();
        bean.client = clientID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.sendRecycleACKMsg(body).subscribeOn(Schedulers.io());
    }

    /**
     * pushClientID and clientID are separate keys in the body, and both are filled from the
     * caller's arguments without any check.
     */
    public Observable<ZanResultBean> addZan(String pushClientID, String groupID, String progressID, String clientID, String clientName) {
        ZanBean bean = new ZanBean();
        bean.pushClientID = pushClientID;
        bean.groupID = groupID;
        bean.progressID = progressID;
        bean.clientID = clientID;
        bean.clientName = clientName;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.addZan(body).subscribeOn(Schedulers.io());
    }

    /**
     * The caller supplies creatTime as a long, so the timestamp comes from the client side. The
     * JSON key is spelled "creatTime" because it follows the field name.
     */
    public Observable<CommentResultBean> addComment(String clientID, String groupID, String progressID, int type, String fromID, String toID, String fromName, String toName, String content, long creatTime) {
        Comment comment = new Comment();
        comment.clientID = clientID;
        comment.groupID = groupID;
        comment.progressID = progressID;
        comment.type = type;
        comment.fromID = fromID;
        comment.toID = toID;
        comment.fromName = fromName;
        comment.toName = toName;
        comment.content = content;
        comment.creatTime = creatTime;
        String json = GsonUtils.toJson(comment);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.addComment(body).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the three ids and decodes the result into FloorsProgressAllResultBean;
     * floorsProgressOne adds a layer number to the same ids.
     */
    public Observable<FloorsProgressAllResultBean> floorsProgressAll(String clientID, String groupID, String buildingID) {
        FloorsProgressAllBean bean = new FloorsProgressAllBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.floorsProgressAll(body).subscribeOn(Schedulers.io());
    }

    /**
     * Same ids as floorsProgressAll plus an int layer, which selects one floor; the reply decodes
     * into FloorsProgressOneResultBean.
     */
    public Observable<FloorsProgressOneResultBean> floorsProgressOne(String clientID, String buildingID, String groupID, int layer) {
        FloorsProgressOneBean bean = new FloorsProgressOneBean();
        bean.clientID = clientID;
        bean.buildingID = buildingID;
        bean.groupID = groupID;
        bean.layer = layer;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.floorsProgressOne(body).subscribeOn(Schedulers.io());
    }

    /**
     * startTime and endTime are longs written as JSON numbers. No ordering check between them is
     * done here.
     */
    public Observable<ProgressAnalysisResultBean> progressAnalysis(String clientID, String groupID, String buildingID, long startTime, long endTime) {
        ProgressAnalysisBean bean = new ProgressAnalysisBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        bean.startTime = startTime;
        bean.endTime = endTime;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.progressAnalysis(body).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the ids and layer and decodes into ProgressFinishResultBean.
     */
    public Observable<ProgressFinishResultBean> progressFinish(String clientID, String groupID, String buildingID, int layer) {
        ProgressFinishBean bean = new ProgressFinishBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        bean.layer = layer;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.progressFinish(body).subscribeOn(Schedulers.io());
    }

    /**
     * Layer-only search; searchAll sends the same fields plus a queryString, and both decode into
     * WorksProgrammeListResultBean.
     */
    public Observable<WorksProgrammeListResultBean> searchLayer(String clientID, String groupID, String buildingID, int layer) {
        SearchLayerBean bean = new SearchLayerBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        bean.layer = layer;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.searchLayer(body).subscribeOn(Schedulers.io());
    }

    /**
     * queryString is sent as given, so an empty or null string is passed on and the server's
     * behaviour decides the result.
     */
    public Observable<WorksProgrammeListResultBean> searchAll(String clientID, String groupID, String buildingID, String queryString, int layer) {
        SearchAllBean bean = new SearchAllBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        bean.queryString = queryString;
        bean.layer = layer;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.searchAll(body).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the same three-id shape as floorsProgressAll and decodes the counts into
     * ProgressCountResultBean.
     */
    public Observable<ProgressCountResultBean> obtainProgressCount(String clientID, String groupID, String buildingID) {
        ProgressCountBean bean = new ProgressCountBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.obtainProgressCount(body).subscribeOn(Schedulers.io());
    }

    /**
     * Uses DeleteProgressBean; setAllReadProgress builds the same JSON shape with the same bean
     * and differs only in the endpoint.
     */
    public Observable<BaseBean> deleteProgress(String clientID, String groupID, String buildingID) {
        DeleteProgressBean bean = new DeleteProgressBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.deleteProgress(body).subscribeOn(Schedulers.io());
    }

    /**
     * Reuses DeleteProgressBean because the body needs the same three ids. The order of the
     * assignments has no effect on the request.
     */
    public Observable<BaseBean> setAllReadProgress(String groupID, String clientID, String buildingID) {
        DeleteProgressBean bean = new DeleteProgressBean();
        bean.groupID = groupID;
        bean.clientID = clientID;
        bean.buildingID = buildingID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.setAllReadProgress(body).subscribeOn(Schedulers.io());
    }

    /**
     * layer and type are both ints; the reply decodes into RemakeListResultBean.
     */
    public Observable<RemakeListResultBean> showRemakeList(String clientID, String groupID, String buildingID, int layer, int type) {
        RemakeListBean bean = new RemakeListBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        bean.layer = layer;
        bean.type = type;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.showRemakeList(body).subscribeOn(Schedulers.io());
    }

    /**
     * Looks up a single entry by backupID and decodes it into RemakeInfoResultBean.
     */
    public Observable<RemakeInfoResultBean> showRemakeInfo(String clientID, String backupID) {
        RemakeInfoBean bean = new RemakeInfoBean();
        bean.clientID = clientID;
        bean.backupID = backupID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.showRemakeInfo(body).subscribeOn(Schedulers.io());
    }

    /**
     * img and shareList are written as JSON arrays of strings, and an empty list becomes []. The
     * lists are assigned by reference, so their contents at serialization time, which happens
     * before the method returns, are what gets sent.
     */
    public Observable<BaseBean> createRemake(String clientID, String groupID, String buildingID, int layer, String detail, List<String> img, List<String> shareList) {
        CreateRemakeBean bean = new CreateRemakeBean();
        bean.clientID = clientID;
        bean.groupID = groupID;
        bean.buildingID = buildingID;
        bean.layer = layer;
        bean.detail = detail;
        bean.img = img;
        bean.shareList = shareList;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.createRemake(body).subscribeOn(Schedulers.io());
    }

    /**
     * Sends only clientID and decodes into MaterialListResultBean.
     */
    public Observable<MaterialListResultBean> showMaterialList(String clientID) {
        MaterialListBean bean = new MaterialListBean();
        bean.clientID = clientID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.showMaterialList(body).subscribeOn(Schedulers.io());
    }

    /**
     * A specification is identified by materialID plus its name, both strings in the body.
     */
    public Observable<BaseBean> deleteSpecification(String clientID, String materialID, String specificationName) {
        DeleteSpecificationBean bean = new DeleteSpecificationBean();
        bean.clientID = clientID;
        bean.materialID = materialID;
        bean.specificationName = specificationName;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.deleteSpecification(body).subscribeOn(Schedulers.io());
    }

    /**
     * Sends only clientID and decodes into ContacterListResultBean.
     */
    public Observable<ContacterListResultBean> contacterList(String clientID) {
        ContacterListBean bean = new ContacterListBean();
        bean.clientID = clientID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.contacterList(body).subscribeOn(Schedulers.io());
    }

    /**
     * The body is a single object whose "groupList" key holds the array of GroupListRequestBean
     * entries, so several groups are queried in one request.
     */
    public Observable<GroupMemberListResultBean> groupMemberList(ArrayList<GroupListRequestBean> groupList) {
        GroupMemberListBean bean = new GroupMemberListBean();
        bean.groupList = groupList;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.groupMemberList(body).subscribeOn(Schedulers.io());
    }

    /**
     * smsList is written as a JSON array of strings beside clientID and userName.
     */
    public Observable<BaseBean> sendInviteSms(String clientID, String userName, ArrayList<String> smsList) {
        ContacterInviteSmsBean bean = new ContacterInviteSmsBean();
        bean.clientID = clientID;
        bean.userName = userName;
        bean.smsList = smsList;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.sendInviteSms(body).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the same single-key body as allGroupData but to the selfQRCode endpoint.
     */
    public Observable<SelfQRCodeResultBean> selfQRCode(String clientID) {
        SelfQRCodeBean bean = new SelfQRCodeBean();
        bean.clientID = clientID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.selfQRCode(body).subscribeOn(Schedulers.io());
    }

    /**
     * Sends two ids and decodes the single contact's details into OneContactDetailResultBean.
     */
    public Observable<OneContactDetailResultBean> oneContactDetail(String clientID, String friendID) {
        OneContactDetailBean bean = new OneContactDetailBean();
        bean.clientID = clientID;
        bean.friendID = friendID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.oneContactDetail(body).subscribeOn(Schedulers.io());
    }

    /**
     * Batch form of oneContactDetail; the requests travel as one array under "requestList".
     */
    public Observable<SomeContactDetailResultBean> someContactDetail(List<SomeContactDetailRequestListBean> requestList) {
        SomeContactDetailBean bean = new SomeContactDetailBean();
        bean.requestList = requestList;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.someContactDetail(body).subscribeOn(Schedulers.io());
    }

    /**
     * isTop and isMute are ints, not booleans, so the caller chooses the numeric codes. newRemark
     * is sent as given.
     */
    public Observable<BaseBean> settingUpdateContacter(String contactsID, int isTop, int isMute, String newRemark) {
        SettingUpdateBean bean = new SettingUpdateBean();
        bean.contactsID = contactsID;
        bean.isTop = isTop;
        bean.isMute = isMute;
        bean.newRemark = newRemark;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.settingUpdateContacter(body).subscribeOn(Schedulers.io());
    }

    /**
     * One request can invite a user into several groups, because groupIDList becomes a JSON array.
     */
    public Observable<BaseBean>  inviteAddGroup(String clientID, String inviteID, List<String> groupIDList) {
        GroupInviteAddBean bean = new GroupInviteAddBean();
        bean.clientID = clientID;
        bean.inviteID = inviteID;
        bean.groupIDList = groupIDList;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.inviteAddGroup(body).subscribeOn(Schedulers.io());
    }

    /**
     * clientType is written as a JSON number next to clientID.
     */
    public Observable<PandoraResultBean> obtainPandora(String clientID, int clientType) {
        PandoraBean bean = new PandoraBean();
        bean.clientID = clientID;
        bean.clientType = clientType;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.obtainPandora(body).subscribeOn(Schedulers.io());
    }

    /**
     * The token comes from the caller on every request; this class stores none. The key is
     * "districts" in the plural, following the field name.
     */
    public Observable<BtGetCityCodeBean> getCityCode(String clientID, String token,String province,String city,String districts) {
        CityCodeBean bean = new CityCodeBean();
        bean.clientID = clientID;
        bean.token = token;
        bean.province = province;
        bean.city = city;
        bean.districts = districts;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.getCityCode(body).subscribeOn(Schedulers.io());
    }

    /**
     * year, month and day are strings, so the caller controls their format, including any zero
     * padding. groupID goes into the same body.
     */
    public Observable<BtGetCurrentBean> getCtWeather(String clientID, String token,String year,String month,String day,String cityCode,String groupID) {
        CityCurrentBean bean = new CityCurrentBean();
        bean.clientID = clientID;
        bean.token = token;
        bean.year = year;
        bean.month = month;
        bean.day = day;
        bean.cityCode = cityCode;
        bean.groupID = groupID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.getCurrentWeather(body).subscribeOn(Schedulers.io());
    }

    /**
     * Same as getCtWeather without a day field; the reply decodes into BtGetCurrentMouthBean.
     */
    public Observable<BtGetCurrentMouthBean> getCtMWeather(String clientID, String token,String year,String month,String cityCode,String groupID) {
        CurrentMouthBean bean = new CurrentMouthBean();
        bean.clientID = clientID;
        bean.token = token;
        bean.year = year;
        bean.month = month;
        bean.cityCode = cityCode;
        bean.groupID = groupID;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.getCurrentMWeather(body).subscribeOn(Schedulers.io());
    }

    /**
     * startTime and endTime bound the range, and count with page control paging; all are written
     * as JSON numbers. cityCode is assigned even though it is private in HourWeatherBean, because
     * Java lets the enclosing class reach its nested classes' private members. Gson serializes
     * private fields as well.
     */
    public Observable<BtGetHourResultBean> getCtHourWeather(String clientID, String token, String cityCode, long startTime, long endTime, int count, int page) {
        HourWeatherBean bean = new HourWeatherBean();
        bean.clientID = clientID;
        bean.token = token;
        bean.cityCode = cityCode;
        bean.startTime = startTime;
        bean.endTime = endTime;
        bean.count = count;
        bean.page = page;
        String json = GsonUtils.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mForumService.getCtHourWeather(body).subscribeOn(Schedulers.io());
    }

    /**
     * Form-only overload that sends fileImg instead of groupName, yet goes to the same
     * updateGroupMsg endpoint as the multipart overload above.
     */
    public Observable<BaseBean> updateWorkGroupInfo(int clientId, String groupId,String img) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupCreateUId", String.valueOf(clientId));
        map.put("groupMsgId", groupId);
        map.put("fileImg", img);
        return mForumService.updateGroupMsg(map).subscribeOn(Schedulers.io());
    }


    /**
     * isTop is turned into a decimal string, the search text goes under "serachName" and groupId
     * under "newGroupId".
     */
    public Observable<TempChat> viewGroupMsgList(int clientId, String searchName,int isTop,String groupId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(clientId));
        map.put("serachName", searchName);
        map.put("isTop", String.valueOf(isTop));
        map.put("newGroupId", groupId);
        return mForumService.viewGroupMsgList(map).subscribeOn(Schedulers.io());
    }

    /**
     * clientId is sent under "applyClientId", and "type" is always the literal "0".
     * groupApplyReject sends the same fields to a different endpoint.
     */
    public Observable<BaseBean> groupApplyAgree(int clientId, String groupId, String messageId,String requestId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("applyClientId", String.valueOf(clientId));
        map.put("groupId", groupId);
        map.put("messageID", messageId);
        map.put("requestID", requestId);
        map.put("type", "0");
        return mForumService.groupApplyAgree(map).subscribeOn(Schedulers.io());
    }

    /**
     * Same fields as groupApplyAgree, including the fixed type "0"; only the endpoint differs.
     */
    public Observable<BaseBean> groupApplyReject(int clientId, String groupId, String messageId,String requestId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("applyClientId", String.valueOf(clientId));
        map.put("groupId", groupId);
        map.put("messageID", messageId);
        map.put("requestID", requestId);
        map.put("type", "0");
        return mForumService.groupApplyReject(map).subscribeOn(Schedulers.io());
    }

    /**
     * clientId is sent under the key "gmsId". groupDissolveReject sends the same four fields to
     * its own endpoint.
     */
    public Observable<BaseBean> groupDissolveAgree(int clientId, String groupId, String messageId,String requestId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gmsId", String.valueOf(clientId));
        map.put("groupId", groupId);
        map.put("messageID", messageId);
        map.put("requestID", requestId);
        return mForumService.groupDissolveAgree(map).subscribeOn(Schedulers.io());
    }

    /**
     * Mirror of groupDissolveAgree with the same key mapping.
     */
    public Observable<BaseBean> groupDissolveReject(int clientId, String groupId, String messageId,String requestId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gmsId", String.valueOf(clientId));
        map.put("groupId", groupId);
        map.put("messageID", messageId);
        map.put("requestID", requestId);
        return mForumService.groupDissolveReject(map).subscribeOn(Schedulers.io());
    }

    /**
     * type is passed as a decimal string, and the message and request ids tie the answer to one
     * pending request.
     */
    public Observable<BaseBean> groupAdminAgree(int clientId, String groupId,String messageId,String requestId,int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clientId", String.valueOf(clientId));
        map.put("groupId", groupId);
        map.put("messageID", messageId);
        map.put("requestID", requestId);
        map.put("type", String.valueOf(type));
        return mForumService.groupAdminAgree(map).subscribeOn(Schedulers.io());
    }

    /**
     * Same fields as the five-argument groupAdminAgree, sent to the reject endpoint.
     */
    public Observable<BaseBean> groupAdminReject(int clientId, String groupId,String messageId,String requestId,int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clientId", String.valueOf(clientId));
        map.put("groupId", groupId);
        map.put("messageID", messageId);
        map.put("requestID", requestId);
        map.put("type", String.valueOf(type));
        return mForumService.groupAdminReject(map).subscribeOn(Schedulers.io());
    }

    /**
     * Overload that reaches the same groupAdminAgree endpoint without messageID and requestID, so
     * the form carries only clientId, groupId and type.
     */
    public Observable<BaseBean> groupAdminAgree(int clientId, String groupId,int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clientId", String.valueOf(clientId));
        map.put("groupId", groupId);
        map.put("type", String.valueOf(type));
        return mForumService.groupAdminAgree(map).subscribeOn(Schedulers.io());
    }

    /**
     * clientId is the inviter and goes under "inviteClientID". The invitees travel as one string
     * under "applyClientIds", joined however the caller chooses.
     */
    public Observable<BaseBean> groupInvite(int clientId, String applyClientIds, String groupId,int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("inviteClientID", String.valueOf(clientId));
        map.put("applyClientIds", applyClientIds);
        map.put("groupId", groupId);
        map.put("type", String.valueOf(type));
        return mForumService.groupInvite(map).subscribeOn(Schedulers.io());
    }

    /**
     * clientId is sent under "applyClientId" and type as a decimal string.
     */
    public Observable<BaseBean> groupRequest(int clientId, String groupId, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("applyClientId", String.valueOf(clientId));
        map.put("groupId", groupId);
        map.put("type", String.valueOf(type));
        return mForumService.groupRequest(map).subscribeOn(Schedulers.io());
    }

    /**
     * groupCreateUId is a String here, while other methods take the creator as an int and convert
     * it themselves. The reply decodes into TempGroup.
     */
    public Observable<TempGroup> saveGroupMsg(String clientIds, String address, String groupCreateUId, String newGroupId, String groupImg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clientIds", clientIds);
        map.put("address", address);
        map.put("groupCreateUId", groupCreateUId);
        map.put("newGroupId", newGroupId);
        map.put("groupImg", groupImg);
        return mForumService.saveGroupMsg(map).subscribeOn(Schedulers.io());
    }



    /**
     * Request body for checkDeviceStatus. Like every bean below, it is a public inner class
     * created inside a SymeDorApi method, and its field names become the JSON keys exactly as
     * spelled.
     */
    public class DeviceStatusBean {
        public String clientID;
        public String deviceID;
    }

    /**
     * Request body for qrcodeInfo.
     */
    public class QrcodeBean {
        public String clientID;
        public String groupID;
        public String qrcodeID;
    }

    /**
     * Request body for groupAdminInfo.
     */
    public class GroupAdminInfoBean {
        public String clientID;
        public String groupID;
    }

    /**
     * Request body for groupPermissionApply; permissionType is sent as a number.
     */
    public class GroupPermissionApplyBean {
        public String clientID;
        public String groupID;
        public int permissionType;
    }

    /**
     * Request body for floorDeleteProgress; the field order here does not follow that method's
     * parameter order.
     */
    public class FloorDeleteProgressBean {
        public String clientID;
        public String groupID;
        public String buildingID;
        public String progressID;
        public int layer;
        public int constructionType;
    }

    /**
     * Request body for addBuilding; finishTime is a long.
     */
    public class AddBuildingBean {
        public String clientID;
        public String groupID;
        public String buildName;
        public int groundNumber;
        public int undergroundNumber;
        public long finishTime;
    }

    public class BuildingListBean {
        public String clientID;
        public String groupID;
    }

    /**
     * Request body for addProgress; imgs is a single string.
     */
    public class AddProgressBean {
        public String clientID;
        public String clientName;
        public String groupID;
        public long finishTime;
        public String buildingID;
        public int layer;
        public int constructionType;
        public int progress;
        public String summary;
        public String imgs;
    }

    public class ProgressListBean {
        public String clientID;
        public String buildingID;
    }

    public class AddWorkstageBean {
        public String clientID;
        public String groupID;
        public String workstageName;
        public String workstageinfo;
    }

    public class GetWorkstageBean {
        public String clientID;
        public int type;
    }

    /**
     * The only bean that names its id field client instead of clientID, which changes the JSON key
     * to match.
     */
    public class SendRecycleACKMsgBean {
        public String client;
    }

    public class ZanBean {
        public String pushClientID;
        public String groupID;
        public String progressID;
        public String clientID;
        public String clientName;
    }

    /**
     * Request body for addComment; both sender and receiver are identified by an id and a display
     * name.
     */
    public class Comment {
        public String clientID;
        public String groupID;
        public String progressID;
        public int type;
        public String fromID;
        public String toID;
        public String fromName;
        public String toName;
        public String content;
        public long creatTime;
    }

    public class FloorsProgressAllBean {
        public String clientID;
        public String groupID;
        public String buildingID;
    }

    public class FloorsProgressOneBean {
        public String clientID;
        public String buildingID;
        public String groupID;
        public int layer;
    }

    public class ProgressAnalysisBean {
        public String clientID;
        public String groupID;
        public String buildingID;
        public long startTime;
        public long endTime;
    }

    public class ProgressFinishBean {
        public String clientID;
        public String groupID;
        public String buildingID;
        public int layer;
    }

    public class SearchLayerBean {
        public String clientID;
        public String groupID;
        public String buildingID;
        public int layer;
    }

    public class SearchAllBean {
        public String clientID;
        public String groupID;
        public String buildingID;
        public String queryString;
        public int layer;
    }

    public class ProgressCountBean {
        public String clientID;
        public String groupID;
        public String buildingID;
    }

    /**
     * Shared by deleteProgress and setAllReadProgress, so a change to its fields alters both
     * requests.
     */
    public class DeleteProgressBean {
        public String clientID;
        public String groupID;
        public String buildingID;
    }

    public class RemakeListBean {
        public String clientID;
        public String groupID;
        public String buildingID;
        public int layer;
        public int type;
    }

    public class RemakeInfoBean {
        public String clientID;
        public String backupID;
    }

    /**
     * Request body for createRemake; the two lists serialize as JSON arrays.
     */
    public class CreateRemakeBean {
        public String clientID;
        public String groupID;
        public String buildingID;
        public int layer;
        public String detail;
        public List<String> img;
        public List<String> shareList;
    }

    public class MaterialListBean {
        public String clientID;
    }

    public class DeleteSpecificationBean {
        public String clientID;
        public String materialID;
        public String specificationName;
    }

    public class ContacterListBean {
        public String clientID;
    }

    public class GroupMemberListBean {
        public ArrayList<GroupListRequestBean> groupList;
    }

    public class ContacterInviteSmsBean {
        public String clientID;
        public String userName;
        public ArrayList<String> smsList;
    }

    /**
     * Shared by selfQRCode and allGroupData; both send the single clientID key.
     */
    public class SelfQRCodeBean {
        public String clientID;
    }

    public class OneContactDetailBean {
        public String clientID;
        public String friendID;
    }

    public class SomeContactDetailBean {
        public List<SomeContactDetailRequestListBean> requestList;
    }

    /**
     * Request body for settingUpdateContacter; isTop and isMute are numeric flags.
     */
    public class SettingUpdateBean {
        public String contactsID;
        public int isTop;
        public int isMute;
        public String newRemark;
    }

    public class GroupInviteAddBean {
        public String clientID;
        public String inviteID;
        public List<String> groupIDList;
    }

    public class PandoraBean {
        public String clientID;
        public int clientType;
    }

    public class CityCodeBean {
        public String city;
        public String clientID;
        public String districts;
        public String province;
        public String token;
    }

    public class CityCurrentBean {
        public String cityCode;
        public String clientID;
        public String day;
        public String groupID;
        public String month;
        public String token;
        public String year;
    }

    public class CurrentMouthBean {
        public String cityCode;
        public String clientID;
        public String groupID;
        public String month;
        public String token;
        public String year;
    }

    /**
     * cityCode is private while the other fields are public. getCtHourWeather can still write it
     * because it is declared inside the enclosing class, and Gson reads the field by reflection,
     * so it still appears in the JSON.
     */
    public class HourWeatherBean {
        private String cityCode;
        public String clientID;
        public int count;
        public long endTime;
        public int page;
        public long startTime;
        public String token;
    }

    /**
     * Request body for contacterLogin; the key spellings huanxinID and jPushID come from these
     * field names.
     */
    public class LoginUserBean {
        public String authorizationCode;
        public String huanxinID;
        public String jPushID;
        public String loginName;
        public String password;
    }

    /**
     * 申请添加联系人
     */
    public class ContacterApplyRequestBean {
        public String userID;
        public String friendID;
        public String applyMsg;
    }

    /**
     * 同意申请添加联系人
     */
    public class ContacterApplyAgreeBean {
        public String userID;
        public String friendID;
        public String requestID;
        public String messageID;
    }

    /**
     * 拒绝申请添加联系人
     */
    public class ContacterApplyRejectBean {
        public String userID;
        public String friendID;
        public String requestID;
        public String messageID;
    }


    /**
     * Request body for latestVersionUpdate; type is an int, so it serializes as a number.
     */
    public class LatestVersionBean {
        public int type;
    }


    /**
     * Request body for obtainPhoneContacts; addressbookList becomes a JSON array of
     * AddressbookListBean objects.
     */
    public class PhoneContactsBean {
        public String clientID;
        public String phoneNum;
        public List<AddressbookListBean> addressbookList;
    }
}
