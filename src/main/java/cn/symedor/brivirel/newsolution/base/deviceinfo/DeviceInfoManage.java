/*
 * Collects device, system, network, carrier and app details at call time and packs them into a
 * DeviceInfoBean. A lazily created singleton exposes getDeviceInfo(), which calls eight private
 * readers in turn and hands their results to the bean's builder. Readers that touch Android system
 * services wrap their steps in try/catch and fall back to an empty string or a fixed label instead
 * of throwing. Nothing is cached, so every call queries the system again.
 */
package cn.symedor.brivirel.newsolution.base.deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.xlog.XLog;

/**
 * 设备信息管理类
 */
public class DeviceInfoManage {

    /**
     * volatile so the double-checked locking in getInstance() publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DeviceInfoManage instance;

    private DeviceInfoManage() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one, under the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static DeviceInfoManage getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoManage.class) {
                if (instance == null) {
                    instance = new DeviceInfoManage();
                }
            }
        }
        return instance;
    }


    /**
     * Builds a fresh bean on every call, so callers get the current network and carrier state
     * rather than a stored copy.
     */
    public DeviceInfoBean getDeviceInfo() {
        return getDeviceInfoBean();
    }

    private DeviceInfoBean getDeviceInfoBean() {
        String deviceInfoParams = getDeviceInfoParams();
        String systemInfoParams = getSystemInfoParams();
        String clientID = getCurrentLoginUserClientID();
        long lastLoginTime = getCurrentLoginTime();
        String appOutVersionCode = getCurrentAppOutSideVersionCode();
        int appInnerSideVersionCode = getCurrentAppInnerVersionCode();
        String netWorkConnetionTypeStr = getCurrentNetWorkConnetionTypeStr();
        String deviceOperatorInfo = getCurrentDeviceOperatorInfo();
        return DeviceInfoBean.Builder.aDeviceInfoBean().withDeviceInfo(deviceInfoParams).withSystemVersion(systemInfoParams)
                .withClientID(clientID).withLastLoginTimeStamp(lastLoginTime).withAppOutSideVersion(appOutVersionCode)
                .withInnverVersion(appInnerSideVersionCode).withNetWorkConnectTypeStr(netWorkConnetionTypeStr).withOperator(deviceOperatorInfo).build();
    }

    /**
     * Prefixes matched against the subscriber ID: 46000 and 46002 give 中国移动, 46001 gives 中国联通,
     * 46003 gives 中国电信.
     */
    public static final String CHINAMOBIE_IMSI_TYPE_EXTENSION = "46002";
    public static final String CHINAMOBILE_IMSI_TYPE_BASE = "46000";
    public static final String CHINAUNICORN_IMSI_TYPE = "46001";
    public static final String CHINATELECOM_IMSI_TYPE = "46003";
    public static final String NO_SIMCARD = "未检测到SIM卡";
    private static final String OPERATORTYPE_STR_CHINAMOBILE = "中国移动";
    private static final String OPERATORTYPE_STR_CHINATELECOM = "中国电信";
    private static final String OPERATORTYPE_STR_CHINAUNICORN = "中国联通";

