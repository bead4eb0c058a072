/*
 * Holds a list of LayerTypeList entries, each pairing a building type id and name with a status
 * and a remark.
 */
package cn.symedor.brivirel.common.service.entity;

import java.util.List;

public class Data {

    private List<LayerTypeList> layerTypeList;
    public List<LayerTypeList> getLayerTypeList() {
        return layerTypeList;
    }
    public void setLayerTypeList(List<LayerTypeList> layerTypeList) {
        this.layerTypeList = layerTypeList;
    }

    public  class LayerTypeList {
        /**
         * status is a String here, unlike the int status in the response beans, so it is compared
         * as text.
         */
        private String status;
        private String buildingTypeName;
        private String remark;
        /**
         * An int, so an unset id reads as 0.
         */
        private int buildingTypeId;
        public String getStatus() {
            return status;
        }
        public void setStatus(String status) {
            this.status = status;
        }
        public String getBuildingTypeName() {
            return buildingTypeName;
        }
        public void setBuildingTypeName(String buildingTypeName) {
            this.buildingTypeName = buildingTypeName;
        }
        public String getRemark() {
            return remark;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }
        public int getBuildingTypeId() {
            return buildingTypeId;
        }
        public void setBuildingTypeId(int buildingTypeId) {
            this.buildingTypeId = buildingTypeId;
        }
    }
}
