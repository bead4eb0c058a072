/*
 * Serves a client's signature bitmap from a local file and checks the server again only once the
 * cached record has expired. getSignatureCache reads a JSON SignatureSaveCacheBean from XZKVStore
 * under clientId + "_Signature". It then decodes the cached file, extends the expiry when
 * SignatureRequestManage reports the same version, or calls downLoadSignatureFile. That method
 * fetches the image URL, DES-decrypts it and passes the bitmap to setSignatureCache, which writes
 * a PNG through saveBitmap and stores a fresh record. All network work is synchronous and blocks
 * the calling thread.
 */
package cn.symedor.brivirel.newsolution.ui.signature.signaturerequest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.McloudException;
import cn.symedor.brivirel.newsolution.ui.signature.DesUtils;
import cn.symedor.brivirel.newsolution.ui.signature.bean.GetSignatureResponseBean;
import cn.symedor.brivirel.newsolution.ui.signature.bean.SignatureSaveCacheBean;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 类描述：签名文件缓存管理
 */
public class SignatureCacheManage {
    /**
     * 5 * 60 * 1000 = 300000 ms, added to the server-adjusted current time whenever a record is
     * written or renewed.
     */
    private static final long TTL_SIGNATURE_CACHE = 5 * 60 * 1000;
    private static volatile SignatureCacheManage INSTANCE = null;

