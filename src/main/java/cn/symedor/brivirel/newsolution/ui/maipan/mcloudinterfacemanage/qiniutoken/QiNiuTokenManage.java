package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.qiniutoken;

import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.components.okhttp.AppConfig;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the qiniu upload tokens for the session, each under the caller's key: the file cloud token
 * is asked from the backend (mclound/token) once, the normal token is the upload token the
 * system info handed over.
 */
public class QiNiuTokenManage {

    private static QiNiuTokenManage instance;
    private final Map<String, String> tokenMap = new HashMap<>();

    private QiNiuTokenManage() {
    }

    public static QiNiuTokenManage getInstance() {
        if (instance == null) {
            synchronized (QiNiuTokenManage.class) {
                if (instance == null)
                    instance = new QiNiuTokenManage();
            }
        }
        return instance;
    }

    /**
     * Forgets the tokens, e.g. on logout.
     */
    public static void clearSingleTon() {
        synchronized (QiNiuTokenManage.class) {
            instance = null;
        }
    }

    /**
     * Sync request: not on the main thread. Null when the backend gives no token.
     */
    public synchronized String getmCloudQiniuToken(String key) {
        String token = tokenMap.get(key);
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        Map<String, String> req = new HashMap<>();
        req.put("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        try {
            ReponseBean repon = new XZPostBuilder()
                    .addRequestURL(AppConfig.URL_QINIU_GET_TOKEN)
                    .addJsonData(req)
                    .syncRequest(new TypeToken<ReponseBean<Object>>() {
                    }.getType());
            if (repon != null && repon.getStatus() == 0 && repon.getResultObject() != null) {
                Object result = repon.getResultObject();
                if (result instanceof Map) {
                    Object t = ((Map) result).get("token");
                    token = t == null ? null : String.valueOf(t);
                } else {
                    token = String.valueOf(result);
                }
            }
        } catch (XZHTTPException e) {
            XLog.e("获取七牛token失败" + e.getMessage());
        }
        if (!TextUtils.isEmpty(token)) {
            tokenMap.put(key, token);
        }
        return token;
    }

    public synchronized String getNormalQiniuToken(String key) {
        String token = tokenMap.get(key);
        if (TextUtils.isEmpty(token)) {
            token = SettingPrefUtil.getUploadImageToken();
            if (!TextUtils.isEmpty(token)) {
                tokenMap.put(key, token);
            }
        }
        return token;
    }
}
