/*
 * Uploads one local file into the cloud drive and reports start, progress and finish to the
 * registered watchers. doRunTask calls uploadFile, which hashes the file and asks the server
 * whether content with that MD5 already exists. If it does, only the server file record is created
 * through upLoadToServer. Otherwise the file is put to Qiniu under the key "pro/<md5>[.suffix]",
 * and once the completion handler reports success the record is created on an IO executor thread.
 * When uploadType is 1111, a created record is also shared, and the attached XZMessage body is
 * rewritten before the IUDUpLoadListener hears the result. Cancelling only sets a flag that the
 * Qiniu cancellation signal returns.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.fragment.XZGroupMessageFragment;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudFileInfo;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileDetailRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudIsFileExistRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.qiniutoken.QiNiuTokenManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDCallBack;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.chat.EMMessage;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 脉盘Task任务
 */

public class UDUpLoadTask extends UDTask implements OnMsgSentCallback {
    /**
     * 回调集合
     */
    private LinkedList<UDCallBack> callBackList;
    /**
     * 七牛管理token和上传
     */
    private UploadManager uploadManage;
    /**
     * 是否已取消
     */
    private boolean isCancelled;
    /**
     * folderID
     */
    private String folderID;
    /**
     * 文件名称，不含后缀
     */
    private String fileNameNoSuffix;
    /**
     * 客户端ID
     */
    private final String clientID;
    /**
     * 脉盘文件中需要的数据模型信息
     */
    public McloudFileInfo mcloudFileInfo;
    public McloudFileDetailRepBean detailRepBean;
    /**
     * Set in uploadFile and read again by the completion handler on another thread, so it must be
     * filled before the Qiniu put starts.
     */
    public String md5;
    /**
     * Like md5, kept as a field so the asynchronous completion handler can pass it to
     * upLoadToServer.
     */
    private String suffix;
    private final String rootFolderID;
    private final String groupID;
    private IUDUpLoadListener listener;
    private XZMessage fileMessage;
    /**
     * Passed to createFile on the server. Together with uploadType 1111, the values 3 and 4 select
     * a sync flag.
     */
    private int forlderType;
    private int uploadType;//上传方式（1111为上传消息方式）
    /**
     * fileDetail
     */
    private McloudFileDetailRepBean fileDetail;

