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

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private CityInfoBean cityInfo;
        private List<WeatherBean> weather;

        public CityInfoBean getCityInfo() {
            return cityInfo;
        }

        public List<WeatherBean> getWeather() {
            return weather;
        }

        public static class CityInfoBean implements Serializable {
            private String city;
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

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getTmpMin() {
                return tmpMin;
            }

            public String getTmpMax() {
                return tmpMax;
            }

            public String getWindSc() {
                return windSc;
            }

            public String getPcpn() {
                return pcpn;
            }
        }
    }
}
