package cn.symedor.brivirel.newsolution.ui.scanqrcode;

import cn.symedor.brivirel.newsolution.components.okhttp.AppConfig;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the backend for a scanned device's status (device/status); its resultObject is a
 * DeviceStatusBean. Sync: not on the main thread.
 */
public class CheckDeviceStatusTask {
    private String clientID, deviceID;

    public CheckDeviceStatusTask(String clientID, String deviceID) {
        this.clientID = clientID;
        this.deviceID = deviceID;
    }

    public ReponseBean getResultObject() throws XZMessageException {
        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }
        Map<String, String> req = new HashMap<>();
        req.put("clientID", clientID);
        req.put("deviceID", deviceID);
        try {
            ReponseBean reponseBean = new XZPostBuilder()
                    .addRequestURL(AppConfig.URL_DEVICE_STATUS)
                    .addTag(this)
                    .addJsonData(req)
                    .syncRequest(JSONResponseHandler.makeSubEntityType(DeviceStatusBean.class));
            if (reponseBean != null) {
                return reponseBean;
            }
        } catch (XZHTTPException e) {
            XLog.e(e.toString());
        }
        throw new XZMessageException(10001, "设备状态请求失败");
    }
}
