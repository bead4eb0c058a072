/*
 * Builds a device identity string by joining the manufacturer, the model and the telephony device
 * ID, with empty or missing parts replaced by empty strings. Any exception during the lookup gives
 * an empty result rather than a partial one, because deviceInfo is assigned only at the end.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.symedor.brivirel.UnionApplication;

import com.welvotor.mmlib.xlog.XLog;

/**
 * 外勤业务管理
 */
public class FieldServiceManage {

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo() {
        String deviceInfo = "";

        try {
            String manufacturer = Build.MANUFACTURER; //手机品牌
            String model = Build.MODEL; //手机型号
            // TelephonyManager.getDeviceId can throw when the app lacks phone-state access; the
            // catch below turns that into an empty result.
            TelephonyManager tm = (TelephonyManager) UnionApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId(); //手机设备ID

            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = "";
            }

            if (TextUtils.isEmpty(model)) {
                model = "";
            }

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }

            deviceInfo = manufacturer + model + deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("获取手机设备信息失败");
        }

        return deviceInfo;
    }


}
