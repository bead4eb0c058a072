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

    public String getInfo() {
        return info;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    public static class ResultObject implements Serializable {
        private List<BaromberList> baromberList;

        public List<BaromberList> getBaromberList() {
            return baromberList;
        }
    }

    public static class BaromberList implements Serializable {
        private int weatherType;
        private int count;
        private List<DayMap> dayMap;

        public int getWeatherType() {
            return weatherType;
        }

        public int getCount() {
            return count;
        }

        public List<DayMap> getDayMap() {
            return dayMap;
        }
    }

    public static class DayMap implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
