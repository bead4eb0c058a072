/*
 * Wraps each cloud-drive server operation in a blocking method on one lazily created shared
 * instance, meant to be called from worker threads. Every request method follows the same path: it
 * checks for a main-thread call and for a network connection, builds a request bean with its
 * Builder, POSTs it as JSON through XZPostBuilder.syncRequest, and then reads the status from the
 * returned ReponseBean. In most methods, status 0 yields a response bean, while a caught
 * XZHTTPException, a missing result or another status yields null or an empty value. showToast
 * turns known error codes into messages on MainActivity. The listing, detail and preview calls
 * also write into McloudFileCacheManage, stamped with getCurrentServerTime.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile.ShareList;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.McloudFileCacheManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.FileIDListBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudAllGroupListReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudCreateFileReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudCreateFolderReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudCreateShareFolderReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudDeleteFolderOrFileReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudDeleteShareFolderReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudFileDetailReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudFileDownLoadURLReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudFileListReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudFileOrFolderShareReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudFilePreViewReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudIsFileExistReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudMoveFolderOrFileReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudProjectGroupFileAndFolderListReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudProjectPermissionUpdateReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudReNameFileReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudReNameFolderReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudSendShareFileToSomebodyReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudShareInfoReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudShareListReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudSharePermissionReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudSharePermissionUpdateReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudShareSaveReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudUpdateFileReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.McloudViewFolderReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.SystemLogInfoUpladReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudAllGroupListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateShareFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudDeleteFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileDetailRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileDownLoadURLRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileOrFolderShareRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFilePreViewRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudIsFileExistRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudMoveFolderOrFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudProjectGroupFileAndFolderListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudProjectPermissionUpdateRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudReNameFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudReNameFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudSendShareFileToSomeBodyRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudShareInfoRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudShareListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudSharePermissionRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudSharePermissionUpdateRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudShareSaveRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudUpdateFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudViewFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.SystemLogInfoUploadRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.McloudConstant;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.McloudException;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 功能描述：迈盘请求管理类（提供迈盘的数据服务）
 * 功能说明：迈盘网络请求为同步请求，不应在主线程调用
 */
public class McloudRequestManage {
    //======================================单例实现===========================================================
    private volatile static McloudRequestManage instance;