    /**
     * Fixes the type at 2 and uses the file name as nameKey. The client ID, root folder and group
     * are captured here. The path, suffix and folderID are only read when the task runs.
     */
    public UDUpLoadTask(UploadManager uploadManage, McloudFileInfo mcloudFileInfo, int forlderType, int uploadType) {
        this.callBackList = new LinkedList<>();
        this.clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        this.mcloudFileInfo = mcloudFileInfo;
        this.uploadManage = uploadManage;
        this.rootFolderID = mcloudFileInfo.getRootFolderID();
        this.setType(2);
        this.groupID = mcloudFileInfo.getGroupID();
        this.nameKey = mcloudFileInfo.getFileName();
        this.forlderType = forlderType;
        this.uploadType = uploadType;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * Receives the percent from TaskInnerUpProgressHandler and forwards it unchanged to every
     * watcher.
     */
    public void doOnProgress(double progress) {
        for (UDCallBack udCallBack : callBackList) {
            if (udCallBack != null) {
                udCallBack.onTaskProgress(progress, this);
            } else {
                callBackList.remove(udCallBack);
            }
        }
    }

    /**
     * Sets status 1 before any watcher hears onTaskStart, so a watcher that reads the status sees
     * the running state.
     */
    public void doOnStart() {
        this.setStauts(1);
        XLog.i("UDMSGTAG", "开始执行了");
        for (UDCallBack udCallBack : callBackList) {
            if (udCallBack != null) {
                udCallBack.onTaskStart(this);
            } else {
                callBackList.remove(udCallBack);
            }
        }
    }

    /**
     * Every watcher is told isSuccess. errorResponse is cast
     * to String, so callers must pass a String or null.
     */
    public void doOnFinish(boolean isSuccess, Object errorResponse) {
        XLog.i("UDMSGTAG", (String) errorResponse + isSuccess);
        for (UDCallBack udCallBack : callBackList) {
            if (udCallBack != null) {
                udCallBack.onTaskFinish(isSuccess, this);
            } else {
                callBackList.remove(udCallBack);
            }
        }
    }

    @Override
    public void addWatcherCallBack(UDCallBack callBack) {
        // Null and duplicate callbacks are ignored, so each watcher hears each event once.
        if (callBack != null && !callBackList.contains(callBack)) {
            callBackList.add(callBack);
        }
    }

    @Override
    public void removeWatcherCallBack(UDCallBack callBack) {
        // Removing a callback that was never added does nothing.
        if (callBackList.contains(callBack)) {
            callBackList.remove(callBack);
        }
    }

    @Override
    void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    @Override
    public String getNameKey() {
        return nameKey;
    }

    @Override
    public void doRunTask() {
        uploadFile();
    }

    /**
     * Only TaskInnerUpCancellationSignal reads this flag. It therefore affects only an upload
     * already handed to Qiniu. It has no effect on the server-only path taken for existing
     * content.
     */
    @Override
    public void doCancleTask() {
        this.isCancelled = true;
        XLog.i("UDMSGTAG", "取消执行了");
    }

    @Override
    public int getStauts() {
        return status;
    }

    @Override
    public void setStauts(int status) {
        this.status = status;
    }

    /**
     * isFileExist returns its reply directly, so the existence check runs on the thread that
     * called doRunTask.
     */
    private void uploadFile() {
        doOnStart();
        //file path
        String path = mcloudFileInfo.getPath();
        suffix = mcloudFileInfo.getSuffix();
        File mfile = new File(path);
        folderID = mcloudFileInfo.getFolderID();
        //得到不含后缀的文件名称
        if (mfile.getName().contains(".")) {
            // Cuts at the last dot, so "a.b.pdf" gives "a.b".
            fileNameNoSuffix = mfile.getName().substring(0, mfile.getName().lastIndexOf("."));
        } else if (mfile.getName().contains("/")) {
            fileNameNoSuffix = mfile.getName().substring(mfile.getName().lastIndexOf("/") + 1, mfile.getName().length());
        } else {
            fileNameNoSuffix = mfile.getName();
        }
        //得到文件的MD5
        md5 = MaipanFileNameManage.getFileMD5(mfile);
        //key构造pro/+md5+.后缀
        String upLoadQiniuKey;
        // A suffix of "pdf" gives "pro/<md5>.pdf", and an empty suffix gives "pro/<md5>".
        // Identical content therefore maps to the same Qiniu key.
        if (!StringUtils.checkEmpty(suffix)) {
            upLoadQiniuKey = "pro/" + md5 + "." + suffix;
        } else {

            upLoadQiniuKey = "pro/" + md5;
        }
        //通过md5取服务器请求文件是否已经存在
        McloudIsFileExistRepBean isFileExistRepBean = McloudRequestManage.getInstance().isFileExist(UnionApplication.getContext(), md5, clientID);

        // Removes any stored entry under this task's name key. On success, upLoadToServer writes a
        // new entry keyed by fsMetaID.
        XZKVStore.getInstance().delete(nameKey);
        //如果文件已存在，不再上传到七牛，直接在服务器创建文件
        if (isFileExistRepBean != null && isFileExistRepBean.getNotExitsList().size() == 0) {
            //存在相同文件
            //fsMetaID
            String fsMetaID = isFileExistRepBean.getExitsFileList().get(0).getFsMetaID();
            //realPath
            String realPath = isFileExistRepBean.getExitsFileList().get(0).getRealPath();
            // The sync flag stays 0 unless this is a message upload (1111) into folder type 3 or
            // 4. In that case it is read from XZGroupMessageFragment.isSyc.
            int syncFlag = 0;
            if (uploadType == 1111) {
                if (forlderType == 4) {
                    syncFlag = Integer.valueOf(XZGroupMessageFragment.isSyc);
                } else if (forlderType == 3) {
                    syncFlag = Integer.valueOf(XZGroupMessageFragment.isSyc);
                }
            }
            upLoadToServer(suffix, md5, fileNameNoSuffix, fsMetaID, realPath, rootFolderID, groupID, syncFlag);

        } else {
            //相同文件不存在，调用七牛的方法上传到七牛云
            String token = QiNiuTokenManage.getInstance().getmCloudQiniuToken("mCloud");
            String msg = "";
            // The error paths log, report finish as failed and tell the listener of the failure.
            if (StringUtils.checkEmpty(token)) {
                //TODO　没有token,上报错误

                msg = "脉盘队列执行上传操作七牛token异常";
            } else if ((mfile != null && mfile.exists())) {
                if (uploadManage != null) {
                    // Qiniu's put is asynchronous. Finish is reported later by
                    // TaskInnerUpCompletionHandler, and the progress and cancellation objects read
                    // this task's state while the upload runs.
                    uploadManage.put(mfile,
                            upLoadQiniuKey,
                            token,
                            new TaskInnerUpCompletionHandler(),
                            new UploadOptions(null, null, false,
                                    new TaskInnerUpProgressHandler(), new TaskInnerUpCancellationSignal())
                    );

                    // Returns so the failure reporting below runs only when no upload was started.
                    return;
                } else {
                    //TODO 异常
                    msg = "脉盘队列执行上传操作上传文件七牛管理器UploadManage未初始化";
                }

            } else {
                //TODO 异常
                msg = "脉盘队列执行上传操作上传文件可能已不存在";
            }
            // Reached when the token is empty, the file is missing or the upload manager is null.
            XLog.e(msg);
            doOnFinish(false, msg);
            notifyUploadFailed();
        }
    }

    /**
     * 上传服务器的操作
     *
     * @param suffix
     * @param md5
     * @param fileNameNoSuffix
     * @param fsMetaID
     * @param realPath
     * @param rootFolderID
     * @param groupId
     * @param syncFlag
     */
    private void upLoadToServer(String suffix, String md5, String fileNameNoSuffix, String fsMetaID, String realPath, String rootFolderID, String groupId, int syncFlag) {

        //在服务器创建文件
        final McloudCreateFileRepBean createFileRepBean = McloudRequestManage.getInstance().createFile(UnionApplication.getContext(),
                fileNameNoSuffix,
                mcloudFileInfo.getFileSize(),
                clientID,
                forlderType,
                folderID,
                rootFolderID,
                md5,
                0,
                realPath,
                fsMetaID,
                suffix,
                groupId, syncFlag, 0);
        // A null reply means creation failed. In that case the attached message is marked
        // FAIL and the listener told false.
        if (createFileRepBean != null) {
            // Stores the local path under fsMetaID once the server has created the record.
            XZKVStore.getInstance().insertOrUpdate(fsMetaID, mcloudFileInfo.getPath());
            final String fileID = createFileRepBean.getFileID();
            //通知服务器更新文件到群组
            if (uploadType == 1111) {
                // The share and the message rebuild run on the IO executor. doOnFinish(true) below
                // can therefore reach the watchers before the listener hears the result.
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null share reply counts as success. Otherwise the attached message
                        // is marked failed.
                        if (McloudRequestManage.getInstance().sendShareFileToSB(UnionApplication.getContext(), clientID, fileID) != null) {
                            //发送消息
                            sendMcloudFileMsg(createFileRepBean);
                        } else {
                            notifyUploadFailed();
                        }
                    }
                });
            }
            // The serialized reply is only logged.
            String aaa = GsonUtils.toJson(createFileRepBean);
            XLog.e("forlderType=" + forlderType + "Json=" + aaa);
            // Watchers hear success here even when uploadType is not 1111. In that case the
            // listener is never called on success.
            doOnFinish(true, "成功");

        } else {
            XLog.e("上传失败");
            doOnFinish(false, "失败");

            // Does the same work as notifyUploadFailed, written inline.
            if (fileMessage != null) {
                EMMessage emMsgBean1 = fileMessage.getEmMsgBean();
                emMsgBean1.setStatus(EMMessage.Status.FAIL);
                fileMessage.setEmMsgBean(emMsgBean1);
            }
            if (listener != null) {

                listener.upLoadResult(false, fileMessage);
            }
        }
    }

    /**
     * 发送MCloudFile消息
     */
    private void sendMcloudFileMsg(McloudCreateFileRepBean createFileRepBean) {

        // The message content comes from the server's creation reply, not from the local
        // McloudFileInfo, so it carries the server's file ID, path and times.
        SubMsgFileSendMcloudFile sendMcloudFile = new SubMsgFileSendMcloudFile
                .Builder()
                .withCreateClientID(clientID)
                .withCreateTime(createFileRepBean.getCreateTime())
                .withFileName(createFileRepBean.getFileName())
                .withFileID(createFileRepBean.getFileID())
                .withFileSize(createFileRepBean.getFileSize())
                .withFolderID(createFileRepBean.getFolderID())
                .withFsMetaID(createFileRepBean.getfsMetaID())
                .withMd5(createFileRepBean.getMd5())
                .withPath(createFileRepBean.getPath())
                .withSortKey(createFileRepBean.getSortKey())
                .withSuffix(createFileRepBean.getSuffix())
                .withUpdateTime(createFileRepBean.getUpdateTime())
                .build();
        if (fileMessage != null) {
            MessageExtBean msgExtBean = fileMessage.getXzMsgBean();
            msgExtBean.setContent(sendMcloudFile);
            EMMessage emMsgBean = fileMessage.getEmMsgBean();
            // The "messageBody" attribute holds the Base64 of the ext bean's JSON, so it reflects
            // the content set just above.
            emMsgBean.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(msgExtBean)));
            fileMessage.setEmMsgBean(emMsgBean);
            fileMessage.setXzMsgBean(msgExtBean);

        }
        if (listener != null) {

            // The listener is told success even when no message was attached. In that case it
            // receives null.
            listener.upLoadResult(true, fileMessage);
        }

    }

    /**
     * Updates only the attached message and the listener. Watchers are told separately through
     * doOnFinish.
     */
    private void notifyUploadFailed() {
        if (fileMessage != null) {
            EMMessage emMsgBean = fileMessage.getEmMsgBean();
            emMsgBean.setStatus(EMMessage.Status.FAIL);
            fileMessage.setEmMsgBean(emMsgBean);
        }
        if (listener != null) {
            listener.upLoadResult(false, fileMessage);
        }
    }

    @Override
    public void onMsgSendFinished(MessageExtBean msg) {

    }

    /**
     * TaskInnerUpCancellationSignal
     */
    private class TaskInnerUpCancellationSignal implements UpCancellationSignal {

        /**
         * Returns the outer task's flag, which doCancleTask sets.
         */
        @Override
        public boolean isCancelled() {
            return isCancelled;
        }
    }

    private class TaskInnerUpProgressHandler implements UpProgressHandler {

        @Override
        public void progress(String key, double percent) {
            doOnProgress(percent);
        }
    }

    private class TaskInnerUpCompletionHandler implements UpCompletionHandler {

        @Override
        public void complete(final String key, ResponseInfo info, JSONObject res) {
            XLog.i("UDMSGTAG", key + "///" + info.toString());
            // Finish is reported by upLoadToServer once the server file creation has run. The
            // Qiniu key is passed as realPath with an empty fsMetaID.
            if (info != null && info.isOK()) {
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Same sync-flag rule as in uploadFile, worked out again because this runs
                        // later on an executor thread.
                        int syncFlag = 0;
                        if (uploadType == 1111) {
                            if (forlderType == 4) {
                                syncFlag = Integer.valueOf(XZGroupMessageFragment.isSyc);
                            } else if (forlderType == 3) {
                                syncFlag = Integer.valueOf(XZGroupMessageFragment.isSyc);
                            }
                        }
                        upLoadToServer(suffix, md5, fileNameNoSuffix, "", key, rootFolderID, groupID, syncFlag);

                    }
                });
                XLog.e("DDD", GsonUtils.toJson(mcloudFileInfo));
                //TODO 刷新界面
            } else {
                // Any non-OK Qiniu response ends the task as failed for both the watchers and the
                // listener.
                doOnFinish(false, "失败");
                notifyUploadFailed();
            }
            XLog.json(GsonUtils.toJson(info));
        }
    }

    /**
     * Hears true only after a message upload has been shared and its message rebuilt. It hears
     * false on every failure path that reaches notifyUploadFailed or the create-failure branch.
     */
    public interface IUDUpLoadListener {
        //上传成功和失败的广播接收者处理
        void upLoadResult(boolean isSuccess, XZMessage fileMessage);
    }

    /**
     * Read only when a result is delivered, so it must be set before the task runs to receive
     * every result.
     */
    public void setListener(IUDUpLoadListener listener) {
        this.listener = listener;
    }

    public XZMessage getFileMessage() {
        return fileMessage;
    }

    /**
     * Optional. When null, message updates are skipped, but the listener is still called with
     * null.
     */
    public void setFileMessage(XZMessage fileMessage) {
        this.fileMessage = fileMessage;
    }
}
