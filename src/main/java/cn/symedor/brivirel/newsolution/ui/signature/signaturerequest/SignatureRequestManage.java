/*
 * Sends the signature module's three synchronous JSON POSTs: set a signature, fetch the stored
 * one, and fetch a DES key. Each method builds its request bean and asks JSONResponseHandler for a
 * result type that matches the response bean. It then runs XZPostBuilder.syncRequest against a
 * path from SignatureRequestUrl. A status of 0 means success; any other status, or an
 * XZHTTPException, ends in null, so callers need only a null check. SignatureCacheManage calls
 * getSignature when its cache is stale or empty.
 */
package cn.symedor.brivirel.newsolution.ui.signature.signaturerequest;

import android.os.Handler;
import android.os.Looper;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.McloudException;
import cn.symedor.brivirel.newsolution.ui.signature.bean.GetSignatureKeyRequestBean;
import cn.symedor.brivirel.newsolution.ui.signature.bean.GetSignatureKeyResponseBean;
import cn.symedor.brivirel.newsolution.ui.signature.bean.GetSignatureRequestBean;
import cn.symedor.brivirel.newsolution.ui.signature.bean.GetSignatureResponseBean;
import cn.symedor.brivirel.newsolution.ui.signature.bean.SetSignatureRequestBean;
import cn.symedor.brivirel.newsolution.ui.signature.bean.SetSignatureResponseBean;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;

/**
 * 类描述：签名文件请求管理
 */
public class SignatureRequestManage {

    /**
     * The status the server returns when the client has never set a signature; getSignature treats
     * it as an expected empty result rather than a failure.
     */
    public static final int GET_SIGNATURE_ERROR_NOSIGNATURE = 21009;//未设置签名时调用获取签名接口

    private static volatile SignatureRequestManage INSTANCE = null;

    /**
     * The same volatile double-checked singleton as SignatureCacheManage.
     */
    public static SignatureRequestManage getInstance() {
        if (INSTANCE == null) {
            synchronized (SignatureRequestManage.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SignatureRequestManage();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Blocks on the network. Returns a non-null bean only for status 0, creating an empty one when
     * the server sends no result object, so a non-null return means the upload was accepted.
     */
    public SetSignatureResponseBean setSignature(String clientId, String signatureBitmapBase64String, String typeDes) {
        mainThreadErrorCheck();
        Type entityType = JSONResponseHandler.makeSubEntityType(SetSignatureResponseBean.class);
        SetSignatureRequestBean setSignatureRequestBean = new SetSignatureRequestBean.Builder()
                .withClientID(clientId)
                .withSignatureImg(signatureBitmapBase64String)
                .withSecretKey(typeDes)
                .build();
        ReponseBean reponseBean = null;
        try {
            // An XZHTTPException is printed and leaves reponseBean null, which falls through to
            // the null return.
            reponseBean = new XZPostBuilder()
                    .addJsonData(setSignatureRequestBean)
                    .addRequestURL(SignatureRequestUrl.SIGNATURE_SET_REQUEST_URL)
                    .syncRequest(entityType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (reponseBean != null) {
            if (reponseBean.getStatus() == 0) {
                //正常
                SetSignatureResponseBean setSignatureResponseBean =
                        (SetSignatureResponseBean) reponseBean.getResultObject();
                if (setSignatureResponseBean == null) {
                    return new SetSignatureResponseBean();
                }
                return setSignatureResponseBean;
            }
        }
        return null;
    }

    /**
     * Returns the server's bean for status 0. Returns null when the request failed, the result
     * object is absent, the user has no signature, or the status is anything else.
     */
    public GetSignatureResponseBean getSignature(String clientId) {
        mainThreadErrorCheck();
        Type entityType = JSONResponseHandler.makeSubEntityType(GetSignatureResponseBean.class);
        GetSignatureRequestBean getSignatureRequestBean = new GetSignatureRequestBean.Builder()
                .withClientID(clientId)
                .build();
        ReponseBean reponseBean = null;
        try {
            reponseBean = new XZPostBuilder()
                    .addJsonData(getSignatureRequestBean)
                    .addRequestURL(SignatureRequestUrl.SIGNATURE_GET_REQUEST_URL)
                    .syncRequest(entityType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (reponseBean != null) {
            if (reponseBean.getStatus() == 0) {
                //正常
                GetSignatureResponseBean getSignatureResponseBean =
                        (GetSignatureResponseBean) reponseBean.getResultObject();
                if (getSignatureResponseBean != null) {
                    return getSignatureResponseBean;
                }
            } else {
                //成功获取服务端数据 处理业务失败
                int statusCode = reponseBean.getStatus();
                //未设置签名
                if (statusCode == GET_SIGNATURE_ERROR_NOSIGNATURE) {
                    // 21009 only logs a warning; no toast is shown, since this is an expected
                    // state for a user without a signature.
                    XLog.w("当前用户还未设置签名");
                    return null;
                } else {
                    // The toast must run on the UI thread while this method runs on a worker, so
                    // the message is posted to a Handler on the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("请求网络失败");
                        }
                    });
                }
            }
        }
        return null;
    }

    /**
     * The key length goes into the request body. Returns the result object for status 0 and null
     * otherwise.
     */
    public GetSignatureKeyResponseBean getSignatureDESKey(int keyLength) {
        mainThreadErrorCheck();
        Type entityType = JSONResponseHandler.makeSubEntityType(GetSignatureKeyResponseBean.class);
        GetSignatureKeyRequestBean getSignatureKeyRequestBean = new GetSignatureKeyRequestBean.Builder()
                .withLength(keyLength)
                .build();
        ReponseBean reponseBean = null;
        try {
            reponseBean = new XZPostBuilder()
                    .addJsonData(getSignatureKeyRequestBean)
                    .addRequestURL(SignatureRequestUrl.SIGNATURE_KEY_GET_REQUEST_URL)
                    .syncRequest(entityType);
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        if (reponseBean != null) {
            if (reponseBean.getStatus() == 0) {
                //正常
                if (reponseBean.getResultObject() != null) {
                    return (GetSignatureKeyResponseBean) reponseBean.getResultObject();
                }
            }
        }
        return null;
    }

    /**
     * Identical to SignatureCacheManage.mainThreadErrorCheck: prints a stack trace when called on
     * the main thread and lets the call continue.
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
        // The same sum as SignatureCacheManage.getCurrentServerTime: the stored "dTimeStamp"
        // offset plus local time.
        return PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0) + System.currentTimeMillis();
    }
}
