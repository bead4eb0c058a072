package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class CityWeatherBean implements Serializable {
    private String clientID;
    private String token;
    private String cityCode;
    private String year;
    private String month;
    private String day;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
