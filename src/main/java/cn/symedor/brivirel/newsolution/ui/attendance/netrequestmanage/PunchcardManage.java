/*
 * Decides whether the device is within a rule's punch range, first by Wi-Fi and then by location.
 * punchcardRangeJudge stores the caller's coordinates and address in static fields and, if the
 * rule has a Wi-Fi list, checks the connected BSSID against it. When there is no list or no match,
 * it measures the distance to each configured location instead. Every outcome is written into the
 * shared static rangeTypeMap as a single entry keyed by range type, and the matched Wi-Fi or
 * location details stay in static fields for the getters to read after the call, so each judgement
 * overwrites the last.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.LocationListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WifiListBean;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.alrilin.shinelibrary.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 打卡逻辑管理
 */
public class PunchcardManage {

    /**
     * wifi范围判断值
     */
    public static int WIFI_RANGE = 1;//在范围内
    public static int WIFI_RANGE_NO = 2;//不在范围内
    public static int WIFI_RANGE_EXCEPTION = 0;//未获取到wifi

    /**
     * 地址范围判断值
     */
    public static int LOCATION_RANGE = 1;//在范围内
    public static int LOCATION_RANGE_NO = 2;//不在范围内
    public static int LOCATION_RANGE_EXCEPTION = 0;//未获取到位置

    /**
     * 范围判断类型
     */
    public static int RANGE_TYPE_WIFI = 1;//wifi
    /**
     * These are the keys of rangeTypeMap, while the range constants above are its values.
     */
    public static int RANGE_TYPE_LOCATION = 0;//地点判断

    /**
     * 范围判断结果集合<范围判断类型 ： 值>
     */
    private static HashMap<Integer, Integer> rangeTypeMap = null;

    /**
     * 当前的经纬度
     */
    private static double currentLongitude;
    /**
     * An exact pair of zeros is read by locationRangeJudge as no position fix.
     */
    private static double currentLatitude;

    /**
     * 获取当前的位置
     */
    private static String currentAddress;

    /**
     * 当前使用的考勤组的添加的地址id
     */
    private static String localtionID;

    /**
     * 当前生效的WIFI的id
     */
    private static String wifiID;

    /**
     * 当前生效的wifi的名称
     */
    private static String wifiName;

    /**
     * 当前打卡接入的wifi的唯一标示
     */
    private static String wifiSSID;

    /**
     * Returns the shared instance itself, which the next judgement clears and refills.
     */
    public static HashMap<Integer, Integer> getRangeTypeMap() {
        return rangeTypeMap;
    }

    /**
     * The given map becomes the shared one and is cleared by the next setRangeType call.
     */
    public static void setRangeTypeMap(HashMap<Integer, Integer> map) {
        rangeTypeMap = map;
    }

    /**
     * 考勤打卡范围判断
     */
    public static HashMap<Integer, Integer> punchcardRangeJudge(Activity activity, AttendanceRuleDetailResponseBean bean, double longitude, double latitude, String address) {
        // These fields must be set first, because the location check reads them rather than
        // parameters.
        currentLongitude = longitude;//当前经度
        currentLatitude = latitude;//当前纬度
        currentAddress = address;//当前反向地址
        ArrayList<WifiListBean> wifiList = bean.getWifiList();//wifi集合
        ArrayList<LocationListBean> locationList = bean.getLocationList();//地址集合
        // A rule with no Wi-Fi list goes straight to the location check, marked as a location-type
        // step.
        if (wifiList != null && wifiList.size() > 0) {
            wifiRangeJudge(activity, bean, wifiList, locationList);
        } else {
            rangeTypeMap = locationRangeJudge(bean, locationList, RANGE_TYPE_LOCATION, WIFI_RANGE_NO);
        }
        return rangeTypeMap;
    }

