/*
 * Holds a snapshot of device and app details (device description, system version, client ID, last
 * login time, outer and inner version, network type and carrier text) as plain mutable fields. The
 * nested Builder gathers the same eight values through chained with-calls, and build() copies them
 * into a new bean through its setters. A field never given to the builder comes out as null for
 * strings or 0 for the long and int. Nothing here checks the values, so any string may be null or
 * empty.
 */
package cn.symedor.brivirel.newsolution.base.deviceinfo;

public class DeviceInfoBean {
    /**
     * DeviceInfoManage fills this with brand, model and device name, each behind a Chinese label.
     */
    private String deviceInfo;//当前手机设备型号信息 : 手机品牌 手机型号 设备名称
    /**
     * Matches the "release SDK:level" shape DeviceInfoManage produces, e.g. "4.4 SDK:19".
     */
    private String systemVersion;//当前手机系统版本： V1.1.2 SDK:19

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    private String clientID;
    /**
     * No unit is fixed by this class; DeviceInfoManage currently stores 0 here.
     */
    private long lastLoginTimeStamp;
    private String appOutSideVersion;
    private int innverVersion;//内部版本号
    private String netWorkConnectTypeStr;//当前网络类型：2G/3G/4G/WiFi
    private String operator;//运营商 中国移动/中国联通/中国电信/未检测到sim卡

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public long getLastLoginTimeStamp() {
        return lastLoginTimeStamp;
    }

    public void setLastLoginTimeStamp(long lastLoginTimeStamp) {
        this.lastLoginTimeStamp = lastLoginTimeStamp;
    }

    public String getAppOutSideVersion() {
        return appOutSideVersion;
    }

    public void setAppOutSideVersion(String appOutSideVersion) {
        this.appOutSideVersion = appOutSideVersion;
    }

    public int getInnverVersion() {
        return innverVersion;
    }

    public void setInnverVersion(int innverVersion) {
        this.innverVersion = innverVersion;
    }

    public String getNetWorkConnectTypeStr() {
        return netWorkConnectTypeStr;
    }

    public void setNetWorkConnectTypeStr(String netWorkConnectTypeStr) {
        this.netWorkConnectTypeStr = netWorkConnectTypeStr;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Each with-method stores its argument and returns the same builder, so calls can be chained
     * in any order and a repeated call keeps the last value.
     */
    public static final class Builder {
        private String deviceInfo;
        private String clientID;
        private String systemVersion;
        private long lastLoginTimeStamp;
        private String appOutSideVersion;
        private int innverVersion;
        private String netWorkConnectTypeStr;
        private String operator;

        /**
         * Package-private, so code outside this package must start from aDeviceInfoBean().
         */
        Builder() {
        }

        public static Builder aDeviceInfoBean() {
            return new Builder();
        }

        public Builder withSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
            return this;
        }

        public Builder withDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withLastLoginTimeStamp(long lastLoginTimeStamp) {
            this.lastLoginTimeStamp = lastLoginTimeStamp;
            return this;
        }

        public Builder withAppOutSideVersion(String appOutSideVersion) {
            this.appOutSideVersion = appOutSideVersion;
            return this;
        }

        public Builder withInnverVersion(int innverVersion) {
            this.innverVersion = innverVersion;
            return this;
        }

        public Builder withNetWorkConnectTypeStr(String netWorkConnectTypeStr) {
            this.netWorkConnectTypeStr = netWorkConnectTypeStr;
            return this;
        }

        public Builder withOperator(String operator) {
            this.operator = operator;
            return this;
        }

        /**
         * Creates a new bean on every call and copies all eight fields; the builder keeps its
         * values, so a second build() yields an equal but separate bean.
         */
        public DeviceInfoBean build() {
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            deviceInfoBean.setSystemVersion(systemVersion);
            deviceInfoBean.setDeviceInfo(deviceInfo);
            deviceInfoBean.setClientID(clientID);
            deviceInfoBean.setLastLoginTimeStamp(lastLoginTimeStamp);
            deviceInfoBean.setAppOutSideVersion(appOutSideVersion);
            deviceInfoBean.setInnverVersion(innverVersion);
            deviceInfoBean.setNetWorkConnectTypeStr(netWorkConnectTypeStr);
            deviceInfoBean.setOperator(operator);
            return deviceInfoBean;
        }
    }
}