    /**
     * Double-checked locking. The first null test lets later calls skip the lock, and the second
     * test inside the lock stops two threads that both saw null from each building an instance.
     * Because the field is volatile, a thread that skips the lock sees a fully constructed object.
     */
    public static McloudRequestManage getInstance() {
        if (instance == null) {
            synchronized (McloudRequestManage.class) {
                if (instance == null) {
                    instance = new McloudRequestManage();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get the object. The class has no instance fields,
     * so the shared instance carries no state from one request to the next, and methods may run
     * concurrently on different threads without sharing data here.
     */
    private McloudRequestManage() {

    }

    //======================================实现====================================================

    /**
     * 功能描述：请求指定群组的文件列表
     * 参数说明：
     *
     * @param activityContext
     * @param groupIDList     请求的群组ID列表
     * @param clientID        当前用户的ClientID
     * @return 获取目录列表的请求结果请求体
     */
    public McloudFileListRepBean getPageFileAndFolderList(Context activityContext, ArrayList<String> groupIDList, String clientID) {
        //没有网络连接处理
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            // With no network, the toast is posted but execution still falls through to the
            // request. If syncRequest then throws XZHTTPException, the exception is caught below,
            // repon stays null and the method returns null.
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        //网络线程处理
        mainThreadErrorCheck();
        //构建请求体
        McloudFileListReqBean mcloudFileListReqBean = new McloudFileListReqBean.Builder()
                .withClientID(clientID).withGroupIDList(groupIDList).build();

        //解析请求体
        GsonUtils.toJson(mcloudFileListReqBean);

        // This Type is handed to syncRequest to describe how the reply's result should be decoded.
        // This method uses the single-entity form built from McloudFileListRepBean. Other methods
        // here use list forms instead, and their handling of the result differs accordingly.
        Type postBeanType = JSONResponseHandler.makeSubEntityType(McloudFileListRepBean.class);
        McloudFileListRepBean repBean = null;
        ReponseBean repon = null;
        try {
            // Blocking POST to the relative path mclound/info with the request bean as the JSON
            // body. The calling thread waits for the reply, which is why the class comment forbids
            // the main thread.
            repon = new XZPostBuilder()
                    .addRequestURL("mclound/info")
                    .addJsonData(mcloudFileListReqBean)
                    .addTag(activityContext)
                    .syncRequest(postBeanType);

        } catch (XZHTTPException e) {
            // A failed request is only printed. repon stays null, the block below is skipped, and
            // the method returns null without a status toast.
            e.printStackTrace();

        }

        if (null != repon) {
            Object postRepObj = repon.getResultObject();
            // The status is read before the null test of the result so the toast on the next line
            // can still report an error code.
            int status = repon.getStatus();
            // Here the toast is shown before the result object is tested, so a known error code
            // produces a message even when the result is null. Methods such as creatFolder test
            // the result first and stay silent in that case.
            showToast(status);
            if (postRepObj == null) {
                return null;
            }
            // Only status 0 counts as success. Any other code leaves repBean null after the toast
            // above has shown a message for known codes.
            if (status == 0) {
                // The result object is serialized once, and that one string feeds both the cache
                // write and the parse into McloudFileListRepBean. The cached copy and the returned
                // bean therefore always come from the same text. The serialized request is passed
                // as the second cache argument, alongside the current server time.
                String mcloudFileListJson = GsonUtils.toJson(postRepObj);
                //保存文件列表数据
                McloudFileCacheManage.getInstance().saveFileListCache("mclound/info", GsonUtils.toJson(mcloudFileListReqBean), mcloudFileListJson, getCurrentServerTime());
                repBean = GsonUtils.parseJson(mcloudFileListJson, McloudFileListRepBean.class);
            }
        }
        // Returns null on a caught exception, a null result object or a non-zero status. A bean is
        // returned only for status 0 with a result.
        return repBean;
    }

    /**
     * 功能描述：新建文件夹请求
     * 参数说明 ：
     *
     * @param activityContext
     * @param path            相对路径
     * @param userID          用户的ClientID
     * @param folderName      要创建的文件夹名字
     * @param groupID         文件所在群组的ID
     * @param folderType      文件夹的类型
     * @param overWrite       是否覆盖
     * @param rootFolderID    用户的根目录
     * @return 创建文件夹返回结构体
     */
    public McloudCreateFolderRepBean creatFolder(Context activityContext, String path, String userID, String folderName, String groupID, int folderType, int overWrite, String rootFolderID) {

        // Unlike getPageFileAndFolderList, the main-thread check runs before the network check
        // here. Both only report a problem; neither stops the call.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }


        //请求体
        McloudCreateFolderReqBean mcloudCreateFolderReqBean = new McloudCreateFolderReqBean.Builder().withClientID(userID).withFolderName(folderName)
                .withFolderType(folderType).withOverWrite(overWrite).withPath(path).withGroupID(groupID).withRootFolderID(rootFolderID).build();

        // Single-entity response Type, so the result is decoded as one
        // McloudCreateFolderRepBean-shaped object before the JSON round trip below.
        Type postBeanType = JSONResponseHandler.makeSubEntityType(McloudCreateFolderRepBean.class);
        McloudCreateFolderRepBean repBean = null;
        ReponseBean repon = null;
        try {
            // The builder receives every caller argument unchanged. This method does no
            // validation, so empty names, null paths or out-of-range folderType and overWrite
            // values reach the server as given.
            repon = new XZPostBuilder()
                    .addRequestURL("mclound/folder/create")
                    .addJsonData(mcloudCreateFolderReqBean)
                    .addTag(activityContext)
                    .syncRequest(postBeanType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (null != repon) {
            Object postRepObj = repon.getResultObject();
            // A null result object returns null before the status is even read. No toast appears
            // for a reply that carries no result, whatever its status code.
            if (postRepObj == null) {
                return null;
            }

            int status = repon.getStatus();
            showToast(status);
            if (status == 0) {
                // JSON round trip: the result object that syncRequest produced is serialized and
                // parsed again as McloudCreateFolderRepBean. The caller receives an instance of
                // that class rather than whatever object the HTTP layer stored.
                repBean = GsonUtils.parseJson(GsonUtils.toJson(postRepObj), McloudCreateFolderRepBean.class);
            }
        }
        return repBean;
    }

    /**
     * 功能描述：查看文件列表接口
     * 参数说明：
     *
     * @param path           文件夹路径
     * @param clientID       当前用户的ClientID
     * @param by             排序方向
     * @param folderType     文件夹类型
     * @param count          每页数量
     * @param order          排序字段
     * @param page           页码
     * @param rootFolderID   根目录ID
     * @param groupID        群组ID
     * @return 返回类型
     */
    public McloudViewFolderRepBean viewFolder(Context activityContext, String path, String clientID, int by, int folderType, int count, int order, int page, String rootFolderID, String groupID) {

        // No range checks are made on page, count, order or by. Whatever the caller passes,
        // including zero or negative values, goes into the request body as is, and the server
        // decides what it means.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }

        //请求体
        McloudViewFolderReqBean mcloudViewFolderReqBean = new McloudViewFolderReqBean.Builder().withClientID(clientID).withFolderType(folderType)
                .withBy(by).withCount(count).withOrder(order).withPage(page).withPath(path).withGroupID(groupID).withRootFolderID(rootFolderID).build();

        // The serialized request logged here is the same text later passed to saveFileListCache,
        // so the log line can be matched to the cache entry it produces.
        XLog.e("查看文件夹详情的请求数据体：" + GsonUtils.toJson(mcloudViewFolderReqBean));

        Type postBeanType = JSONResponseHandler.makeSubEntityType(McloudViewFolderRepBean.class);
        McloudViewFolderRepBean repBean = null;
        ReponseBean repon = null;

        try {
            repon = new XZPostBuilder()
                    .addRequestURL("mclound/folder/list")
                    .addJsonData(mcloudViewFolderReqBean)
                    .addTag(activityContext)
                    .syncRequest(postBeanType);
        } catch (XZHTTPException e) {
            e.printStackTrace();

        }

        if (null != repon) {

            Object postRepObj = repon.getResultObject();
            int status = repon.getStatus();
            // As in getPageFileAndFolderList, the toast comes before any test of the result
            // object, so error codes are always reported once a response exists.
            showToast(status);

            // The null test sits inside the success branch. A null result with a non-zero status
            // is not returned early; it falls through with repBean still null, so both paths end
            // in null.
            if (status == 0) {

                if (postRepObj == null) {
                    return null;
                }
                // The listing is cached under the same mclound/info label that
                // getPageFileAndFolderList uses, even though this request goes to
                // mclound/folder/list. Only the serialized request passed as the second argument
                // tells the two kinds of entries apart.
                String mcloudViewFolderJson = GsonUtils.toJson(postRepObj);

                XLog.i("返回JSon" + mcloudViewFolderJson);
                XLog.i("返回码" + status);
                XLog.i("返回码" + repon.getInfo());
                //保存文件列表数据
                McloudFileCacheManage.getInstance().saveFileListCache("mclound/info", GsonUtils.toJson(mcloudViewFolderReqBean), mcloudViewFolderJson, getCurrentServerTime());
                repBean = GsonUtils.parseJson(mcloudViewFolderJson, McloudViewFolderRepBean.class);

            }
        }
        return repBean;
    }

    /**
     * 功能描述：删除文件夹或文件请求
     * 参数说明：
     *
     * @param activityContext
     * @param relativePath
     * @param clientID
     * @param folderType
     * @param groupID
     * @param RootFolderID
     * @param delFileIDs
     * @param delFolderIDs
     * @return 成功时返回结果对象，否则为null
     */
    public McloudDeleteFolderRepBean deleteFolderOrFile(Context activityContext, String relativePath, String clientID, int folderType, String groupID, String RootFolderID, ArrayList<String> delFileIDs, ArrayList<String> delFolderIDs) {
        // Both ID lists go into one request, so files and folders can be deleted together in one
        // call. Null or empty lists are passed to the builder unchanged.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }

        McloudDeleteFolderOrFileReqBean mcloudDeleteFolderReqBean = new McloudDeleteFolderOrFileReqBean.Builder().withRootFolderID(RootFolderID).withFolderType(folderType)
                .withClientID(clientID).withDelFileIDs(delFileIDs).withDelFolderIDs(delFolderIDs).withGroupID(groupID).withPath(relativePath).build();

        XLog.i(GsonUtils.toJson(mcloudDeleteFolderReqBean));

        // Uses the list-style response Type rather than the single-entity one used by most methods
        // here. The body is never parsed below, so only the status decides the outcome.
        Type postBeanTY = JSONResponseHandler.makeListSuperEntityTypeWithClass(McloudDeleteFolderRepBean.class);
        McloudDeleteFolderRepBean deleteFolderReq = null;
        ReponseBean delFoderReponBean = null;
        try {
            delFoderReponBean = new XZPostBuilder()
                    .addRequestURL("mclound/del")
                    .addJsonData(mcloudDeleteFolderReqBean)
                    .addTag(activityContext)
                    .syncRequest(postBeanTY);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (delFoderReponBean != null) {
            int status = delFoderReponBean.getStatus();
            showToast(status);
            delFoderReponBean.getResultObject();
            // Success is signalled by a fresh, empty McloudDeleteFolderRepBean, not by data from
            // the reply. Callers should only test for non-null, because the bean carries nothing
            // from the server.
            if (status == 0) {
                deleteFolderReq = new McloudDeleteFolderRepBean();
            }

        }
        // Null covers every failure alike: a caught exception, no response, or a non-zero status.
        return deleteFolderReq;
    }

    /**
     * 功能描述：移动文件夹或者文件请求
     * 参数说明：
     *
     * @param activityContext
     * @param groupID
     * @param relativePath
     * @param clientId
     * @param folderType
     * @param rootFolderId
     * @param toFatherPath
     * @param fileIdList
     * @param folderIdList
     * @return 成功时返回结果对象，否则为null
     */
    public McloudMoveFolderOrFileRepBean moveFolderOrFile(Context activityContext, String groupID, String relativePath, String clientId, int folderType, String rootFolderId, String toFatherPath, ArrayList<String> fileIdList, ArrayList<String> folderIdList) {
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        // relativePath is sent as the source father path and toFatherPath as the destination. The
        // file and folder ID lists name the items to move from the first to the second, so they
        // should all live under relativePath.
        McloudMoveFolderOrFileReqBean mcloudMoveFolderOrFileReqBean = new McloudMoveFolderOrFileReqBean.Builder().withGroupID(groupID).withClientID(clientId).
                withFatherPath(relativePath).withFileIDList(fileIdList).withFolderIDList(folderIdList).withFolderType(folderType).withRootFolderID(rootFolderId).
                withToFatherPath(toFatherPath).build();
        XLog.i(GsonUtils.toJson(mcloudMoveFolderOrFileReqBean));

        // Single-entity Type, although the result is never decoded into the bean below. As with
        // deletion, only the status is used.
        Type mcloudmFolderOrFileRepType = JSONResponseHandler.makeSubEntityType(McloudMoveFolderOrFileRepBean.class);
        McloudMoveFolderOrFileRepBean mcloudMoveFolderOrFileRepBean = null;
        ReponseBean mcloudMoveFolderOrFileRepReturnBean = null;
        try {
            mcloudMoveFolderOrFileRepReturnBean = new XZPostBuilder()
                    .addRequestURL("mclound/move")
                    .addJsonData(mcloudMoveFolderOrFileReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudmFolderOrFileRepType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (mcloudMoveFolderOrFileRepReturnBean != null) {
            int mcloudMoveFolderOrFileRepStatu = mcloudMoveFolderOrFileRepReturnBean.getStatus();
            showToast(mcloudMoveFolderOrFileRepStatu);
            // Status 0 returns a new empty bean, so a non-null return means the move succeeded but
            // carries no server data.
            if (mcloudMoveFolderOrFileRepStatu == 0) {
                mcloudMoveFolderOrFileRepBean = new McloudMoveFolderOrFileRepBean();
            }

        }


        return mcloudMoveFolderOrFileRepBean;
    }

    /**
     * 功能描述：根据md5判断文件是否已存在于服务器
     * 参数说明：
     *
     * @param activityContext
     * @param md5             文件的md5
     * @param clientID        当前用户的ClientID
     * @return 判断的结果
     */
    public McloudIsFileExistRepBean isFileExist(Context activityContext, String md5, String clientID) {

        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }

        // The request bean takes a list of hashes. Wrapping the one md5 in a one-element list
        // means each call checks exactly one file.
        ArrayList<String> md5list = new ArrayList<>();
        md5list.add(md5);
        McloudIsFileExistReqBean mcloudIsFileExistReqBean = new McloudIsFileExistReqBean.Builder().withClientID(clientID).withMd5list(md5list).build();

        Type postBeanType = JSONResponseHandler.makeSubEntityType(McloudIsFileExistRepBean.class);
        McloudIsFileExistRepBean mcloudIsFileExistSBean = null;
        ReponseBean reponseBean = null;

        try {

            reponseBean = new XZPostBuilder()
                    .addRequestURL("mclound/file/find")
                    .addJsonData(mcloudIsFileExistReqBean)
                    .addTag(activityContext)
                    .syncRequest(postBeanType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (null != reponseBean) {
            int status = reponseBean.getStatus();
            showToast(status);
            // Here the status is tested before the result, the reverse of creatFolder. A non-zero
            // status toasts and returns null without reading the result. Status 0 with a null
            // result returns null after the toast.
            if (status == 0) {
                Object postRepObj = reponseBean.getResultObject();
                if (postRepObj == null) {
                    return null;
                }
                mcloudIsFileExistSBean = GsonUtils.parseJson(GsonUtils.toJson(postRepObj), McloudIsFileExistRepBean.class);

            }

        }

        return mcloudIsFileExistSBean;

    }

    /**
     * 功能描述：创建新的文件
     * 参数说明：传参参数是用户选择的文件的详细信息以及所有者的相关信息
     *
     * @param activityContext
     * @param fileName        文件的名字
     * @param fileSize        文件大小
     * @param userID          文件的所有者
     * @param folderType      文件夹的类型
     * @param folderID        存放的文件夹
     * @param rootFolderID    用户的根目录
     * @param md5             文件的md5
     * @param overWrite       是否覆盖
     * @param path            真实路径
     * @param fsMetaID        文件的fsMetaID
     * @param suffix          文件后缀
     * @param groupID         群组ID
     * @param shadowType
     * @param assistantFile
     * @return
     */
    public McloudCreateFileRepBean createFile(Context activityContext, String fileName, double fileSize,
                                              String userID, int folderType, String folderID,
                                              String rootFolderID, String md5, int overWrite, String path,
                                              String fsMetaID, String suffix, String groupID, int shadowType,
                                              int assistantFile) {

        // fileSize arrives as a double here, while upDateFile takes a long. Every argument is
        // copied into the request bean unchanged, including shadowType and assistantFile, which
        // this method does not interpret.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }

        //构建请求体
        McloudCreateFileReqBean mcloudCreateFileReqBean = new McloudCreateFileReqBean.Builder()
                .withClientID(userID).withFileName(fileName).withFileSize(fileSize).
                        withMd5(md5).withFolderID(folderID).withFolderType(folderType).
                        withFsMetaID(fsMetaID).withOverWrite(overWrite)
                .withRealPath(path).withGroupID(groupID).withRootFolderID(rootFolderID).
                        withSuffix(suffix).withShadowType(shadowType).withAssistantFile(assistantFile).build();
        // The request body is logged under a fixed caption before sending, for matching uploads
        // against server logs.
        XLog.i("URL_MCLOUD_CREATE_FILE:" + GsonUtils.toJson(mcloudCreateFileReqBean));

        Type postBeanType = JSONResponseHandler.makeSubEntityType(McloudCreateFileRepBean.class);
        McloudCreateFileRepBean mcloudCreateFileRepBean = null;
        ReponseBean reponseBean = null;

        try {
            reponseBean = new XZPostBuilder()
                    .addRequestURL("mclound/file/create")
                    .addJsonData(mcloudCreateFileReqBean)
                    .addTag(activityContext)
                    .syncRequest(postBeanType);
        } catch (
                XZHTTPException e
                ) {
            e.printStackTrace();

        }

        if (reponseBean != null) {
            int status = reponseBean.getStatus();
            showToast(status);
            // Only on status 0 is the result object read. A null result returns null, which
            // callers cannot tell apart from a failed request.
            if (status == 0) {
                Object mcloudCreateFileRepObj = reponseBean.getResultObject();
                if (mcloudCreateFileRepObj == null) {
                    return null;
                }
                // Usual JSON round trip from the stored result object into a new
                // McloudCreateFileRepBean.
                mcloudCreateFileRepBean = GsonUtils.parseJson(GsonUtils.toJson(mcloudCreateFileRepObj), McloudCreateFileRepBean.class);
                if (folderType == 4) {
                    SubGroupChatItem subGroupChatItem = OrgStrCacheManage.getInstance().getSubGroupChatItemInfo(groupID, userID, false);
                    String forkGroupID = "";
                    if (subGroupChatItem != null) {
                        forkGroupID = subGroupChatItem.getForkGroupID();
                    } else {
                        XLog.e("获取选人聊缓存数据失败");
                    }
                }
            }
        }

        return mcloudCreateFileRepBean;
    }

    /**
     * 功能描述：获取文件下载URL
     * 参数说明：
     *
     * @param activityContext
     * @param userID          当前用户的ClientID
     * @param fileIDListBeans 批量查询文件下载URL信息
     * @return
     */
    public McloudFileDownLoadURLRepBean getFileDownloadURL(Context activityContext, String userID, ArrayList<FileIDListBean> fileIDListBeans) {
        // Batch lookup: all FileIDListBean entries go out in one request, and the reply is parsed
        // as a single McloudFileDownLoadURLRepBean covering the whole batch.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudFileDownLoadURLReqBean mcloudFileDownLoadURLReqBean = new McloudFileDownLoadURLReqBean.Builder().withClientID(userID).withFileIDList(fileIDListBeans).build();

        XLog.i(GsonUtils.toJson(mcloudFileDownLoadURLReqBean));

        Type downloadInfoType = JSONResponseHandler.makeSubEntityType(McloudFileDownLoadURLRepBean.class);
        McloudFileDownLoadURLRepBean mcloudFileDownLoadURLRepBean = null;
        ReponseBean downloadReponseBean = null;
        try {
            downloadReponseBean = new XZPostBuilder()
                    .addRequestURL("mclound/file/download")
                    .addJsonData(mcloudFileDownLoadURLReqBean)
                    .addTag(activityContext)
                    .syncRequest(downloadInfoType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (downloadReponseBean != null) {
            Object downLoadInfoObj = downloadReponseBean.getResultObject();
            // A missing result returns null before the status is read, so no toast is shown for
            // that case.
            if (downLoadInfoObj == null) {
                return null;
            }
            int mcloudFileDownLoadURLRepBeanStatus = downloadReponseBean.getStatus();
            showToast(mcloudFileDownLoadURLRepBeanStatus);
            if (mcloudFileDownLoadURLRepBeanStatus == 0) {
                mcloudFileDownLoadURLRepBean = GsonUtils.parseJson(GsonUtils.toJson(downLoadInfoObj), McloudFileDownLoadURLRepBean.class);
            }
        }
        return mcloudFileDownLoadURLRepBean;
    }

    /**
     * 功能描述：覆盖以前的文件 重新上传文件
     * 参数说明：
     *
     * @param activityContext clientID:用户的ClientID overWrite:是否覆盖 md5 文件的md5
     *                        path：文件的路径 fileId：文件的ID
     */
    public McloudUpdateFileRepBean upDateFile(Context activityContext, String clientID, String md5, String path, int overWrite, String fileID, String fileName,
                                              long fileSize, String folderID, String fsMetaID, String suffix, int folderType, String groupID) {
        // Main-thread and network checks as in every method here. The request targets an existing
        // fileID and carries the new md5, size, fsMetaID and overWrite flag, so a re-upload
        // replaces that file's content on the server.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudUpdateFileReqBean mcloudUpdateFileReqBean = new McloudUpdateFileReqBean.Builder().withClientID(clientID).withMd5(md5).withPath(path)
                .withOverWrite(overWrite).withFileID(fileID).withFileName(fileName).withFileSize(fileSize).withFolderID(folderID).withFolderType(folderType)
                .withfsMetaID(fsMetaID).withSuffix(suffix).build();

        // List-style response Type, yet the result is still converted into one
        // McloudUpdateFileRepBean by the JSON round trip below.
        Type postBeanType = JSONResponseHandler.makeListSuperEntityTypeWithClass(McloudUpdateFileRepBean.class);
        McloudUpdateFileRepBean updateFileRepBean = null;
        ReponseBean updateFileRepReponseBean = null;
        try {
            updateFileRepReponseBean = new XZPostBuilder()
                    .addRequestURL("mclound/file/update")
                    .addJsonData(mcloudUpdateFileReqBean)
                    .addTag(activityContext)
                    .syncRequest(postBeanType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (updateFileRepReponseBean != null) {
            Object updateFileRepReponseBeanObj = updateFileRepReponseBean.getResultObject();
            if (updateFileRepReponseBeanObj == null) {
                // A null result returns null before any toast or status check.
                return null;
            }
            int updateFileRepReponseBeanStatus = updateFileRepReponseBean.getStatus();
            showToast(updateFileRepReponseBeanStatus);
            if (updateFileRepReponseBeanStatus == 0) {
                updateFileRepBean = GsonUtils.parseJson(GsonUtils.toJson(updateFileRepReponseBeanObj), McloudUpdateFileRepBean.class);
                if (folderType == 4) {
                    SubGroupChatItem subGroupChatItem = OrgStrCacheManage.getInstance().getSubGroupChatItemInfo(groupID, clientID, false);
                    String forkGroupID = "";
                    if (subGroupChatItem != null) {
                        forkGroupID = subGroupChatItem.getForkGroupID();
                    } else {
                        XLog.e("获取选人聊缓存数据失败");
                    }
                }
            }

        }
        return updateFileRepBean;
    }

    /**
     * 功能描述：查看文件详情
     * 参数说明：
     *
     * @param fileIDListBeanList 批量文件FileID查询
     * @param groupID            群组ID
     * @param type               文件夹类型，为4时通过选人聊缓存获取forkGroupID
     */
    public McloudFileDetailRepBean getFileDetail(Context activityContext, String clientID,
                                                 ArrayList<FileIDListBean> fileIDListBeanList, String groupID,
                                                 int type) {
        // Sends a batch of file IDs, but the code below keeps only one McloudFileDetailRepBean and
        // records that single file in the recent-files cache.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }

        McloudFileDetailReqBean mcloudFileDetailReqBean = new McloudFileDetailReqBean.Builder().withClientID(clientID).withFileIDList(fileIDListBeanList).build();
        // The list-style Type makes the result serialize as a JSON array, which is why the
        // brackets are stripped before parsing.
        Type fileListMessageType = JSONResponseHandler.makeListSuperEntityTypeWithClass(McloudFileDetailRepBean.class);
        McloudFileDetailRepBean fileDetailRepBean = null;
        ReponseBean reponseBean = null;
        try {
            reponseBean = new XZPostBuilder()
                    .addRequestURL("mclound/file/info")
                    .addJsonData(mcloudFileDetailReqBean)
                    .addTag(activityContext)
                    .syncRequest(fileListMessageType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (reponseBean != null) {
            Object fileListMessageObj = reponseBean.getResultObject();
            if (fileListMessageObj == null) {
                return null;
            }
            int status = reponseBean.getStatus();
            showToast(status);
            if (status == 0) {
                String jsonStr = GsonUtils.toJson(fileListMessageObj);

                // Removing the first and last characters turns a one-element array such as [{...}]
                // into the bare object {...}, which parseJson can read as one bean. Text that does
                // not both start with [ and end with ] is left as it is.
                if (jsonStr.startsWith("[") && jsonStr.endsWith("]")) {
                    jsonStr = jsonStr.substring(1, jsonStr.length() - 1);
                }
                if (jsonStr != null) {

                    // Any occurrence of the four letters null anywhere in the text, whether a JSON
                    // null value or part of a string value, makes the method return null without
                    // parsing or caching.
                    if (jsonStr.contains("null")) {
                        return null;
                    }

                    fileDetailRepBean = GsonUtils.parseJson(jsonStr, McloudFileDetailRepBean.class);
                    // forkGroupID defaults to groupID. For type 4 it is replaced by the fork group
                    // ID from the organization cache, or by an empty string when that cache has no
                    // SubGroupChatItem for this group and client. In that case the failure is
                    // logged.
                    String forkGroupID = groupID;
                    if (type == 4) {
                        SubGroupChatItem subGroupChatItem = OrgStrCacheManage.getInstance().getSubGroupChatItemInfo(groupID, clientID, false);
                        forkGroupID = "";
                        if (subGroupChatItem != null) {
                            forkGroupID = subGroupChatItem.getForkGroupID();
                        } else {
                            XLog.e("获取选人聊缓存数据失败");
                        }
                    }
                    // The recent-files entry is built from the parsed bean's own fields plus the
                    // current server time and the resolved forkGroupID. A null parse result skips
                    // the cache write and is returned as null.
                    if (fileDetailRepBean != null) {
                        McloudFileCacheManage.getInstance().saveRecentCache(fileDetailRepBean.getfsMetaID(),
                                fileDetailRepBean.getFileID(), fileDetailRepBean.getPath(),
                                fileDetailRepBean.getFolderID(), fileDetailRepBean.getFileName(), getCurrentServerTime(),
                                fileDetailRepBean.getFileSize(), forkGroupID);
                    }
                }
            }
        }

        return fileDetailRepBean;


    }

    /**
     * 功能描述：查看单个文件详情（获取预览URL）
     * 参数说明：
     * @param activityContext clientID:用户的ClientID
     * fileID 文件的FileID
     */
    public McloudFilePreViewRepBean previewFileDetail(Context activityContext, String clientID, String fsMetaID, String fileID, String
            folderID, String path, String fileName, double fileSize, String groupID, int type) {
        // Only clientID, fileID and folderID go into the request. fsMetaID, path, fileName,
        // fileSize, groupID and type are used only to refresh the recent-files cache after a
        // successful preview.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudFilePreViewReqBean mcloudFilePreViewReqBean = new McloudFilePreViewReqBean.Builder().withClientID(clientID).withFileID(fileID).withFolderID(folderID).build();
        Type postBeanType = JSONResponseHandler.makeSubEntityType(McloudFilePreViewRepBean.class);
        McloudFilePreViewRepBean mcloudFilePreViewRepBean = null;
        ReponseBean reponseBean = null;
        try {
            reponseBean = new XZPostBuilder()
                    .addRequestURL("mclound/file/preview")
                    .addJsonData(mcloudFilePreViewReqBean)
                    .addTag(activityContext)
                    .syncRequest(postBeanType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }


        if (reponseBean != null) {
            Object reponseBeanObj = reponseBean.getResultObject();

            // A null result returns null before the status toast and before any cache change, so
            // the recent entry stays untouched.
            if (reponseBeanObj == null) {
                return null;
            }
            int status = reponseBean.getStatus();
            showToast(status);
            if (status == 0) {
                mcloudFilePreViewRepBean = GsonUtils.parseJson(GsonUtils.toJson(reponseBeanObj), McloudFilePreViewRepBean.class);
                // The existing recent entry for this fsMetaID and fileID is deleted first, and a
                // new one is saved below with the current server time. This refreshes the file's
                // position in the recent list instead of keeping its older timestamp.
                McloudFileCacheManage.getInstance().deleteRecentCache(fsMetaID, fileID);
                String forkGroupID = groupID;
                // Same fork-group resolution as getFileDetail: groupID by default, and for type 4
                // the cached fork group ID, or an empty string when no cached item exists.
                if (type == 4) {
                    SubGroupChatItem subGroupChatItem = OrgStrCacheManage.getInstance().getSubGroupChatItemInfo(groupID, clientID, false);
                    forkGroupID = "";
                    if (subGroupChatItem != null) {
                        forkGroupID = subGroupChatItem.getForkGroupID();
                    } else {
                        XLog.e("获取选人聊缓存数据失败");
                    }
                }
                // The cached fields come from the caller's arguments, not from the preview reply.
                // They must describe the same file as fileID, or the recent list will show
                // mismatched data.
                McloudFileCacheManage.getInstance().saveRecentCache(fsMetaID, fileID, path, folderID, fileName, getCurrentServerTime(), fileSize, forkGroupID);
            }

        }

        return mcloudFilePreViewRepBean;
    }

    /**
     * 功能描述：发起文件或文件夹分享
     * 参数说明：
     * @param activityContext clientID:用户的CLientID
     * folderID 要分享的文件夹的ID
     * shareName 要分享的文件夹的名称
     * path 要分享文件夹的路径
     */
    public McloudFileOrFolderShareRepBean fileOrFolderShare (Context activityContext ,String clientID,String fileID,String
            folderID,String path,String shareName,int isDir){
        // isDir is sent as given, alongside both fileID and folderID. This method does not choose
        // between the two IDs; the server reads them according to the flag.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudFileOrFolderShareReqBean mcloudShareReqBean = new McloudFileOrFolderShareReqBean.Builder()
                .withClientID(clientID).withFileID(fileID) .withFolderID(folderID).withIsDir(isDir)
                .withPath(path).withShareName(shareName).build();
        XLog.i(GsonUtils.toJson(mcloudShareReqBean));
        Type shareRepType = JSONResponseHandler.makeSubEntityType(McloudFileOrFolderShareRepBean.class);
        McloudFileOrFolderShareRepBean mcloudFileOrFolderShareRepBean=null;
        ReponseBean mcloudShareRepReponseBean =null ;
        try {
            mcloudShareRepReponseBean = new XZPostBuilder().
                    addRequestURL("mclound/share/create")
                    .addJsonData(mcloudShareReqBean)
                    .addTag(activityContext)
                    .syncRequest(shareRepType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (mcloudShareRepReponseBean!=null){
            int mcloudShareRepBeanStatu=mcloudShareRepReponseBean.getStatus();
            // The toast is shown before the null test of the result, so a known error code is
            // reported even when no result came back.
            showToast(mcloudShareRepBeanStatu);
            Object mcloudShareRep=mcloudShareRepReponseBean.getResultObject();
            if (mcloudShareRep==null){
                return null;
            }
            // Status 0 with a result is parsed into McloudFileOrFolderShareRepBean. Any other
            // status leaves the bean null.
            if (mcloudShareRepBeanStatu==0){
                mcloudFileOrFolderShareRepBean=GsonUtils.parseJson(GsonUtils.toJson(mcloudShareRep),McloudFileOrFolderShareRepBean.class);
            }

        }

        return mcloudFileOrFolderShareRepBean;
    }

    /**
     * 功能描述：查看分享详情
     * 参数说明：
     * @param activityContext
     * clientID:用户的ClientID
     * shareID:文件的ShareID
     */
    public McloudShareInfoRepBean shareInfo(Context activityContext,String clientID,String shareID){
        // Same guard and request pattern as the other share calls. The only inputs are clientID
        // and shareID.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
       McloudShareInfoReqBean mcloudShareReqBean=new McloudShareInfoReqBean.Builder()
               .withClientID(clientID).withShareID(shareID).build();
        // List-style Type, but the result is still parsed as one McloudShareInfoRepBean through
        // the JSON round trip below.
        Type shareInfoType=JSONResponseHandler.makeListSuperEntityTypeWithClass(McloudShareInfoRepBean.class);
        McloudShareInfoRepBean mcloudShareInfoRep=null;
        ReponseBean mcloudShareInfoRepReponseBean=null;
        try {
            mcloudShareInfoRepReponseBean=new XZPostBuilder()
                    .addRequestURL("mclound/share/info")
                    .addJsonData(mcloudShareReqBean)
                    .addTag(activityContext)
                    .syncRequest(shareInfoType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (mcloudShareInfoRepReponseBean!=null){
            Object mcloudShariRepObj=mcloudShareInfoRepReponseBean.getResultObject();
            if (mcloudShariRepObj==null){
                // A null result returns early without a toast. The status is only consulted when a
                // result exists.
                return null;
            }
            int mcloudShareInfoRepBeanStatu=mcloudShareInfoRepReponseBean.getStatus();
            showToast(mcloudShareInfoRepBeanStatu);

            if (mcloudShareInfoRepBeanStatu==0){
                mcloudShareInfoRep=GsonUtils.parseJson(GsonUtils.toJson(mcloudShariRepObj),McloudShareInfoRepBean.class);
            }

        }

        return mcloudShareInfoRep;

    }
    /**
     * 功能描述：保存已经分享的文件
     * 参数说明：
     * @param activityContext 上下文
     * clientID:用户的ClientID
     * shareID:文件的ShareID
     */
    public McloudShareSaveRepBean shareSave(Context activityContext,String clientID,String shareID){
        // Saves the share identified by shareID into the client's own space, as the doc describes.
        // The reply goes through the same checks as shareInfo: result first, then status.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudShareSaveReqBean mcloudShareSaveReqBean=new McloudShareSaveReqBean.Builder()
                .withClientID(clientID).withShareID(shareID).build();

        Type shareSaveRepType=JSONResponseHandler.makeListSuperEntityTypeWithClass(McloudShareSaveRepBean.class);
        McloudShareSaveRepBean mcloudShareSaveRepBean=null;
        ReponseBean mcloudShareSaveReponseBean=null;

        try {
            mcloudShareSaveReponseBean=new XZPostBuilder()
                    .addRequestURL("mclound/share/save")
                    .addJsonData(mcloudShareSaveReqBean)
                    .addTag(activityContext)
                    .syncRequest(shareSaveRepType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (mcloudShareSaveReponseBean!=null){
            Object mcloudShareSaveRepObj=mcloudShareSaveReponseBean.getResultObject();
            if (mcloudShareSaveRepObj==null){
                return null;
            }
            int mcloudShareSaveRepStatu=mcloudShareSaveReponseBean.getStatus();
            showToast(mcloudShareSaveRepStatu);
            if (mcloudShareSaveRepStatu==0){
                // On status 0 the result is round-tripped into McloudShareSaveRepBean; otherwise
                // the method returns null.
                mcloudShareSaveRepBean=GsonUtils.parseJson(GsonUtils.toJson(mcloudShareSaveRepObj),McloudShareSaveRepBean.class);
            }

        }
        return mcloudShareSaveRepBean;
    }

    /**
     * 功能描述：获取分享列表
     * 参数说明：
     * @param activityContext 上下文
     * clientID:用户的ClientID
     */
    public ArrayList<ShareList> shareList(Context activityContext, String clientID){
        // Unlike the other methods, this one returns a list of UI-ready ShareList wrappers rather
        // than a response bean.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudShareListReqBean mcloudShareListReqBean= new McloudShareListReqBean.Builder().withClientID(clientID).build();
        // The list-entity Type makes syncRequest's result a list, which the code below casts
        // directly instead of round-tripping through JSON.
        Type mcloudShareListRepBeanType=JSONResponseHandler.makeListSubEntityTypeWithClass(McloudShareListRepBean.class);
        ReponseBean mcloudShareListRepBeanReponseBean=null;

        try {
            mcloudShareListRepBeanReponseBean=new XZPostBuilder()
                    .addRequestURL("mclound/share/list")
                    .addJsonData(mcloudShareListReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudShareListRepBeanType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (mcloudShareListRepBeanReponseBean!=null){
            int mcloudShareListRepBeanReponseBeanStatu=mcloudShareListRepBeanReponseBean.getStatus();
            // The result object is cast straight to an ArrayList. A result of any other runtime
            // type would throw ClassCastException here, and that exception is not caught.
            ArrayList<McloudShareListRepBean> mcloudShareListRepBeenList= (ArrayList<McloudShareListRepBean>) mcloudShareListRepBeanReponseBean.getResultObject();
            // A null list returns before the toast, so no message is shown for a reply without a
            // result.
            if (mcloudShareListRepBeenList==null){
                return null;
            }
            ArrayList<ShareList>  shareLists=new ArrayList<>();
            showToast(mcloudShareListRepBeanReponseBeanStatu);
            if (mcloudShareListRepBeanReponseBeanStatu==0){
                // Each server entry is wrapped in its own ShareList with monthTag set to null. An
                // empty server list yields an empty, non-null list on status 0.
                for (McloudShareListRepBean mcloudShareListRepBean:mcloudShareListRepBeenList){
                    ShareList shareList=new ShareList();
                    shareList.setMcloudShareListRepBean(mcloudShareListRepBean);
                    shareList.setMonthTag(null);
                    shareLists.add(shareList);
                }
                return shareLists;
            }
        }


        // Reached on a caught exception, a missing response or a non-zero status. Only status 0
        // returns a list.
        return null;
    }

    /**
     * 功能描述：查看分享权限
     * 参数说明：
     * @param activityContext:上下文
     * clientID:当前用户的ClientID
     * shareID:分享文件夹的shareid
     */
    public McloudSharePermissionRepBean sharePermission(Context activityContext,String clientID,String shareID){
        // Reads the permission settings of one share. The flow matches sharePermissionUpdate, but
        // the reply is decoded as a single entity.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudSharePermissionReqBean mcloudSharePermissionReqBean=new McloudSharePermissionReqBean.Builder()
                .withClientID(clientID).withShareID(shareID).build();

        Type  mcloudSharePermisionReppType=JSONResponseHandler.makeSubEntityType(McloudSharePermissionRepBean.class);
        McloudSharePermissionRepBean mcloudSharePermissionRepBean=null;
        ReponseBean mcloudSharePermissionRepResponseBean=null;
        try {
            mcloudSharePermissionRepResponseBean=new XZPostBuilder()
                    .addRequestURL("mclound/share/permission/info")
                    .addJsonData(mcloudSharePermissionReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudSharePermisionReppType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (mcloudSharePermissionRepResponseBean!=null){
            Object mcloudSharePermissionRepObj=mcloudSharePermissionRepResponseBean.getResultObject();
            int mcloudSharePermissionRepStatu=mcloudSharePermissionRepResponseBean.getStatus();
            // The toast comes before the null test here, so error codes are reported even with a
            // null result.
            showToast(mcloudSharePermissionRepStatu);
            if (mcloudSharePermissionRepObj==null){
                return null;
            }
            if (mcloudSharePermissionRepStatu==0){
                mcloudSharePermissionRepBean=GsonUtils.parseJson(GsonUtils.toJson(mcloudSharePermissionRepObj),McloudSharePermissionRepBean.class);
            }

        }
        return mcloudSharePermissionRepBean;
    }
    /**
     * 功能描述：修改分享权限
     * 参数说明：
     * @param activityContext:上下文
     * clientID:当前用户的ClientID
     * shareID:分享文件夹的shareid
     */
    public McloudSharePermissionUpdateRepBean sharePermissionUpdate(Context activityContext, String clientID, String shareID,
                                                              ArrayList<String> addAdminList, ArrayList<String> addOnlyPreview,
                                                              ArrayList<String> addOnlyUpload, ArrayList<String> delAdminList,
                                                              ArrayList<String> delOnlyPreview, ArrayList<String> delOnlyUpload){
        // Six lists describe the change: admins, preview-only and upload-only members to add, and
        // the same three roles to remove. Each list goes to the builder as given; this method
        // neither merges them nor checks for overlap.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }

        McloudSharePermissionUpdateReqBean mcloudSharePermissionUpdateReqBean=new McloudSharePermissionUpdateReqBean.Builder()
                .withClientID(clientID).withShareID(shareID).withAddAdminList(addAdminList).withAddOnlyPreview(addOnlyPreview)
                .withAddOnlyUpload(addOnlyUpload).withDelAdminList(delAdminList).withDelOnlyPreview(delOnlyPreview).
                        withDelOnlyUpload(delOnlyUpload).build();
        Type mcloudSharePermissionUpdateRepType=JSONResponseHandler.makeListSuperEntityTypeWithClass(McloudSharePermissionUpdateRepBean.class);
        McloudSharePermissionUpdateRepBean mcloudSharePermissionUpdateRep=null;
        ReponseBean mcloudSharePermissionUpdateRepResponseBean=null;
        try {
             mcloudSharePermissionUpdateRepResponseBean=new XZPostBuilder()
                    .addRequestURL("mclound/share/permission/update")
                    .addJsonData(mcloudSharePermissionUpdateReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudSharePermissionUpdateRepType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (mcloudSharePermissionUpdateRepResponseBean!=null){
            Object mcloudSharePermissionUpdateRepBeanObj=mcloudSharePermissionUpdateRepResponseBean.getResultObject();
            // A null result returns null before any toast. Otherwise status 0 is round-tripped
            // into McloudSharePermissionUpdateRepBean.
            if (mcloudSharePermissionUpdateRepBeanObj==null){
                return null;
            }
            int mcloudSharePermissionUpdateRepBeanStatu=mcloudSharePermissionUpdateRepResponseBean.getStatus();
            showToast(mcloudSharePermissionUpdateRepBeanStatu);
            if (mcloudSharePermissionUpdateRepBeanStatu==0){
                mcloudSharePermissionUpdateRep=GsonUtils.parseJson(GsonUtils.toJson(mcloudSharePermissionUpdateRepBeanObj),McloudSharePermissionUpdateRepBean.class);
            }
        }
        return mcloudSharePermissionUpdateRep;

    }

    /**
     * 功能描述：查看项目群内文件夹
     * 参数说明：
     * @param activityContext 上下文
     * clientID:用户的ClientID
     * groupID:查看某个群内群内文件夹的信息
     */
    public McloudProjectGroupFileAndFolderListRepBean getProjectGroupFileAndFolderList (Context activityContext ,String clientID,String groupID){
        // Fetches the folders of one project group for clientID and decodes the reply as a single
        // McloudProjectGroupFileAndFolderListRepBean.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudProjectGroupFileAndFolderListReqBean mcloudProjectGroupFileAndFolderListReqBean=new
                McloudProjectGroupFileAndFolderListReqBean.Builder().withClientID(clientID).withGroupID(groupID).build();

        Type mcloudProjectGroupFileAndFolderListRepType=JSONResponseHandler.makeSubEntityType(McloudProjectGroupFileAndFolderListRepBean.class);
        McloudProjectGroupFileAndFolderListRepBean mcloudProjectGroupFileAndFolderListRepBean=null;
        ReponseBean mcloudProjectGroupFileAndFolderListRepResponseBean=null;
        try {
            mcloudProjectGroupFileAndFolderListRepResponseBean=new XZPostBuilder()
                    .addRequestURL("mclound/group/list")
                    .addJsonData(mcloudProjectGroupFileAndFolderListReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudProjectGroupFileAndFolderListRepType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (mcloudProjectGroupFileAndFolderListRepResponseBean!=null){
            Object mcloudProjectGroupFileAndFolderListRepObj=mcloudProjectGroupFileAndFolderListRepResponseBean.getResultObject();
            // A null result returns early without a toast. Only status 0 produces a bean.
            if (mcloudProjectGroupFileAndFolderListRepObj==null){
                return null;
            }
            int mcloudProjectGroupFileAndFolderListRepStatu=mcloudProjectGroupFileAndFolderListRepResponseBean.getStatus();
            showToast(mcloudProjectGroupFileAndFolderListRepStatu);
            if (mcloudProjectGroupFileAndFolderListRepStatu==0){
                mcloudProjectGroupFileAndFolderListRepBean=GsonUtils.parseJson(GsonUtils.toJson
                        (mcloudProjectGroupFileAndFolderListRepObj),McloudProjectGroupFileAndFolderListRepBean.class);
            }
        }

        return mcloudProjectGroupFileAndFolderListRepBean;
    }

    /**
     * 功能描述：修改项目群权限设置
     * 参数说明：
     * @param activityContext 上下文
     * clientID:用户的ClientID
     * @param folderID
     * @param  readOnly 是否只读
     * @param  waterMark 水印设置
     */
    public McloudProjectPermissionUpdateRepBean projectGroupPermissionUpdate(Context activityContext , String clientID, String folderID, int readOnly, int  waterMark){
        // readOnly and waterMark are int flags sent unchanged with folderID. As in
        // deleteFolderOrFile, success returns an empty bean and the reply body is never read.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }


        McloudProjectPermissionUpdateReqBean mcloudProjectPermissionUpdateReqBean=new McloudProjectPermissionUpdateReqBean.Builder()
                .withClientID(clientID).withFolderID(folderID).withReadOnly(readOnly).withWaterMark(waterMark).build();

        Type mcloudProjectPermissionUpdateRepType=JSONResponseHandler.makeListSuperEntityTypeWithClass(McloudProjectGroupFileAndFolderListRepBean.class);
        McloudProjectPermissionUpdateRepBean mcloudProjectPermissionUpdateRepBean=null;
        ReponseBean mcloudProjectPermissionUpdateRepReponseBean=null;
        try {
            mcloudProjectPermissionUpdateRepReponseBean=new XZPostBuilder()
                    .addRequestURL("mclound/group/permission/update")
                    .addJsonData(mcloudProjectPermissionUpdateReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudProjectPermissionUpdateRepType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (mcloudProjectPermissionUpdateRepReponseBean!=null){
            int mcloudProjectPermissionUpdateRepStatu=mcloudProjectPermissionUpdateRepReponseBean.getStatus();
            showToast(mcloudProjectPermissionUpdateRepStatu);
            // A non-null return means only that the server answered with status 0. No permission
            // values come back to the caller.
            if (mcloudProjectPermissionUpdateRepStatu==0){
                mcloudProjectPermissionUpdateRepBean=new McloudProjectPermissionUpdateRepBean();
            }
        }

        return mcloudProjectPermissionUpdateRepBean;
    }

    /**
     * 功能描述：创建分享文件夹
     * 参数说明：上下文
     * clientID:当前用户的ClientID
     * shareName:分享文件夹的名字
     */

    public McloudCreateShareFolderRepBean createShareFolder(Context activityContext, String clientID, String shareName){
        // shareName is sent as the folder name of the new share folder. The reply is decoded as a
        // single entity and round-tripped into McloudCreateShareFolderRepBean on status 0.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudCreateShareFolderReqBean  mcloudCreateShareFolderReqBean=new McloudCreateShareFolderReqBean.Builder().
                withClientID(clientID).withFolderName(shareName).build();
        Type  mcloudCreateShareFolderRepType=JSONResponseHandler.makeSubEntityType(McloudCreateShareFolderRepBean.class);
        McloudCreateShareFolderRepBean mcloudCreateShareFolderRepBean=null;
        ReponseBean mcloudCreateShareFolderRepResponseBean=null;
        try {
            mcloudCreateShareFolderRepResponseBean=new XZPostBuilder()
                    .addRequestURL("mclound/share/create/folder")
                    .addJsonData(mcloudCreateShareFolderReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudCreateShareFolderRepType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (mcloudCreateShareFolderRepResponseBean!=null){
            Object mcloudCreateShareFolderRepObj=mcloudCreateShareFolderRepResponseBean.getResultObject();
            // A null result returns null before any toast. Only status 0 with a result gives a
            // bean.
            if (mcloudCreateShareFolderRepObj==null){
                return null;
            }
            int mcloudCreateShareFolderRepStatu=mcloudCreateShareFolderRepResponseBean.getStatus();
            showToast(mcloudCreateShareFolderRepStatu);

            if (mcloudCreateShareFolderRepStatu==0){
                mcloudCreateShareFolderRepBean=GsonUtils.parseJson(GsonUtils.toJson(mcloudCreateShareFolderRepObj),McloudCreateShareFolderRepBean.class);
            }
        }
        return mcloudCreateShareFolderRepBean;
    }

    /**
     * 功能描述：发送分享文件给指定用户
     * 参数说明：上下文
     * clientID:当前用户的ClientID
     * fileID:当前文件的ID
     */

    public McloudSendShareFileToSomeBodyRepBean sendShareFileToSB(Context activityContext, String clientID, String fileID){
        // Returns an empty bean on status 0 and null otherwise. The reply body is never read, so
        // the bean only marks success.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        McloudSendShareFileToSomebodyReqBean mcloudSendShareFileToSomebodyReqBean=new McloudSendShareFileToSomebodyReqBean.Builder().
                withClientID(clientID).withFileID(fileID).build();
        Type mcloudSendShareFileToSomeBodyRepType=JSONResponseHandler.makeSubEntityType(McloudSendShareFileToSomeBodyRepBean.class);
        McloudSendShareFileToSomeBodyRepBean mcloudSendShareFileToSomeBodyRepBean=null;
        ReponseBean mcloudSendShareFileToSomeBodyRepResponseBean=null;
        try {
            mcloudSendShareFileToSomeBodyRepResponseBean=new XZPostBuilder()
                    .addRequestURL("mclound/share/send/file")
                    .addJsonData(mcloudSendShareFileToSomebodyReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudSendShareFileToSomeBodyRepType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (mcloudSendShareFileToSomeBodyRepResponseBean!=null){
            int mcloudSendShareFileToSomeBodyRepStatu=mcloudSendShareFileToSomeBodyRepResponseBean.getStatus();
            showToast(mcloudSendShareFileToSomeBodyRepStatu);
            if (mcloudSendShareFileToSomeBodyRepStatu==0){

                mcloudSendShareFileToSomeBodyRepBean=new McloudSendShareFileToSomeBodyRepBean();
                return  mcloudSendShareFileToSomeBodyRepBean;

            }
        }
        return null;

    }

    /**
     * 功能描述：删除分享文件夹
     * 参数说明：上下文
     * clientID:当前用户的ClientID
     * shareID:分享文件夹的shareID
     */

    public McloudSendShareFileToSomeBodyRepBean deleteShareFolder(Context activityContext, String clientID, String shareID){
        // The reply Type and the returned bean both use McloudSendShareFileToSomeBodyRepBean. As
        // with sendShareFileToSB, only non-null versus null tells success from failure.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }

        McloudDeleteShareFolderReqBean mcloudDeleteShareFolderReqBean = new McloudDeleteShareFolderReqBean.Builder()
                .withClientID(clientID).withShareID(shareID).build();

        Type sendDeleteShareFolderRepType = JSONResponseHandler.makeSubEntityType(McloudSendShareFileToSomeBodyRepBean.class);
        McloudSendShareFileToSomeBodyRepBean mcloudSendShareFileToSomeBodyRepBean = null;
        ReponseBean reponseBean = null;

        try {
            reponseBean = new XZPostBuilder()
                    .addRequestURL("mclound/share/del")
                    .addJsonData(mcloudDeleteShareFolderReqBean)
                    .addTag(activityContext)
                    .syncRequest(sendDeleteShareFolderRepType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (reponseBean != null) {
            int status = reponseBean.getStatus();
            showToast(status);
            if (status == 0) {
                mcloudSendShareFileToSomeBodyRepBean = new McloudSendShareFileToSomeBodyRepBean();
                return mcloudSendShareFileToSomeBodyRepBean;
            }
        }
        return null;
    }

    /**
     * Fetches group data for the given group IDs as a list, with three distinct outcomes. It
     * returns null when no response arrived, an empty list for any non-zero status, and the result
     * object cast to a list for status 0, which can itself be null if the reply had no result.
     */
    public ArrayList<McloudAllGroupListRepBean> getAllProList(Context activityContext, String clientID, ArrayList<String> groupIDList) {
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        ArrayList<McloudAllGroupListRepBean> mcloudAllGroupListRepBeanList = null;
        McloudAllGroupListReqBean mcloudAllGroupListReqBean = new McloudAllGroupListReqBean.Builder().withClientID(clientID).withGroupIDList(groupIDList).build();
        Type mcloudAllGroupListRepType = JSONResponseHandler.makeListSubEntityTypeWithClass(McloudAllGroupListRepBean.class);
        ReponseBean mcloudAllGroupListRepBeanReponseBean = null;

        try {
            mcloudAllGroupListRepBeanReponseBean = new XZPostBuilder()
                    .addRequestURL("mclound/group/all/list")
                    .addJsonData(mcloudAllGroupListReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudAllGroupListRepType);

        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (mcloudAllGroupListRepBeanReponseBean != null) {
            int mcloudAllGroupListRepBeanStatu = mcloudAllGroupListRepBeanReponseBean.getStatus();
            showToast(mcloudAllGroupListRepBeanStatu);
            if (mcloudAllGroupListRepBeanStatu == 0) {
                // Direct cast relying on the list-entity Type given to syncRequest. A different
                // runtime type would throw ClassCastException here.
                mcloudAllGroupListRepBeanList = (ArrayList<McloudAllGroupListRepBean>) mcloudAllGroupListRepBeanReponseBean.getResultObject();

            } else {
                // A non-zero status gives an empty list instead of null, so callers can iterate
                // without a null check whenever a response arrived.
                mcloudAllGroupListRepBeanList = new ArrayList<McloudAllGroupListRepBean>();
            }

        }
        return mcloudAllGroupListRepBeanList;
    }

    /**
     * 功能描述：重命名文件夹
     * 参数说明：
     *
     * @param activityContext 上下文
     * @param clientID        当前用户的ID
     * @param rootFolderID    当前用户的根目录
     * @param folderType      目标文件夹类型
     * @param groupID         群组ID
     * @param newFolderName   新的文件夹名
     * @param oldPath         文件夹原路径
     */
    public McloudReNameFolderRepBean reNameFolder(Context activityContext, String clientID, String rootFolderID, int folderType, String groupID, String newFolderName, String oldPath) {
        // Renames the folder at oldPath to newFolderName within the given root, folder type and
        // group. All arguments go to the builder unchanged.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }

        McloudReNameFolderRepBean mcloudReNameFolderRepBean = null;
        McloudReNameFolderReqBean mcloudReNameFolderReqBean = new McloudReNameFolderReqBean.Builder().withClientID(clientID).withRootFolderID(rootFolderID).withFolderType(folderType).
                withGroupID(groupID).withNewFolderName(newFolderName).withOldPath(oldPath).build();

        GsonUtils.toJson(mcloudReNameFolderReqBean);

        Type postBeanType = JSONResponseHandler.makeSubEntityType(McloudReNameFolderRepBean.class);
        ReponseBean mcloudReNameFolderRepReponseBean = null;
        try {
            mcloudReNameFolderRepReponseBean = new XZPostBuilder()
                    .addRequestURL("mclound/folder/rename")
                    .addJsonData(mcloudReNameFolderReqBean)
                    .addTag(activityContext)
                    .syncRequest(postBeanType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (mcloudReNameFolderRepReponseBean != null) {
            int mcloudReNameFolderRepStatu = mcloudReNameFolderRepReponseBean.getStatus();
            showToast(mcloudReNameFolderRepStatu);
            if (mcloudReNameFolderRepStatu == 0) {
                Object mcloudReNameFolderRepObj = mcloudReNameFolderRepReponseBean.getResultObject();
                // Unlike most methods, the result object is cast directly instead of going through
                // a JSON round trip. It must already be a McloudReNameFolderRepBean: a null result
                // gives null, and another type throws ClassCastException.
                mcloudReNameFolderRepBean = (McloudReNameFolderRepBean) mcloudReNameFolderRepObj;
            }
        }
        return mcloudReNameFolderRepBean;

    }

    /**
     * 功能描述：重命名文件的名字
     * 参数说明：
     *
     * @param activityContext 上下文
     * @param clientID        当前用户的ClientID
     * @param groupID         群组ID
     * @param fileID          目标文件ID
     * @param newFileName     新的文件名字
     * @param rootFolderID    当前待操作文件的根目录
     * @param suffix          目标文件的后缀
     * @param folderType      目标文件的文件夹类型
     */
    public McloudReNameFileRepBean reNameFile(Context activityContext, String clientID, String groupID, String fileID, String newFileName, String rootFolderID, String suffix, int folderType) {
        // The new name and the suffix are sent as separate fields, so callers pass the extension
        // apart from the base name.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }

        McloudReNameFileReqBean mcloudReNameFileReqBean = new McloudReNameFileReqBean.Builder().withClientID(clientID).withGroupID(groupID).
                withFileID(fileID).withFolderType(folderType).withNewFileName(newFileName).withRootFolderID(rootFolderID).withSuffix(suffix).build();

        XLog.i(GsonUtils.toJson(mcloudReNameFileReqBean));

        Type mcloudReNameFileRepType = JSONResponseHandler.makeSubEntityType(McloudReNameFileRepBean.class);
        McloudReNameFileRepBean mcloudReNameFileRepBean = null;
        ReponseBean mcloudReNameFileRepReponesBean = null;
        try {
            mcloudReNameFileRepReponesBean = new XZPostBuilder()
                    .addRequestURL("mclound/file/rename")
                    .addJsonData(mcloudReNameFileReqBean)
                    .addTag(activityContext)
                    .syncRequest(mcloudReNameFileRepType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (mcloudReNameFileRepReponesBean != null) {
            int mcloudReNameFileRepStatu = mcloudReNameFileRepReponesBean.getStatus();
            showToast(mcloudReNameFileRepStatu);
            if (mcloudReNameFileRepStatu == 0) {
                // Same direct cast as reNameFolder. It depends on syncRequest having built the
                // result as McloudReNameFileRepBean.
                mcloudReNameFileRepBean = (McloudReNameFileRepBean) mcloudReNameFileRepReponesBean.getResultObject();
            }
        }
        return mcloudReNameFileRepBean;
    }

    /**
     * 功能描述：日志文件上传
     * 参数说明：
     *
     * @param activityContext
     * @param systemLogInfoUpladReqBean
     * @return
     */
    public SystemLogInfoUploadRepBean uploadSystemLogInfo(Context activityContext, SystemLogInfoUpladReqBean systemLogInfoUpladReqBean) {
        // The caller builds the request bean, and it is sent as is to the logger/upload path
        // rather than to a mclound one.
        mainThreadErrorCheck();
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showToast(McloudConstant.MCLOUD_NET_ERROR);
        }
        Type systemLogInfoUploadRepType = JSONResponseHandler.makeSubEntityType(SystemLogInfoUploadRepBean.class);
        SystemLogInfoUploadRepBean systemLogInfoUploadRepBean = null;
        ReponseBean systemLogInfoUploadRepReponseBean = null;
        try {
            systemLogInfoUploadRepReponseBean = new XZPostBuilder()
                    .addRequestURL("logger/upload")
                    .addJsonData(systemLogInfoUpladReqBean)
                    .addTag(activityContext)
                    .syncRequest(systemLogInfoUploadRepType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

        if (systemLogInfoUploadRepReponseBean != null) {
            int systemLogInfoUploadRepReponseBeanStatu = systemLogInfoUploadRepReponseBean.getStatus();
            showToast(systemLogInfoUploadRepReponseBeanStatu);

            // A bean is returned whenever any response arrives, carrying the raw status whether it
            // is 0 or not. Callers must therefore read that status; null means only that the
            // request threw or produced no response.
            systemLogInfoUploadRepBean = new SystemLogInfoUploadRepBean();

            systemLogInfoUploadRepBean.setStatu(systemLogInfoUploadRepReponseBeanStatu);
        }


        return systemLogInfoUploadRepBean;
    }


    /**
     * 功能描述：在主线程调用时打印异常（不中断执行）
     */
    public void mainThreadErrorCheck() {
        //获取主线程ID
        long mainThreadID = Looper.getMainLooper().getThread().getId();
        //判断当前线程的ID是否等于主线程
        if (Thread.currentThread().getId() == mainThreadID) {
            //抛出异常并立即捕获打印
            try {
                // The current thread's ID is compared with the main Looper's thread. The exception
                // is thrown and caught at once only to print a stack trace that shows the caller.
                // Execution then continues, so a main-thread call still performs the blocking
                // request.
                throw new McloudException(McloudConstant.MCLOUD_THREAD_ERROR, "不能在主线程进行访问");
            } catch (McloudException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 功能描述：获取当前服务器的时间
     * 实现逻辑 ：本地保存的服务器与本地的时间差加上当前系统时间
     */
    public long getCurrentServerTime() {
        //获取当前系统时间 long 1970到现在的毫秒
        long mcurrentTiem = System.currentTimeMillis();
        //获取保存的时间差，取不到时为0
        long dTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0);//时间差
        // Example: a local clock of 5,000,000 ms with a stored dTimeStamp of -3,000 gives
        // 4,997,000. With no stored offset, the default 0 returns the local clock unchanged. This
        // value stamps every cache write in this class.
        return mcurrentTiem + dTime;
    }

    /**
     * Maps a server or local status code to a short message and shows it as a toast. It only works
     * when ActivityStack finds a MainActivity; otherwise nothing is shown.
     */
    public void showToast(int status) {
        Activity activity = ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        if (activity != null) {

            // Posting through runOnUiThread is what lets the worker-thread request methods call
            // this. The Runnable can read status because the parameter is never reassigned, which
            // Java requires for capture.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String showMsg = "";

                    // Case labels must be compile-time constants, so the McloudConstant codes are
                    // constant ints, and 20002 and 10000 are matched as literals. Codes without a
                    // case fall to default and leave showMsg empty.
                    switch (status) {
                        case McloudConstant.MCLOUD_NET_ERROR:
                            showMsg = "网络不可用";
                            break;

                        case McloudConstant.MCLOUD_FATHERFOLDER_NOT_EXIST:
                            showMsg = "文件夹父目录不存在";
                            break;

                        case 20002:
                            showMsg = "根目录的ID不对";
                            break;

                        case McloudConstant.MCLOUD_NOT_RIGHT_ACCESS:
                            showMsg = "无权查看这个文件夹";
                            break;

                        case McloudConstant.MCLOUD_TARGETFOLDER_NOT_EXIST:
                            showMsg = "目标目录不存在";
                            break;

                        // Code 10000 maps to the network-timeout message, which is separate from
                        // the no-network message that every request method triggers locally with
                        // MCLOUD_NET_ERROR.
                        case 10000:
                            showMsg = "网络超时，请检查您的网络";
                            break;

                        case McloudConstant.MCLOUD_TARGETFILE_NOT_EXIST:
                            showMsg = "文件不存在";
                            break;


                        default:
                            break;
                    }
                    // When showMsg is still empty, the checkEmpty test skips the toast, so
                    // unlisted codes produce no message at all.
                    if (!StringUtils.checkEmpty(showMsg)) {
                        ToastUtils.showShort(showMsg);
                    }
                }
            });

        }
    }
}
