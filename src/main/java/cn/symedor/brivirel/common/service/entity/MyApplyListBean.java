package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class MyApplyListBean implements Serializable {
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
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        public void setPage(List<PageBean> page) {
            this.page = page;
        }

        public static class PageBean implements Serializable {
            private String materialName;
            private List<DetailItemListBean> detailItemList;

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public List<DetailItemListBean> getDetailItemList() {
                return detailItemList;
            }

            public void setDetailItemList(List<DetailItemListBean> detailItemList) {
                this.detailItemList = detailItemList;
            }

            public static class DetailItemListBean implements Serializable {
                private String guiGeXianghao;
                private String unit;

                public String getGuiGeXianghao() {
                    return guiGeXianghao;
                }

                public void setGuiGeXianghao(String guiGeXianghao) {
                    this.guiGeXianghao = guiGeXianghao;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