    /**
     * 根据IMSI前缀判断当前运营商
     */
    private String getCurrentDeviceOperatorInfo() {
        // This empty start value is overwritten before the return, so the result is always one of
        // the four labels.
        String operatorInfo = "";
        TelephonyManager telephonyManager = null;
        try {
            telephonyManager = (TelephonyManager) UnionApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String nsubScriber;
        try {
            // If the service lookup failed, telephonyManager is null and this call throws; the
            // catch turns that, like any other exception, into an empty ID, which is then reported
            // as NO_SIMCARD.
            nsubScriber = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
            nsubScriber = "";
        }
        operatorInfo = NO_SIMCARD;
        try {
            //中国移动 46000，46002，
            if (!StringUtils.checkEmpty(nsubScriber)) {
                // Matching is by prefix only: an ID such as "460011234567890" starts with 46001
                // and yields 中国联通, while an ID with none of the four prefixes falls to NO_SIMCARD.
                if (nsubScriber.startsWith(CHINAMOBILE_IMSI_TYPE_BASE) || nsubScriber.startsWith(CHINAMOBIE_IMSI_TYPE_EXTENSION)) {
                    operatorInfo = OPERATORTYPE_STR_CHINAMOBILE;
                } else if (nsubScriber.startsWith(CHINAUNICORN_IMSI_TYPE)) {
                    operatorInfo = OPERATORTYPE_STR_CHINAUNICORN;
                } else if (nsubScriber.startsWith(CHINATELECOM_IMSI_TYPE)) {
                    operatorInfo = OPERATORTYPE_STR_CHINATELECOM;
                } else {
                    operatorInfo = NO_SIMCARD;
                }
            } else {
                operatorInfo = NO_SIMCARD;
            }
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("获取当前运营商信息失败：" + e.getMessage());
        }
        return operatorInfo;
    }

    public static final String NETWORK_TYPESTR_2G = "2G";
    public static final String NETWORK_TYPESTR_3G = "3G";
    public static final String NETWORK_TYPESTR_4G = "4G";
    public static final String NETWORK_TYPESTR_WIFI = "WIFI";

    /**
     * Returns "WIFI", "2G", "3G", "4G" or an empty string; the empty string covers no connectivity
     * service, no active network, an active network that is neither TYPE_WIFI nor TYPE_MOBILE, and
     * any exception inside the outer try.
     */
    private String getCurrentNetWorkConnetionTypeStr() {
        String netWorkTypeStr = "";
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) UnionApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (connectivityManager == null) {
            return "";
        }

        NetworkInfo netWorkInfo = null;
        try {
            try {
                netWorkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (netWorkInfo == null) {
                return "";
            }
            int nType = netWorkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                //WiFi
                netWorkTypeStr = NETWORK_TYPESTR_WIFI;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                //非WiFi网络，可能是 2G/3G/4G
                int networkType = 0;
                try {
                    // If reading the subtype fails, networkType stays 0, which matches no case and
                    // so ends in the default "2G".
                    networkType = netWorkInfo.getSubtype();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Used only for the roaming checks below; if it comes back null, isNetworkRoaming
                // throws and the outer catch returns an empty string.
                TelephonyManager telephonyManager = (TelephonyManager)
                        UnionApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netWorkTypeStr = NETWORK_TYPESTR_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netWorkTypeStr = NETWORK_TYPESTR_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netWorkTypeStr = NETWORK_TYPESTR_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        netWorkTypeStr = NETWORK_TYPESTR_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        netWorkTypeStr = NETWORK_TYPESTR_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        // EVDO_0 and LTE both report "2G" while roaming; at home EVDO_0 gives "3G"
                        // and LTE gives "4G".
                        if (!telephonyManager.isNetworkRoaming()) {
                            netWorkTypeStr = NETWORK_TYPESTR_3G;
                        } else {
                            netWorkTypeStr = NETWORK_TYPESTR_2G;
                        }
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        if (!telephonyManager.isNetworkRoaming()) {
                            netWorkTypeStr = NETWORK_TYPESTR_4G;
                        } else {
                            netWorkTypeStr = NETWORK_TYPESTR_2G;
                        }
                        break;
                    // Every subtype not listed above reports "2G".
                    default:
                        netWorkTypeStr = "2G";
                        break;
                }
            }
        } catch (Exception e) {
            netWorkTypeStr = "";
            e.printStackTrace();
        }
        return netWorkTypeStr;
    }

    /**
     * Returns a fixed literal rather than reading the installed package's version.
     */
    private String getCurrentAppOutSideVersionCode() {
        //每次发布一个版本就需要对该该处代码进行更改 TODO
        return "1.8.3";
    }

    private int getCurrentAppInnerVersionCode() {
        //每次发布一个版本就需要对该该处代码进行更改 TODO
        return 38;
    }

    /**
     * Always 0, so every bean built here carries 0 as its last login time.
     */
    private long getCurrentLoginTime() {
        //TODO gettime
        return 0l;
    }

    private String getCurrentLoginUserClientID() {
        // Whatever value UserInstance holds is converted to text with String.valueOf.
        return String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    }

    /**
     * 设备型号获取：手机品牌，手机型号，设备名称
     */
    private String getDeviceInfoParams() {
        String rightInfo = "";
        String originBrand = "";
        String originModel = "";
        String originDevice = "";
        try {
            originBrand = android.os.Build.BRAND;//手机品牌
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            originModel = android.os.Build.MODEL;//手机型号
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            originDevice = android.os.Build.DEVICE;//设备名称
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A Build field that fails to read stays empty; with brand A, model B and device C the
        // result is "手机品牌：A  手机型号：B 设备名称：C", with two spaces after the brand and one after the
        // model.
        rightInfo = "手机品牌：" + originBrand + "  " + "手机型号：" + originModel + " " + "设备名称：" + originDevice;
        return rightInfo;
    }

    /**
     * 系统版本获取
     */
    private String getSystemInfoParams() {
        String originSdkVersionStr = "";
        int originSdkVersionID = 0;
        try {
            originSdkVersionStr = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            originSdkVersionID = android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed read leaves "" or 0, so the worst case is " SDK:0"; release 4.4 on level 19
        // gives "4.4 SDK:19".
        return originSdkVersionStr + " SDK:" + originSdkVersionID;
    }

}
