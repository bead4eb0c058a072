/*
 * Uploads local image files to Qiniu storage through one shared UploadManager and returns the
 * batch as a list of public URLs. uploadImages resets the shared batch state (mUrls,
 * mUploadCounter, mUploadSize) and then, for each file, builds a key with generateKey and options
 * with generateUploadOptions before calling uploadImage. Each completion handler appends
 * imageServer plus the stored key to mUrls and bumps the counter; when the counter reaches the
 * batch size, a copy of the URLs goes to success. Progress and cancellation go through
 * mUploadCallback and mIsCancelled, which every upload of the singleton shares, so a second batch
 * started before the first ends resets the same counter and list.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import android.net.Uri;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;

import com.orhanobut.logger.Logger;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.Md5Utils;
import com.welvotor.mmlib.mmutils.NetSettingUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名: QiniuHelper <br>
 * 描述: 七牛的工具类<br>
 */

public class QiniuHelper {

    /**
     * Prefix joined to each stored key to form the URLs handed to success; the key comes from the
     * upload response or from generateKey.
     */
    private static final String imageServer = "http://images.example/";

    /**
     * Read by the cancellation signal of every UploadOptions built here; it stays true until
     * cancelUpload(false), and uploadImages does not reset it, so one cancel also stops later
     * uploads.
     */
    private boolean mIsCancelled = false;

    /**
     * Created on the first getInstance call and kept in a static field from then on.
     */
    private static QiniuHelper mInstance;

    /**
     * Receives progress from the options' progress handler and is replaced by each uploadImages
     * call; completion results go to the callback passed to uploadImage instead.
     */
    private UploadCallback mUploadCallback;

    /**
     * uploadManager
     */
    private UploadManager mUploadManager;

    /**
     * Static and never reset; each generateKey call raises it and appends it to the hashed text,
     * so two keys made in the same millisecond still differ.
     */
    static int  index=0;
    /**
     * Completions counted for the current batch; set back to 0 at the start of uploadImages, when
     * it reaches mUploadSize, and on any failed upload.
     */
    private int mUploadCounter;

    /**
     * File count of the current batch, set by uploadImages; success fires only when mUploadCounter
     * equals it.
     */
    private int mUploadSize;

    /**
     * URLs in completion order for the current batch; copied and then cleared before success, so
     * the list the callback keeps is not emptied by the next batch.
     */
    private List<String> mUrls = new ArrayList<>();

    private QiniuHelper() {
    }

    // 获取该类对象
    public static QiniuHelper getInstance() {
        if (mInstance == null) {
            mInstance = new QiniuHelper();
        }
        return mInstance;
    }

    /**
     * Builds the shared UploadManager ahead of time; otherwise getUploadManager builds it on the
     * first upload.
     */
    public void register() {
        getUploadManager();
    }

    /**
     * 设置上传回调
     *
     * @param uploadCallback
     */
    public void setUploadCallback(UploadCallback uploadCallback) {
        mUploadCallback = uploadCallback;
    }

    /**
     * 是否取消上传
     *
     * @param isCancelled
     */
    public void cancelUpload(boolean isCancelled) {
        mIsCancelled = isCancelled;
    }

