package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterialListResultBean implements Serializable {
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
        private ArrayList<MaterialListBean> materialList;

        public ArrayList<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(ArrayList<MaterialListBean> materialList) {
            this.materialList = materialList;
        }

        public static class MaterialListBean implements Serializable {
            private String clientID;
            private String materialID;
            private String materialName;
            private ArrayList<SpecificationListBean> specificationList;

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public String getMaterialID() {
                return materialID;
            }

            public void setMaterialID(String materialID) {
                this.materialID = materialID;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public ArrayList<SpecificationListBean> getSpecificationList() {
                return specificationList;
            }

            public void setSpecificationList(ArrayList<SpecificationListBean> specificationList) {
                this.specificationList = specificationList;
            }

            public static class SpecificationListBean implements Serializable {
                private String specificationName;
                private String units;

                public String getSpecificationName() {
                    return specificationName;
                }

                public void setSpecificationName(String specificationName) {
                    this.specificationName = specificationName;
                }

                public String getUnits() {
                    return units;
                }

                public void setUnits(String units) {
                    this.units = units;
                }
            }
        }
    }
}
