package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class BtGetCityCodeBean implements Serializable {
    private String clientID;
    private String token;
    private String province;
    private String city;
    private String districts;
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistricts(String districts) {
        this.districts = districts;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private String cityCode;

        public String getCityCode() {
            return cityCode;
        }
    }
}
