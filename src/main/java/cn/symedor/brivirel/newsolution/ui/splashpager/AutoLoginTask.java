/*
 * Runs an auto-login request for one client id and returns the parsed response. getResultObject
 * refuses to run on the main thread. It fills a request bean from the stored id and device info
 * and installs the saved token as the auth token. It then posts JSON to client/autologin through
 * syncRequest, with AutoLoginBean as the entity type.
 */
package cn.symedor.brivirel.newsolution.ui.splashpager;

import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoManage;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZAbsHTTPRequestBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

public class AutoLoginTask {
    private String clientID;

    public AutoLoginTask(String clientID) {
        this.clientID = clientID;
    }

    public ReponseBean getResultObject() throws XZMessageException {
        // Checked first, so a main-thread call throws code 10000 before any bean or request is
        // built.
        if (XZThreadUtils.isInMainThread()) throw new XZMessageException(10000, "不能在主线程进行访问");

        AutoLoginRequestBean autoLoginRequestBean = new AutoLoginRequestBean();
        String clientID = this.clientID;
        autoLoginRequestBean.setClientID(clientID);
        autoLoginRequestBean.setAgentType(1);
        autoLoginRequestBean.setDeviceType(DeviceInfoManage.getInstance().getDeviceInfo().getDeviceInfo());
        autoLoginRequestBean.setFromType(0);
        String token = SettingPrefUtil.getBriviRelToken();
        // Set through a static method on the builder base class, before the post builder exists,
        // so it is not tied to this xzPostBuilder instance.
        XZAbsHTTPRequestBuilder.setAuthToken(token);
        XZPostBuilder xzPostBuilder = new XZPostBuilder().addRequestURL("client/autologin").addJsonData(autoLoginRequestBean);
        // Stays null if the exception below is thrown or if syncRequest returns null.
        ReponseBean reponseBean = null;
        try {
            reponseBean = xzPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(AutoLoginBean.class));
            if (reponseBean != null) {
                XLog.d("XZ_CACHE_TAG", GsonUtils.toJson(reponseBean.toString()));

            } else {
                XLog.e("自动登录接口调用失败");
            }

        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }
        return reponseBean;
    }
}
