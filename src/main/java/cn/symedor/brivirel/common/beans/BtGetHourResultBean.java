package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class BtGetHourResultBean implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private CityInfoBean cityInfo;
        private List<WeatherBean> weather;

        public CityInfoBean getCityInfo() {
            return cityInfo;
        }

        public void setCityInfo(CityInfoBean cityInfo) {
            this.cityInfo = cityInfo;
        }

        public List<WeatherBean> getWeather() {
            return weather;
        }

        public void setWeather(List<WeatherBean> weather) {
            this.weather = weather;
        }

        public static class CityInfoBean implements Serializable {
            private String city;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }

        public static class WeatherBean implements Serializable {
            private String year;
            private String month;
            private String day;
            private String tmpMin;
            private String tmpMax;
            private String windSc;
            private String pcpn;

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getTmpMin() {
                return tmpMin;
            }

            public void setTmpMin(String tmpMin) {
                this.tmpMin = tmpMin;
            }

            public String getTmpMax() {
                return tmpMax;
            }

            public void setTmpMax(String tmpMax) {
                this.tmpMax = tmpMax;
            }

            public String getWindSc() {
                return windSc;
            }

            public void setWindSc(String windSc) {
                this.windSc = windSc;
            }

            public String getPcpn() {
                return pcpn;
            }

            public void setPcpn(String pcpn) {
                this.pcpn = pcpn;
            }
        }
    }
}
