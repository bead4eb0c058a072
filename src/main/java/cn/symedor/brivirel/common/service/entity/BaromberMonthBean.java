package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class BaromberMonthBean implements Serializable {
    private int status;
    private String info;
    private ResultObject resultObject;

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

    public ResultObject getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObject implements Serializable {
        private List<BaromberList> baromberList;

        public List<BaromberList> getBaromberList() {
            return baromberList;
        }

        public void setBaromberList(List<BaromberList> baromberList) {
            this.baromberList = baromberList;
        }
    }

    public static class BaromberList implements Serializable {
        private int weatherType;
        private int count;
        private List<DayMap> dayMap;

        public int getWeatherType() {
            return weatherType;
        }

        public void setWeatherType(int weatherType) {
            this.weatherType = weatherType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DayMap> getDayMap() {
            return dayMap;
        }

        public void setDayMap(List<DayMap> dayMap) {
            this.dayMap = dayMap;
        }
    }

    public static class DayMap implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
