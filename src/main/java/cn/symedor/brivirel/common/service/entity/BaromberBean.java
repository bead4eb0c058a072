/*
 * Holds a response made of an info string, an integer status and a ResultObject whose list carries
 * BaromberList records. Every type is plain fields with getters and setters, with no validation or
 * conversion, so values stay exactly as supplied, and every date-like field is a String. The
 * nested classes are inner rather than static, so code that builds them with new needs an
 * enclosing BaromberBean instance.
 */
package cn.symedor.brivirel.common.service.entity;

import java.util.List;

public class BaromberBean {

    private String info;
    private int status;
    /**
     * Null until set; callers reach the records through getResultObject().getBaromberList().
     */
    private ResultObject resultObject;

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    /**
     * One record. createDate, modifyDate, beginningDate and endingDate are kept as text, so any
     * date parsing or comparison happens in callers.
     */
    public class BaromberList {

        private String createDate;
        private String modifyDate;
        private String beginningDate;
        private String endingDate;

        //测温记录编号
        private int baromberId;
        //组织编号
        private String groupId;
        //天气类型
        private int weatherType;
        //温度
        private String temperature;
        //客户端编号
        private int clientId;
        //日期记录
        private String dayTime;

        /**
         * count, date, num and dayMap are also held as Strings, so values that look numeric are
         * not parsed here.
         */
        private String count;
        private String date;
        private String num;
        private String dayMap;

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setBeginningDate(String beginningDate) {
            this.beginningDate = beginningDate;
        }

        public String getBeginningDate() {
            return beginningDate;
        }

        public void setEndingDate(String endingDate) {
            this.endingDate = endingDate;
        }

        public String getEndingDate() {
            return endingDate;
        }

        public void setBaromberId(int baromberId) {
            this.baromberId = baromberId;
        }

        public int getBaromberId() {
            return baromberId;
        }

        /**
         * groupId is a String while baromberId, weatherType and clientId are ints, so an unset
         * groupId reads as null but the int fields read as 0.
         */
        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setWeatherType(int weatherType) {
            this.weatherType = weatherType;
        }

        public int getWeatherType() {
            return weatherType;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setClientId(int clientId) {
            this.clientId = clientId;
        }

        public int getClientId() {
            return clientId;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public String getDayTime() {
            return dayTime;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCount() {
            return count;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setDayMap(String dayMap) {
            this.dayMap = dayMap;
        }

        public String getDayMap() {
            return dayMap;
        }
    }

    public class ResultObject {

        /**
         * The getter returns the stored reference itself, so changes a caller makes to the list
         * are seen through this object.
         */
        private List<BaromberList> baromberList;

        public void setBaromberList(List<BaromberList> baromberList) {
            this.baromberList = baromberList;
        }

        public List<BaromberList> getBaromberList() {
            return baromberList;
        }
    }
}
