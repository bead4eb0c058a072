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

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private ArrayList<MaterialListBean> materialList;

        public ArrayList<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public static class MaterialListBean implements Serializable {
            private String clientID;
            private String materialID;
            private String materialName;
            private ArrayList<SpecificationListBean> specificationList;

            public String getClientID() {
                return clientID;
            }

            public String getMaterialID() {
                return materialID;
            }

            public String getMaterialName() {
                return materialName;
            }

            public ArrayList<SpecificationListBean> getSpecificationList() {
                return specificationList;
            }

            public static class SpecificationListBean implements Serializable {
                private String specificationName;
                private String units;

                public String getSpecificationName() {
                    return specificationName;
                }

                public String getUnits() {
                    return units;
                }
            }
        }
    }
}
