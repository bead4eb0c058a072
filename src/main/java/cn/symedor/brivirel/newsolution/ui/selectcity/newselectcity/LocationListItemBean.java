/*
 * A plain data holder for one entry in a location list: a main place name, a detailed address, a
 * boolean flag, province, city and district names, and an AMap LatLonPoint coordinate. The nested
 * Builder gathers the same seven values through chained calls, and build() copies them into a
 * fresh bean. Any value the builder never receives stays null, or false for the flag.
 */
package cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity;

import com.amap.api.services.core.LatLonPoint;

public class LocationListItemBean {

    /**
     * 主要地点
     */
    private String locationStr;

    /**
     * 详细地址
     */
    private String locationDetailStr;

    /**
     * 是否被选中
     */
    private boolean isFirst;

    /**
     * 省级
     */
    private String province;
    /**
     * 市级
     */
    private String city;
    /**
     * 区/县
     */
    private String adName;


    /**
     * 地理位置信息
     */
    private LatLonPoint latLonPoint;

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public String getLocationDetailStr() {
        return locationDetailStr;
    }

    public void setLocationDetailStr(String locationDetailStr) {
        this.locationDetailStr = locationDetailStr;
    }

    /**
     * The boolean flag reads through isFirst() and writes through setFirst(), not through get/set
     * methods named after the whole field.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /**
     * The reference passed in is stored as-is, so the bean and the caller share the same
     * LatLonPoint object.
     */
    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    /**
     * Each with-method stores one value and returns this same builder, so the calls can be chained
     * in any order before build().
     */
    public static final class Builder {
        private String locationStr;
        private String locationDetailStr;
        private boolean isFirst;
        private String province;
        private String city;
        private String adName;
        private LatLonPoint latLonPoint;

        /**
         * Each call returns a new, empty builder, so values set on one builder never reach
         * another.
         */
        public static Builder aLocationListItemBean() {
            return new Builder();
        }

        public Builder withLocationStr(String locationStr) {
            this.locationStr = locationStr;
            return this;
        }

        public Builder withLocationDetailStr(String locationDetailStr) {
            this.locationDetailStr = locationDetailStr;
            return this;
        }

        public Builder withIsFirst(boolean isFirst) {
            this.isFirst = isFirst;
            return this;
        }

        public Builder withProvince(String province) {
            this.province = province;
            return this;
        }

        public Builder withCity(String city) {
            this.city = city;
            return this;
        }

        public Builder withAdName(String adName) {
            this.adName = adName;
            return this;
        }

        public Builder withLatLonPoint(LatLonPoint latLonPoint) {
            this.latLonPoint = latLonPoint;
            return this;
        }

        /**
         * Every call makes a new bean from the builder's current values, so one builder can
         * produce several beans. Those beans share the same LatLonPoint reference.
         */
        public LocationListItemBean build() {
            LocationListItemBean locationListItemBean = new LocationListItemBean();
            locationListItemBean.setLocationStr(locationStr);
            locationListItemBean.setLocationDetailStr(locationDetailStr);
            locationListItemBean.setProvince(province);
            locationListItemBean.setCity(city);
            locationListItemBean.setAdName(adName);
            locationListItemBean.setLatLonPoint(latLonPoint);
            // The flag is assigned straight to the private field, which the nested class may
            // access; this has the same effect as calling setFirst.
            locationListItemBean.isFirst = this.isFirst;
            return locationListItemBean;
        }
    }
}
