package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class BtGetCurrentBean implements Serializable {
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
        private WeatherBean weather;

        public CityInfoBean getCityInfo() {
            return cityInfo;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public static class CityInfoBean implements Serializable {
            private String city;

            public String getCity() {
                return city;
            }
        }

        public static class WeatherBean implements Serializable {
            private String year;
            private String month;
            private String day;
            private String postTime;
            private int condDay;
            private int condShow;
            private String tmpMin;
            private String tmpMax;
            private String windSc;
            private String windDes;
            private String pcpn;
            private String alert;
            private List<HourlyWeatherBean> hourlyWeather;

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getPostTime() {
                return postTime;
            }

            public int getCondDay() {
                return condDay;
            }

            public int getCondShow() {
                return condShow;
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

            public String getWindDes() {
                return windDes;
            }

            public String getPcpn() {
                return pcpn;
            }

            public String getAlert() {
                return alert;
            }

            public List<HourlyWeatherBean> getHourlyWeather() {
                return hourlyWeather;
            }

            public static class HourlyWeatherBean implements Serializable {
                private String hour;
                private int condShow;
                private String tmpNow;
                private String windSc;
                private String windDes;

                public String getHour() {
                    return hour;
                }

                public int getCondShow() {
                    return condShow;
                }

                public String getTmpNow() {
                    return tmpNow;
                }

                public String getWindSc() {
                    return windSc;
                }

                public String getWindDes() {
                    return windDes;
                }
            }
        }
    }
}
