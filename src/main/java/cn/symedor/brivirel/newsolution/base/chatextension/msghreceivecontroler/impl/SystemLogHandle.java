/*
 * Handles chat messages that carry remote log commands: it either changes the local log level or
 * zips the app's log directory, uploads the archive to Qiniu storage and reports the resulting URL
 * to the server. handleMsg filters by message type and hands matching messages to
 * dealWithUserLogMsg. dealWithUserLogMsg parses the payload, stores the level and timestamp in
 * XZKVStore under keys prefixed with the logged-in client ID, then branches on the action type.
 * The upload path runs checkLoggerInfo on an IO thread to zip the logs, then upLoadLogZipFile puts
 * the archive to Qiniu. Its completion handler posts the report, reading back the level stored
 * earlier.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.XLogInitUtil;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.systemlogmsg.SubMsgSystemLoggerChange;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.SystemLogInfoUpladReqBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.qiniutoken.QiNiuTokenManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanSpaceUDManage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.ZipUtils;
import com.hyphenate.chat.EMMessage;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 收取到系统日志上传处理类
 */
public class SystemLogHandle implements IMsgReceiverHandle {

    /**
     * Both paths are appended to the app's internal files directory; the zip is rebuilt next to
     * the log directory on each upload request.
     */
    public static final String BRIVIREL_XLOG = "/brivirel_xlog";
    public static final String BRIVIREL_XLOG_ZIP = "/brivirel_xlog.zip";

    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean bean) {
        // Any other message type is left untouched and true is returned; matching messages are
        // processed and false is returned.
        if (bean.getMessageType() != MessageConstant.ArticleOrAlertType.XZ_MSG_TYPE_USER_LOG) {
            XLog.i("传入的消息不是日客户端线上志类型消息");
            return true;
        }
        dealWithUserLogMsg(bean);
        return false;
    }

    private void dealWithUserLogMsg(MessageExtBean bean) {
        // The content is serialised back to JSON and reparsed, so whatever generic object Gson
        // produced for the content becomes a typed SubMsgSystemLoggerChange.
        String json = GsonUtils.toJson(bean.getContent());
        SubMsgSystemLoggerChange systemLoggerChange = GsonUtils.parseJson(json, SubMsgSystemLoggerChange.class);
        //操作类型（0：表示改变日志等级，1:上传日志文件）
        int actionType = systemLoggerChange.getActionType();
        //日志等级
        int logLevel = systemLoggerChange.getLogLevel();
        //设备端时间戳基准
        long timestamp = systemLoggerChange.getTimestamp();
        //压缩包的解压缩密码
        String compressPwd = systemLoggerChange.getCompressPwd();
        // Level and timestamp are saved for every action type, before branching, so the later
        // upload report can read the level back under the same client-ID key.
        String ownerClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        XZKVStore.getInstance().insertOrUpdate(ownerClientID + "_log_logLevel", String.valueOf(logLevel));
        XZKVStore.getInstance().insertOrUpdate(ownerClientID + "_log_lasttimestamp", String.valueOf(timestamp));
        //改变日志等级的情况
        if (actionType == 0) {
            // The server-side level is converted through XLogInitUtil and the converted value is
            // persisted, so the setting is kept in preferences rather than only applied to the
            // running logger.
            int xLogLevel = XLogInitUtil.initXLogLevel(logLevel);
            SettingPrefUtil.setXLogLevel(xLogLevel);
        } else if (actionType == 1) {//上传日志的情况
            //检测log日志文件
            checkLoggerInfo();
        }
    }

    /**
     * Zipping and uploading are queued on the shared IO executor so the message handler returns
     * without waiting on file work.
     */
    private void checkLoggerInfo() {
        //log 日志的文件夹，需要上传到远程服务器
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String absolutePath = UnionApplication.getContext().getFilesDir().getAbsolutePath();
                String logFilePath = absolutePath + BRIVIREL_XLOG;
                String logFilePathZip = absolutePath + BRIVIREL_XLOG_ZIP;
                XLog.i("日志文件的大小：" + new File(logFilePath).length());
                // Nothing is done when the log path does not exist, so no empty archive is
                // uploaded.
                if (new File(logFilePath).exists()) {
                    //压缩文件
                    File file = new File(logFilePathZip);
                    // An archive left from an earlier request is removed first, so the size logged
                    // and the file uploaded come from this compression.
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        //压缩文件
                        ZipUtils.zipFile(logFilePath, logFilePathZip);
                        //压缩完成后，进行的文件上传
                        XLog.i("日志文件压缩包的大小：" + new File(logFilePathZip).length());
                        // The upload starts only if compression produced a file; file is the same
                        // path object, so it points at the new archive.
                        if (new File(logFilePathZip).exists()) {
                            upLoadLogZipFile(file);
                        } else {
                            XLog.w("日志文件不存在");
                        }
                    } catch (IOException e) {
                        // An IOException from zipping is only printed, and no upload or report
                        // follows.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * The object key is the MD5 of the current millisecond timestamp, so two uploads in different
     * milliseconds get different keys.
     */
    private void upLoadLogZipFile(File file) {
        UploadManager uploadManager = MaipanSpaceUDManage.getInstance().getUploadManager();
        String token1 = QiNiuTokenManage.getInstance().getNormalQiniuToken("normal_token");
        String token = SettingPrefUtil.getUploadImageToken();
        // Only whether each token is non-null is logged, never the token text; the upload itself
        // uses the preference token.
        XLog.i("token1:" + (token1 != null) + "token:" + (token != null));
        uploadManager.put(file, Md5Utils.encode(String.valueOf(System.currentTimeMillis())), token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Failed uploads return here after logging the error, so no report is sent
                        // to the server.
                        boolean ok = info.isOK();
                        XLog.e("上传七牛的错误信息", info.error);
                        if (!ok) {
                            return;
                        }
                        // The public URL is the fixed prefix plus the key Qiniu returns, which
                        // matches the MD5 key sent in put.
                        String logUrl = "http://logs.example/" + key;
                        XLog.i("logUrl=" + logUrl);
                        // The report is a blocking request whose status is read directly, so it is
                        // queued on the IO executor rather than run inside the upload callback.
                        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                String ownerClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                                String ownerLoginName = UserInstance.getInstance().getNowLoginName();
                                String logLevelStr = XZKVStore.getInstance().get(ownerClientID + "_log_logLevel");
                                SystemLogInfoUpladReqBean systemLogInfoUpladReqBean = new SystemLogInfoUpladReqBean.Builder().withClientID(ownerClientID)
                                        .withCompressPwd("")
                                        .withInnerVersion(15)
                                        .withLoginName(ownerLoginName)
                                        .withLogLevel(Integer.valueOf(logLevelStr))
                                        .withLogURL(logUrl)
                                        .withShowVersion("1.3.1")
                                        .withVersion("1.3.14")
                                        .build();
                                // A status of 0 counts as success; any other status is only
                                // logged, with no retry.
                                if (McloudRequestManage.getInstance().uploadSystemLogInfo(UnionApplication.getContext(), systemLogInfoUpladReqBean).getStatu() == 0) {
                                    XLog.i("日志上传成功");
                                } else {
                                    XLog.e("日志上传失败");
                                }
                            }
                        });
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    // Progress is ignored; the options only supply the required handlers.
                    public void progress(String key, double percent) {
                    }
                }, new UpCancellationSignal() {
                    // Always returning false means the upload cannot be cancelled once started.
                    public boolean isCancelled() {
                        return false;
                    }
                })
        );
    }
}
