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
        private WeatherBean weather;

        public CityInfoBean getCityInfo() {
            return cityInfo;
        }

        public void setCityInfo(CityInfoBean cityInfo) {
            this.cityInfo = cityInfo;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public void setWeather(WeatherBean weather) {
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

            public String getPostTime() {
                return postTime;
            }

            public void setPostTime(String postTime) {
                this.postTime = postTime;
            }

            public int getCondDay() {
                return condDay;
            }

            public void setCondDay(int condDay) {
                this.condDay = condDay;
            }

            public int getCondShow() {
                return condShow;
            }

            public void setCondShow(int condShow) {
                this.condShow = condShow;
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

            public String getWindDes() {
                return windDes;
            }

            public void setWindDes(String windDes) {
                this.windDes = windDes;
            }

            public String getPcpn() {
                return pcpn;
            }

            public void setPcpn(String pcpn) {
                this.pcpn = pcpn;
            }

            public String getAlert() {
                return alert;
            }

            public void setAlert(String alert) {
                this.alert = alert;
            }

            public List<HourlyWeatherBean> getHourlyWeather() {
                return hourlyWeather;
            }

            public void setHourlyWeather(List<HourlyWeatherBean> hourlyWeather) {
                this.hourlyWeather = hourlyWeather;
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

                public void setHour(String hour) {
                    this.hour = hour;
                }

                public int getCondShow() {
                    return condShow;
                }

                public void setCondShow(int condShow) {
                    this.condShow = condShow;
                }

                public String getTmpNow() {
                    return tmpNow;
                }

                public void setTmpNow(String tmpNow) {
                    this.tmpNow = tmpNow;
                }

                public String getWindSc() {
                    return windSc;
                }

                public void setWindSc(String windSc) {
                    this.windSc = windSc;
                }

                public String getWindDes() {
                    return windDes;
                }

                public void setWindDes(String windDes) {
                    this.windDes = windDes;
                }
            }
        }
    }
}
