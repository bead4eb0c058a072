/*
 * Sends the signed-in user's apply-related requests to the server as asynchronous JSON POSTs and
 * reports each outcome through a small callback interface. These cover friend applications,
 * contact requests, and group, admin and module applications. Every request method follows the
 * same path: read the current login client ID from UserInstance, fill a fresh request bean, choose
 * the result Type with JSONResponseHandler.makeSubEntityType, and post through a new
 * XZPostBuilder. The callback fires either from onResult when the request finishes or directly
 * from the XZHTTPException catch block with a failure value (null, false, or status 10000). The
 * only shared state is the lazily created singleton, which must be obtained through getInstance
 * before any request is made.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.manage;

import cn.symedor.brivirel.newsolution.ui.messageapply.bean.AddContactReqBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.AgreeFriendApplyReqBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.DeleteApplyReqBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.DeleteFriendApplyReqBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.DeleteModuleApplyReqBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.FriendApplyListBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.GroupApplyListBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.HandleApplyReqBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.MessageApplyReqBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrGroupChatApplyhandleRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrRemoveGroupApplyRequsetBean;

import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds no per-request fields. Each call builds its own request bean, result Type and
 * XZPostBuilder, so calls do not overwrite one another's data inside this class.
 */
public class MessageApplyManage {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads rather than a reference seen before construction finishes.
     */
    private static volatile MessageApplyManage instance = null;

    /**
     * Private so the only way to get an instance is getInstance, keeping a single shared object as
     * the request tag.
     */
    private MessageApplyManage() {

    }

    /**
     * Lazily creates the singleton with double-checked locking. After the first creation, callers
     * return at the outer check without ever taking the class lock.
     */
    public static MessageApplyManage getInstance(){
        if(instance == null){
            synchronized (MessageApplyManage.class){
                // Re-checked inside the lock because two threads can both pass the outer null
                // check. Without this check, the second thread to enter would replace the instance
                // the first one created.
                if(instance == null){
                    instance = new MessageApplyManage();
                }
            }
        }

        return instance;
    }