    public static SignatureCacheManage getInstance() {
        if (INSTANCE == null) {
            synchronized (SignatureCacheManage.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SignatureCacheManage();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Blocks on disk and network. Returns the decoded local file, or null when the server gives no
     * usable answer or decoding fails.
     */
    public android.graphics.Bitmap getSignatureCache(String clientId) {
        mainThreadErrorCheck();
        String bitmapCacheInfo =
                XZKVStore.getInstance().get(clientId + "_Signature");
        if (!StringUtils.checkEmpty(bitmapCacheInfo)) {
            SignatureSaveCacheBean signatureSaveCacheBean =
                    GsonUtils.parseJson(bitmapCacheInfo, SignatureSaveCacheBean.class);
            signatureSaveCacheBean.getLastUpdateTimeStamp();
            long ttl = signatureSaveCacheBean.getTimeToLive();
            // Local clock plus the "dTimeStamp" offset, the same sum that getCurrentServerTime
            // forms, so it can be compared with the stored expiry.
            long currentTime = System.currentTimeMillis()
                    + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", -1L);
            long currentVersion = signatureSaveCacheBean.getVersionCode();
            String file = signatureSaveCacheBean.getCachePath();
            boolean isContinue = false;
            // Only a record whose file still exists counts, so a deleted file forces a server
            // check even before expiry.
            if (!TextUtils.isEmpty(file) && new File(file).exists()) {
                isContinue = true;
            }
            // The stored timeToLive is an absolute moment: a record written at T holds T + 300000,
            // so a call at T + 100000 decodes the file and a call at T + 400000 asks the server.
            if (currentTime < ttl && isContinue) {
                //没有过时间 直接使用bitmap 减少网络负担
                return getLocalBitmap(null, signatureSaveCacheBean);
            } else {
                GetSignatureResponseBean signatureResponseBean =
                        SignatureRequestManage.getInstance().getSignature(clientId);
                if (signatureResponseBean != null) {
                    long newVersion = signatureResponseBean.getSignatureVersionCode();
                    long newTTL = currentTime + TTL_SIGNATURE_CACHE;
                    // Same version and the file is present: only the expiry moves to currentTime +
                    // 300000 and the record is rewritten, which gives another five minutes of
                    // local reads.
                    if (currentVersion == newVersion && isContinue) {
                        //更新缓存信息
                        signatureSaveCacheBean.setTimeToLive(newTTL);
                        String updateBitmapCacheInfo =
                                GsonUtils.toJson(signatureSaveCacheBean);
                        XZKVStore.getInstance()
                                .insertOrUpdate(clientId + "_Signature",
                                        updateBitmapCacheInfo);
                        return getLocalBitmap(null, signatureSaveCacheBean);
                    } else {
                        //先下载后再使用本地签名文件签名
                        String path = downLoadSignatureFile(newVersion, signatureResponseBean.getSignatureImg(), signatureResponseBean.getSecretKey(), clientId);
                        // Version changed or file missing: the download saves the file again and
                        // writes a fresh record. An empty path from a failed download decodes to
                        // null.
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        return bitmap;
                    }
                }
                return null;
            }
        } else {
            //网络请求
            GetSignatureResponseBean getSignatureResponseBean =
                    SignatureRequestManage.getInstance().getSignature(clientId);
            if (getSignatureResponseBean != null) {
                //获取到签名，存入缓存
                String path = downLoadSignatureFile(getSignatureResponseBean.getSignatureVersionCode(), getSignatureResponseBean.getSignatureImg(), getSignatureResponseBean.getSecretKey(), clientId);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                return bitmap;
            }
            return null;
        }
    }

    /**
     * 下载并解密签名文件，保存至本地缓存
     *
     * @return 本地缓存路径，失败时为空字符串
     */
    private String downLoadSignatureFile(long version, String url, String key, String clientId) {
        // 构造URL
        URL url1 = null;
        // Buffers the whole response in memory before decrypting. Any IOException or decryption
        // failure returns "", and the stream is closed in finally either way.
        InputStream is = null;
        try {
            url1 = new URL(url);

            // 打开连接
            URLConnection con = url1.openConnection();

            // 输入流
            is = con.getInputStream();

            // 1K的数据缓冲
            byte[] bs = new byte[1024];
            // 读取到的数据长度
            int len;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Copies up to 1024 bytes per read until read returns -1; a 10000-byte body takes 10
            // reads, the last one of 784 bytes.
            while ((len = is.read(bs)) != -1) {
                byteArrayOutputStream.write(bs, 0, len);
            }

            // decodeDES turns any exception from DesUtils.decode into null, so decryption errors
            // arrive here as null rather than being thrown.
            byte[] srcBytes = decodeDES(byteArrayOutputStream.toByteArray(), key);
            if (srcBytes == null) {
                XLog.e("签名文件DES解密失败");
                return "";
            }
            // decodeByteArray gives null for bytes that are not an image; saveBitmap then returns
            // "" and no record is stored.
            Bitmap bitmap = BitmapFactory.decodeByteArray(srcBytes, 0, srcBytes.length);
            String cachePath = setSignatureCache(version, bitmap, clientId, key);
            return cachePath;

        } catch (IOException e) {
            XLog.e("签名文件下载解密出错" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * oldBitmap is returned when the path is null or its file is gone; both callers pass null.
     */
    private Bitmap getLocalBitmap(Bitmap oldBitmap, SignatureSaveCacheBean signatureSaveCacheBean) {
        String path = signatureSaveCacheBean.getCachePath();
        if (path != null && new File(path).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            return bitmap;
        }
        return oldBitmap;
    }

    public String saveBitmap(Bitmap bitmap, String clientId, String key) {
        // The file name is Md5Utils.encode of clientId followed by key, so the same client with a
        // different key gets a different file.
        String fileName = Md5Utils.encode(clientId + key);
        String folder = UnionApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "adat";
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        String cachePath = folder + File.separator + fileName + ".adat";
        File file = new File(cachePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(cachePath);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            // A null or recycled bitmap returns "" without writing any image data.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            } else {
                KLog.e("bitmap已被回收");
                return "";
            }
//          资源回收
            bos.flush();
            bos.close();
            return cachePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Saves the file first and writes the record only on success; an empty path leaves the earlier
     * record as it was.
     */
    public String setSignatureCache(long version, Bitmap bitmap, String clientId, String key) {
        //将签名文件保存至本地文件路径 并设置缓存
        String cachePath = saveBitmap(bitmap, clientId, key);
        if (TextUtils.isEmpty(cachePath)) {
            XLog.e("更新本地签名文件失败");
            return cachePath;
        }
        // Example: a server-adjusted time T gives lastUpdateTimeStamp T and an expiry of T +
        // 300000.
        long currentTime = getCurrentServerTime();
        long timeTTl = currentTime + TTL_SIGNATURE_CACHE;
        SignatureSaveCacheBean signatureSaveCacheBean = new SignatureSaveCacheBean.Builder()
                .withCachePath(cachePath)
                .withLastTimeStamp(currentTime)
                .withTimeToLive(timeTTl)
                .withVersionCode(version)
                .build();
        String bitmapCacheInfo =
                GsonUtils.toJson(signatureSaveCacheBean);
        XZKVStore.getInstance()
                .insertOrUpdate(clientId + "_Signature",
                        bitmapCacheInfo);
        return cachePath;
    }

    /**
     * DES解密，失败时返回null
     */
    private byte[] decodeDES(byte[] src, String key) {
        try {
            return DesUtils.decode(src, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares thread ids to detect a call on the main thread, but only prints the
     * McloudException's stack trace and returns, so the caller goes on.
     */
    public void mainThreadErrorCheck() {
        long mainTheadId = Looper.getMainLooper().getThread().getId();
        if (Thread.currentThread().getId() == mainTheadId) {
            try {
                throw new McloudException(1006, "不能在主线程进行访问");
            } catch (McloudException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前服务器时间
     */
    public long getCurrentServerTime() {
        // Adds the offset stored under "dTimeStamp", 0 if absent, to the local clock; a stored
        // 2000 puts the result 2000 ms ahead.
        return PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0) + System.currentTimeMillis();
    }
}