    /**
     * 生产文件名
     * @param folder 业务类型
     * @return
     */
    public String generateKey(String folder) {
        int clientId=SettingPrefUtil.getClientId();
        // A client id of -1 is mapped to 0 so it enters the hashed text as 0.
        if(clientId==-1){
            clientId=0;
        }
        index++;
        // The time part is the stored dTimeStamp value plus the current epoch millis, added as
        // longs before being turned into text.
        String timeStamp=String.valueOf(PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp")+System.currentTimeMillis());
        // Example: client 12, time sum 1700000000000 and index 3 give the text 12_17000000000003,
        // because time and index are joined with no separator; the key is folder, a slash, the
        // Md5Utils.encode result, and .jpg.
        String name=Md5Utils.encode(clientId+"_"+timeStamp+index)+".jpg";
        return folder + "/" + name;
    }
    /**
     * Uploads go to the given zone (none: qiniu's own choice); a non-release build whose net setting
     * (Sp_AppUrl, AppUrl) names a server uploads to that server instead, as every other request of
     * such a build does.
     */
    public static Configuration.Builder uploadTo(Configuration.Builder builder, Zone releaseZone) {
        String appUrl = NetSettingUtils.getString(ConstantManager.getInstance().getContext(), "AppUrl", "");
        // A missing AppUrl setting reads as the empty default, so it takes the same path as a
        // release build.
        if (ConstantManager.getInstance().getIsReleasePackege() || appUrl.isEmpty()) {
            return releaseZone == null ? builder : builder.zone(releaseZone);
        }
        // getEncodedAuthority keeps host and port and drops any path: with scheme https, host h
        // and port 8443, the zone's only upload host is h:8443 and HTTPS is turned on; any other
        // scheme turns it off.
        Uri server = Uri.parse(appUrl);
        return builder.zone(new FixedZone(new String[]{server.getEncodedAuthority()}))
                .useHttps("https".equals(server.getScheme()));
    }

    // 创建上传对象
    public UploadManager getUploadManager() {
        if (mUploadManager==null){
            // Built once with connect timeout 10, response timeout 60, and zone0 on release
            // builds; other builds use the server from the net setting.
            Configuration config = uploadTo(new Configuration.Builder()
                    .connectTimeout(10) // 链接超时
                    .responseTimeout(60) // 服务器响应超时
                    , FixedZone.zone0) // 设置机房
                    .build();
            // 重用uploadManager。一般地，只需要创建一个uploadManager对象
            mUploadManager = new UploadManager(config);
        }
        return mUploadManager;
    }

    /**
     * The progress handler logs each step and forwards it to whatever mUploadCallback is at that
     * moment. The cancellation signal returns the current mIsCancelled each time the SDK checks
     * it, so cancelUpload also affects uploads already running.
     */
    public UploadOptions generateUploadOptions(Map<String,String> params, String type, boolean isMetaOk) {
        UploadOptions opt = new UploadOptions(params, type, isMetaOk,
                new UpProgressHandler() {
                    @Override
                    public void progress(String s, double v) {
                        Logger.d("【progress】key:"+s+"\t\t percent:"+v);
                        if (mUploadCallback!=null){
                            mUploadCallback.progress(s, v);
                        }
                    }
                }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return mIsCancelled;
            }
        });
        return opt;
    }

    /**
     * Throws IllegalArgumentException before anything is sent if the stored token is empty, yet
     * the token actually sent is the token argument; the handler below runs once per file.
     */
    public void uploadImage(UploadManager uploadManager, File data, String key, String token, UploadOptions uploadOptions, final UploadCallback uploadCallback) {
        if (StringUtils.checkEmpty(SettingPrefUtil.getUploadImageToken())) {
            throw new IllegalArgumentException("upload token is empty");
        }
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the key in the response JSON replaces the requested key before it
                // becomes a URL.
                if (info.isOK()) {// 上传成功
                    try {
                        key = (String) response.get("key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        key = "";
                        if (uploadCallback != null) {
                            uploadCallback.failure("", "Json转换失败");
                        }
                    }
                    mUploadCounter++;
                    mUrls.add(imageServer + key);
                    // Last file of the batch: the counter returns to 0 and success gets a copy of
                    // the URLs plus the key of this last completion. Example: with 3 files,
                    // success fires once, on the third completion, with 3 URLs.
                    if (mUploadSize==mUploadCounter){
                        mUploadCounter= 0;
                        if (uploadCallback != null) {
                            ArrayList<String> realUrls = new ArrayList<>();
                            realUrls.addAll(mUrls);
                            mUrls.clear();
                            uploadCallback.success(key, realUrls);
                        }
                    }
                } else if (info.statusCode == 614) {// 已存在的key，用这个判断下
                    String existKey;
                    try {
                        existKey = (String) response.get("key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        existKey = "";
                        if (uploadCallback != null) {
                            uploadCallback.failure("", "Json转换失败");
                        }
                    }
                    // 取不到返回的key时沿用上传时的key
                    if (existKey.length() > 0) {
                        key = existKey;
                    }
                    // Counts toward the batch like a fresh upload, so a file already in storage
                    // still yields its URL.
                    mUploadCounter++;
                    mUrls.add(imageServer + key);
                    if (mUploadSize==mUploadCounter){
                        mUploadCounter= 0;
                        if (uploadCallback != null)
                        {
                            ArrayList<String> realUrls = new ArrayList<>();
                            realUrls.addAll(mUrls);
                            mUrls.clear();
                            uploadCallback.success(key, realUrls);
                        }
                    }
                } else { // 其他异常，无网、防火墙劫持等
                    // A failed upload resets the counter, so with 3 files a failure on the first
                    // leaves the other two counting only to 2, and success never fires for that
                    // batch.
                    mUploadCounter= 0;
                    if (uploadCallback != null) {
                        uploadCallback.failure("", "上传失败");
                    }
                }

                // Logging only, after the callbacks have run; a status code with no case here, 614
                // among them, logs nothing.
                switch (info.statusCode) {
                    case ResponseInfo.Cancelled:
                        XLog.e("QiNiu upload error : 取消上传");
                        break;
                    case ResponseInfo.InvalidArgument:
                        XLog.e("QiNiu upload error : 无效参数");
                        break;
                    case ResponseInfo.ZeroSizeFile:
                        XLog.e("QiNiu upload error : 文件零大小");
                        break;
                    case ResponseInfo.InvalidFile:
                        XLog.e("QiNiu upload error : 无效文件");
                        break;
                    case ResponseInfo.NetworkError:
                        XLog.e("QiNiu upload error : 网络错误");
                        break;
                    case ResponseInfo.TimedOut:
                        XLog.e("QiNiu upload error : 请求超时");
                        break;
                    case ResponseInfo.UnknownHost:
                        XLog.e("QiNiu upload error : 未知服务器");
                        break;
                    case ResponseInfo.CannotConnectToHost:
                        XLog.e("QiNiu upload error : 无法连接到服务器");
                        break;
                    case ResponseInfo.NetworkConnectionLost:
                        XLog.e("QiNiu upload error : 网络连接丢失");
                        break;
                    case ResponseInfo.InvalidToken:
                        XLog.e("QiNiu upload error : 无效Token");
                        break;
                    case 200:
                        XLog.e("QiNiu upload success : 上传成功");
                        break;
                }
            }
        }, uploadOptions);
    }

    /**
     * Builds a generator that joins the key and the reversed absolute path with _._: key img/a.jpg
     * and file /sd/x.jpg give img/a.jpg_._gpj.x/ds/.
     */
    public KeyGenerator initKeyGenerator() {
        return new KeyGenerator() {
            @Override
            public String gen(String key, File file) {
                String did = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                return did;
            }
        };
    }

    /**
     * 上传组图
     * @param resources
     * @param type
     * @param uploadCallback
     */
    public void uploadImages(List<File> resources, String type, UploadCallback uploadCallback) {
        // A fresh URL list, a new callback and a zero counter; completions still arriving from an
        // earlier batch then count into this one.
        mUrls = new ArrayList<>();
        mUploadCallback=uploadCallback;
        mUploadCounter= 0;
        // A null or empty list calls success at once with an empty list, starts no upload, and
        // leaves mUploadSize unchanged.
        if (resources != null && resources.size() != 0) {
            mUploadSize=resources.size();
            // All uploads start in this loop without waiting; each file gets its own key under the
            // type folder, image/jpeg options and the stored token.
            for (int i = 0; i < mUploadSize; i++) {
                File resource = resources.get(i);
                UploadManager uploadManager =getUploadManager();
                UploadOptions uploadOptions =generateUploadOptions(null,"image/jpeg",false);
                uploadImage(uploadManager, resource, generateKey(type),SettingPrefUtil.getUploadImageToken(),uploadOptions,uploadCallback);
            }
        } else {
            if (uploadCallback != null) {
                uploadCallback.success("", new ArrayList<String>());
            }
        }
    }

    /**
     * 按文件路径上传组图
     * @param resources
     * @param type
     * @param uploadCallback
     */
    public void uploadImagesByPath(List<String> resources, String type, UploadCallback uploadCallback) {
        // Each path becomes a File with no existence check; null or empty input reports success
        // with an empty list and uploads nothing.
        List<File> files=new ArrayList<>();
        if (resources!=null){
            for (String url:resources){
                File file=new File(url);
                files.add(file);
            }
        }

        if (files.size()==0){
            if (uploadCallback != null) {
                uploadCallback.success("", new ArrayList<String>());
            }
        }else {
            uploadImages(files, type,uploadCallback);
        }
    }

    /**
     * 上传回调
     */
    public interface UploadCallback {
        /**
         * @param key The key of the object.
         * @param percent   The percent of progression.
         */
        void progress(String key, double percent);

        /**
         * QiNiu返回上传成功后的key
         *
         * @param key
         */
        void success(String key, List<String> urls);

        /**
         * 上传失败
         */
        void failure(String code, String msg);
    }
}