    /**
     * Fetches one page of friend applications from "contacter/list/apply". currentPage, pageSize
     * and timestamp are copied into the bean unchanged, with no range checks here. The callback
     * gets the parsed FriendApplyListBean on success and null otherwise.
     */
    public void requestFriendApplyListWithCurrentPage(int currentPage, int pageSize, long timestamp, final FriendApplyListReqCallBack callBack){

        // The login client ID is turned into text with String.valueOf because the request bean
        // takes it as a String. It is read on every call, so a login change between calls is
        // reflected in the next request.
        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        MessageApplyReqBean requestBean = new MessageApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setCurrentPage(currentPage);
        requestBean.setPageSize(pageSize);
        requestBean.setTimestamp(timestamp);

        // Tells the response handler to parse the result payload as FriendApplyListBean. The cast
        // in onResult depends on this matching type.
        Type resultType =
                JSONResponseHandler.makeSubEntityType(FriendApplyListBean.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            // addTag(this) attaches the singleton as the tag. Every request sent from this class
            // therefore carries the same tag object, whichever method issued it.
            postBuilder.addRequestURL("contacter/list/apply").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        // Runs once the asynchronous request completes, so the callback below is
                        // invoked later, not before requestFriendApplyListWithCurrentPage returns.
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            // Starts as null so that any unsuccessful response reaches the caller
                            // as null. Callers must null-check before reading the list.
                            FriendApplyListBean friendApplyListBean = null;

                            if (success){
                                // Safe to cast only because resultType above names
                                // FriendApplyListBean. Changing one without the other would cause
                                // a ClassCastException here.
                                friendApplyListBean =  (FriendApplyListBean) rb.getResultObject();
                            }

                            callBack.friendApplyListReqCallBack(friendApplyListBean);

                        }
                    });
        } catch (XZHTTPException e) {
            // Reached when building or starting the request throws. The callback then runs on the
            // caller's thread before this method returns, unlike the asynchronous path. It runs
            // before the log line, so a callback that throws skips the logging.
            callBack.friendApplyListReqCallBack(null);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }


    }

    /**
     * Accepts a friend application via "contacter/apply/agree". The server's result payload is not
     * read; the callback receives only the success flag.
     */
    public void agreeFriendApplyWithFriendID(String friendID,String requestID, final AgreeFriendApplyCallBack callBack){

        String userID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        AgreeFriendApplyReqBean requestBean = new AgreeFriendApplyReqBean();

        requestBean.setUserID(userID);
        requestBean.setFriendID(friendID);
        // The message ID is not a parameter. Every agree request carries this same fixed value,
        // and only requestID and friendID come from the caller.
        requestBean.setMessageID("");
        requestBean.setRequestID(requestID);


        // Object.class is enough because no field of the response is used; only the success flag
        // matters to the callback.
        Type resultType =
                JSONResponseHandler.makeSubEntityType(Object.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("contacter/apply/agree").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            // The success flag is forwarded as-is. No response content or status
                            // reaches the caller from this request.
                            callBack.agreeFriendApplyCallBack(success);

                        }
                    });
        } catch (XZHTTPException e) {
            // Building or starting the request failed, so the caller is told false synchronously,
            // matching what an unsuccessful response would report.
            callBack.agreeFriendApplyCallBack(false);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }

    }

    /**
     * Removes several friend applications in one call to "contacter/apply/batch/remove". The list
     * is placed in the bean as given; this method does not filter, check or copy an empty or null
     * list.
     */
    public void deleteFriendApplyWithApplyIDList(ArrayList<String> applyIDList, final DeleteFriendApplyCallBack callBack){

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        DeleteFriendApplyReqBean requestBean = new DeleteFriendApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setApplyIDList(applyIDList);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(Object.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            // The whole list goes in a single request, so the callback reports one success flag
            // for the batch rather than a result per application ID.
            postBuilder.addRequestURL("contacter/apply/batch/remove").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            callBack.deleteFriendApplyCallBack(success);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.deleteFriendApplyCallBack(false);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }
    }

    /**
     * Sends a new contact request to friendID with the caller's message through
     * "contacter/apply/request". The reply is reduced to a boolean for AddContactCallBack.
     */
    public void addContact(String friendID,String applyMsg, final AddContactCallBack callBack){

        String userID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        AddContactReqBean requestBean = new AddContactReqBean();

        // userID here and clientID in the other methods are filled from the same UserInstance
        // value; only the bean field name differs.
        requestBean.setUserID(userID);
        requestBean.setFriendID(friendID);
        requestBean.setApplyMsg(applyMsg);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(Object.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("contacter/apply/request").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            callBack.addContactCallBack(success);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.addContactCallBack(false);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }
    }


    /**
     * Uses the same paging bean as the friend list, but posts to "organization/belong/admin/apply"
     * and parses a GroupApplyListBean. It shares GroupApplyListReqCallBack with the next three
     * methods.
     */
    public void getMicroAppApplyListData(int currentPage, int pageSize, long timestamp, final GroupApplyListReqCallBack callBack){

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        MessageApplyReqBean requestBean = new MessageApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setCurrentPage(currentPage);
        requestBean.setPageSize(pageSize);
        requestBean.setTimestamp(timestamp);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(GroupApplyListBean.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("organization/belong/admin/apply").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            // As with the friend list, null is the failure value, so the callback
                            // sees the same null for a failed response and for a thrown
                            // XZHTTPException.
                            GroupApplyListBean groupApplyListBean = null;

                            if (success){
                                groupApplyListBean =  (GroupApplyListBean) rb.getResultObject();
                            }

                            callBack.groupApplyListReqCallBack(groupApplyListBean);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.groupApplyListReqCallBack(null);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }


    }

    /**
     * Same paging request and result handling as getMicroAppApplyListData, differing only in the
     * endpoint "organization/belong/template/apply".
     */
    public void getMicroAppTempletApplyListData(int currentPage, int pageSize, long timestamp, final GroupApplyListReqCallBack callBack){

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        MessageApplyReqBean requestBean = new MessageApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setCurrentPage(currentPage);
        requestBean.setPageSize(pageSize);
        requestBean.setTimestamp(timestamp);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(GroupApplyListBean.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("organization/belong/template/apply").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            GroupApplyListBean groupApplyListBean = null;

                            if (success){
                                groupApplyListBean =  (GroupApplyListBean) rb.getResultObject();
                            }

                            callBack.groupApplyListReqCallBack(groupApplyListBean);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.groupApplyListReqCallBack(null);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }


    }

    /**
     * Same paging request and result handling, posting to "organization/belong/group/apply".
     */
    public void getTeamApplyListData(int currentPage, int pageSize, long timestamp, final GroupApplyListReqCallBack callBack){

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        MessageApplyReqBean requestBean = new MessageApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setCurrentPage(currentPage);
        requestBean.setPageSize(pageSize);
        requestBean.setTimestamp(timestamp);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(GroupApplyListBean.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("organization/belong/group/apply").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            GroupApplyListBean groupApplyListBean = null;

                            if (success){
                                groupApplyListBean =  (GroupApplyListBean) rb.getResultObject();
                            }

                            callBack.groupApplyListReqCallBack(groupApplyListBean);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.groupApplyListReqCallBack(null);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }


    }

    /**
     * Same paging request and result handling, posting to "organization/belong/chat/apply".
     */
    public void getFullChatApplyListData(int currentPage, int pageSize, long timestamp, final GroupApplyListReqCallBack callBack){

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        MessageApplyReqBean requestBean = new MessageApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setCurrentPage(currentPage);
        requestBean.setPageSize(pageSize);
        requestBean.setTimestamp(timestamp);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(GroupApplyListBean.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("organization/belong/chat/apply").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            GroupApplyListBean groupApplyListBean = null;

                            if (success){
                                groupApplyListBean =  (GroupApplyListBean) rb.getResultObject();
                            }

                            callBack.groupApplyListReqCallBack(groupApplyListBean);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.groupApplyListReqCallBack(null);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }


    }

    /**
     * Agrees to and rejects applications in one request to "organization/groupchat/apply/handle".
     * type, isLabour and depIDList travel alongside the two lists. Unlike the plain-setter beans,
     * the request bean is assembled with a builder. The callback receives both the success flag
     * and a status code.
     */
    public void handleTeamOrFullChatApplyMsg(String groupID, int type, int isLabour, ArrayList<String> agreeList, ArrayList<String> rejectList, ArrayList<String> depIDList, final HandleApplyCallBack callBack) {

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        OrgStrGroupChatApplyhandleRequestBean requestBean = new OrgStrGroupChatApplyhandleRequestBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withType(type)
                .withAgreeList(agreeList)
                .withRejectList(rejectList)
                .withIsLabour(isLabour)
                .withDepIDList(depIDList)
                .build();

        Type resultType =
                JSONResponseHandler.makeSubEntityType(Object.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("organization/groupchat/apply/handle").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {
                            // 10000 is the fallback status when there is no response bean, and the
                            // catch block below reports the same value. A caller that receives
                            // false with 10000 cannot tell these two cases apart.
                            int status = 10000;
                            // Guards the read so a missing response bean yields the fallback
                            // status instead of a NullPointerException inside the network
                            // callback.
                            if (rb != null) {
                                status = rb.getStatus();
                            }
                            callBack.handleApplyCallBack(success, status);

                        }
                    });
        } catch (XZHTTPException e) {
            // Mirrors the no-response case above, with false and the fallback status, so
            // HandleApplyCallBack always receives a status value.
            callBack.handleApplyCallBack(false, 10000);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }
    }

    /**
     * Handles admin applications via "organization/group/admin/apply/handle" using a setter-filled
     * HandleApplyReqBean. It takes no type, labour flag or department list.
     */
    public void handleAdminApplyMsg(String groupID,  ArrayList<String> agreeList, ArrayList<String> rejectList, final HandleApplyCallBack callBack) {

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        HandleApplyReqBean requestBean = new HandleApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setGroupID(groupID);
        requestBean.setAgreeList(agreeList);
        requestBean.setRejectList(rejectList);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(Object.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("organization/group/admin/apply/handle").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {
                            // Same status fallback as handleTeamOrFullChatApplyMsg, so every
                            // HandleApplyCallBack user sees a consistent contract.
                            int status = 10000;
                            if (rb != null) {
                                status = rb.getStatus();
                            }
                            callBack.handleApplyCallBack(success, status);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.handleApplyCallBack(false, 10000);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }
    }

    /**
     * Builds the same HandleApplyReqBean as handleAdminApplyMsg. The only difference is the
     * endpoint "quality/model/apply/handle".
     */
    public void handleModuleApplyMsg(String groupID,  ArrayList<String> agreeList, ArrayList<String> rejectList, final HandleApplyCallBack callBack) {

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        HandleApplyReqBean requestBean = new HandleApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setGroupID(groupID);
        requestBean.setAgreeList(agreeList);
        requestBean.setRejectList(rejectList);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(Object.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("quality/model/apply/handle").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {
                            int status = 10000;
                            if (rb != null) {
                                status = rb.getStatus();
                            }
                            callBack.handleApplyCallBack(success, status);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.handleApplyCallBack(false, 10000);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }
    }

    /**
     * Removes applications from a group through "organization/group/apply/remove". The type value
     * goes into a builder-made bean alongside the list of application IDs to remove.
     */
    public void deleteGroupAdminApply(String groupID, int type, ArrayList<String> removeApplyIDList, final DeleteApplyCallBack callBack) {

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        OrgStrRemoveGroupApplyRequsetBean requestBean = new OrgStrRemoveGroupApplyRequsetBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withType(type)
                .withRemoveApplyIDList(removeApplyIDList)
                .build();

        Type resultType =
                JSONResponseHandler.makeSubEntityType(Object.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("organization/group/apply/remove").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            // Only the success flag is reported; unlike the handle methods, no
                            // status code is passed on for removals.
                            callBack.deleteApplyCallBack(success);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.deleteApplyCallBack(false);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }
    }

    /**
     * Removes admin applications via "organization/admin/apply/remove", using a setter-filled bean
     * with no type field.
     */
    public void deleteAdminApply(String groupID, ArrayList<String> removeApplyIDList, final DeleteApplyCallBack callBack) {

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        DeleteApplyReqBean requestBean = new DeleteApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setGroupID(groupID);
        requestBean.setRemoveApplyIDList(removeApplyIDList);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(Object.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("organization/admin/apply/remove").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            callBack.deleteApplyCallBack(success);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.deleteApplyCallBack(false);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }
    }

    /**
     * Removes module applications via "quality/model/apply/remove". Its bean takes the IDs through
     * setApplyIDList rather than setRemoveApplyIDList.
     */
    public void deleteModuleApply(String groupID, ArrayList<String> applyIDList, final DeleteApplyCallBack callBack) {

        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        DeleteModuleApplyReqBean requestBean = new DeleteModuleApplyReqBean();

        requestBean.setClientID(clientID);
        requestBean.setGroupID(groupID);
        requestBean.setApplyIDList(applyIDList);

        Type resultType =
                JSONResponseHandler.makeSubEntityType(Object.class);

        XZPostBuilder postBuilder = new XZPostBuilder();

        try {
            postBuilder.addRequestURL("quality/model/apply/remove").addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        public void onResult(boolean success, ReponseBean rb) {

                            callBack.deleteApplyCallBack(success);

                        }
                    });
        } catch (XZHTTPException e) {
            callBack.deleteApplyCallBack(false);
            XLog.e("MEETINGAPPOINTMENT",e.getErrCode()+e.getErrMsg());
        }
    }

    /**
     * Receives the parsed friend application page, or null when the response was unsuccessful or
     * the request could not be started.
     */
    public interface FriendApplyListReqCallBack{
        void friendApplyListReqCallBack(FriendApplyListBean friendApplyList);
    }

    /**
     * Receives true only when the agree request completed successfully; false covers both server
     * failure and a request that threw before sending.
     */
    public interface AgreeFriendApplyCallBack{
        void agreeFriendApplyCallBack(boolean agreeFriendApply);
    }

    /**
     * Receives one flag for the whole batch removal.
     */
    public interface DeleteFriendApplyCallBack{
        void deleteFriendApplyCallBack(boolean deleteFriendApply);
    }

    /**
     * Receives whether the contact request succeeded.
     */
    public interface AddContactCallBack{
        void addContactCallBack(boolean addContact);
    }

    /**
     * Shared by the admin, template, team and full-chat list requests. It receives null on any
     * failure.
     */
    public interface GroupApplyListReqCallBack{
        void groupApplyListReqCallBack(GroupApplyListBean groupApplyList);
    }

    /**
     * Receives the success flag together with the response status, or 10000 when there was no
     * response bean or the request threw.
     */
    public interface HandleApplyCallBack{
        void handleApplyCallBack(boolean handleApply, int status);
    }

    /**
     * Shared by all three group-level removal methods.
     */
    public interface  DeleteApplyCallBack{
        void deleteApplyCallBack(boolean deleteApply);
    }
}