    /**
     * wifi范围判断
     */
    private static HashMap<Integer, Integer> wifiRangeJudge(Activity activity, AttendanceRuleDetailResponseBean bean, ArrayList<WifiListBean> wifiList, ArrayList<LocationListBean> locationList) {
        // Falls back to the location check with the Wi-Fi fields cleared when Wi-Fi is off, when
        // connection info is missing (reported as WIFI_RANGE_EXCEPTION), or when the BSSID is
        // empty or not listed (reported as WIFI_RANGE_NO).
        boolean isWifi = NetWorkUtils.isWifiConnected(activity);
        if (isWifi) {
            //wifi判断
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                String bssid = info.getBSSID();
                if (!TextUtils.isEmpty(bssid)) {
                    boolean isExist = false;
                    // BSSIDs are compared exactly, without zero-padding; wifiSSID is overwritten
                    // on every pass, and the last matching entry supplies the ID and name.
                    for (WifiListBean bean2 : wifiList) {
                        wifiSSID = bean2.getWifiSSID();
                        if (bssid.equals(wifiSSID)) {
                            wifiID = bean2.getWifiID();
                            wifiName = bean2.getWifiName();
                            isExist = true;
                        }
                    }
                    if (isExist) {
                        //在对应的wifi范围内
                        wifiSSID = bssid;
                        setRangeType(RANGE_TYPE_WIFI, WIFI_RANGE);
                    } else {
                        //不在范围内
                        wifiID = "";
                        wifiSSID = "";
                        wifiName = "";
                        rangeTypeMap = locationRangeJudge(bean, locationList, RANGE_TYPE_WIFI, WIFI_RANGE_NO);
                    }
                } else {
                    wifiID = "";
                    wifiSSID = "";
                    wifiName = "";
                    rangeTypeMap = locationRangeJudge(bean, locationList, RANGE_TYPE_WIFI, WIFI_RANGE_NO);
                }
            } else {
                //获取不到信息，走地理位置判断
                wifiID = "";
                wifiSSID = "";
                wifiName = "";
                rangeTypeMap = locationRangeJudge(bean, locationList, RANGE_TYPE_WIFI, WIFI_RANGE_EXCEPTION);
            }
        } else {
            //非wifi网络
            wifiID = "";
            wifiSSID = "";
            wifiName = "";
            rangeTypeMap = locationRangeJudge(bean, locationList, RANGE_TYPE_WIFI, WIFI_RANGE_NO);
        }
        return rangeTypeMap;
    }

    /**
     * 位置范围判断
     *
     * @param bean         考勤组规则类
     * @param locationList 考勤组配置的地址集合
     * @param type         上一步验证的类型（如果wifi的验证中wifi获取不到值，则传RANGE_TYPE_WIFI，  如果wifi为空则传RANGE_TYPE_LOCATION）
     * @param rangeVal     上一步验证的结果值
     */
    private static HashMap<Integer, Integer> locationRangeJudge(AttendanceRuleDetailResponseBean bean,
                                                                ArrayList<LocationListBean> locationList,
                                                                int type, int rangeVal) {
        // When locations are configured, the result is the location outcome alone, since
        // setRangeType discards any Wi-Fi entry passed in.
        if (locationList != null && locationList.size() > 0) {
            // Exactly 0.0 for both coordinates is treated as no fix and recorded as
            // LOCATION_RANGE_EXCEPTION, with the address cleared.
            if ((currentLatitude == 0.0) && (currentLongitude == 0.0)) {
                //未获取到当前位置的经纬度
                setRangeType(RANGE_TYPE_LOCATION, LOCATION_RANGE_EXCEPTION);
                currentLatitude = 0.00;
                currentLongitude = 0.00;
                currentAddress = "";
            } else {
                boolean isLocation = false;
                float around = bean.getAround();
                for (LocationListBean locationBean : locationList) {
                    double latitude = locationBean.getLatitude();
                    double longitude = locationBean.getLongitude();
                    LatLng currentLatlng = new LatLng(currentLatitude, currentLongitude);
                    LatLng locationLatlng = new LatLng(latitude, longitude);
                    // A location counts only when the straight-line distance from AMapUtils is
                    // strictly below the rule's around value; with around 300, a distance of 300
                    // is out of range. The last matching location supplies localtionID.
                    float distance = AMapUtils.calculateLineDistance(currentLatlng, locationLatlng);
                    if (distance < around) {
                        isLocation = true;
                        localtionID = locationBean.getLocaltionID();
                    }
                }
                if (isLocation) {
                    //在范围内
                    setRangeType(RANGE_TYPE_LOCATION, LOCATION_RANGE);
                } else {
                    //不在范围内
                    setRangeType(RANGE_TYPE_LOCATION, LOCATION_RANGE_NO);
                    localtionID = "";
                }
            }
        } else {
            // With no locations configured, a Wi-Fi step reports its own result value, while a
            // rule with neither Wi-Fi nor locations ends as LOCATION_RANGE_NO with all position
            // fields cleared.
            if (type != RANGE_TYPE_LOCATION) {
                //不是位置的校验不通过的
                setRangeType(RANGE_TYPE_WIFI, rangeVal);
                wifiID = "";
                wifiSSID = "";
                wifiName = "";
            } else {
                //位置校验不通过
                setRangeType(RANGE_TYPE_LOCATION, LOCATION_RANGE_NO);
                currentLatitude = 0.00;
                currentLongitude = 0.00;
                currentAddress = "";
                localtionID = "";
            }
        }
        return rangeTypeMap;
    }


    /**
     * 保存wifi和位置信息的判断结果集合
     */
    private static void setRangeType(int type, int val) {
        // Reuses the existing map after clearing it, so after any judgement it holds exactly one
        // entry; callers keeping a reference see it change.
        if (rangeTypeMap != null) {
            rangeTypeMap.clear();
        } else {
            rangeTypeMap = new HashMap<>(16);
        }
        rangeTypeMap.put(type, val);
    }

    public static double getCurrentLongitude() {
        return currentLongitude;
    }

    public static void setCurrentLongitude(double longitude) {
        currentLongitude = longitude;
    }

    public static double getCurrentLatitude() {
        return currentLatitude;
    }

    public static void setCurrentLatitude(double latitude) {
        currentLatitude = latitude;
    }

    public static String getCurrentAddress() {
        return currentAddress;
    }

    public static void setCurrentAddress(String address) {
        currentAddress = address;
    }

    public static String getLocaltionID() {
        return localtionID;
    }

    public static void setLocaltionID(String ID) {
        localtionID = ID;
    }

    public static String getWifiName() {
        return wifiName;
    }

    public static void setWifiName(String name) {
        wifiName = name;
    }

    public static String getWifiSSID() {
        return wifiSSID;
    }

    public static void setWifiSSID(String SSID) {
        wifiSSID = SSID;
    }

    public static String getWifiID() {
        return wifiID;
    }

    public static void setWifiID(String ID) {
        wifiID = ID;
    }

}
