/*
 * Holds a response of info, status and a ResultObject carrying a list of BuildingTypeList records.
 * Every member is a plain field with a getter and setter that store and return values unchanged.
 * Both nested classes are inner, so instances created with new need an enclosing BuildingBean.
 */
package cn.symedor.brivirel.common.service.entity;

import java.util.List;

public class BuildingBean {

    /**
     * info and status take the same form as in BaromberBean and CopyToMeBean.
     */
    private String info;
    private int status;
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

    public class BuildingTypeList {


        /**
         * The four date fields are Strings, so no date format is checked here.
         */
        private String beginningDate;
        private String createDate;
        private String modifyDate;
        private String endingDate;
        /**
         * isDel, type, buildingTypeId and orders are ints, so an unset value reads as 0 rather
         * than null.
         */
        private int isDel;
        private int type;
        private int buildingTypeId;
        private String name;
        private int orders;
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

        public void setBuildingTypeId(int buildingTypeId) {
            this.buildingTypeId = buildingTypeId;
        }
        public int getBuildingTypeId() {
            return buildingTypeId;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }
        public int getOrders() {
            return orders;
        }

        public void setType(int type) {
            this.type = type;
        }
        public int getType() {
            return type;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }
        public int getIsDel() {
            return isDel;
        }

    }

    public class ResultObject {

        /**
         * The getter hands back the stored list itself and returns null if the list was never set.
         */
        private List<BuildingTypeList> buildingTypeList;
        public void setBuildingTypeList(List<BuildingTypeList> buildingTypeList) {
            this.buildingTypeList = buildingTypeList;
        }
        public List<BuildingTypeList> getBuildingTypeList() {
            return buildingTypeList;
        }

    }
}
