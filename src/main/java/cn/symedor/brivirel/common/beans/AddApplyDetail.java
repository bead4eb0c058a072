package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class AddApplyDetail implements Serializable {
    private String materialUse;
    private String materialUnit;
    private String materialAddress;
    private String remark;
    private String totalPrice;
    private List<DetailsBean> details;

    public String getMaterialUse() {
        return materialUse;
    }

    public void setMaterialUse(String materialUse) {
        this.materialUse = materialUse;
    }

    public String getMaterialUnit() {
        return materialUnit;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public String getMaterialAddress() {
        return materialAddress;
    }

    public void setMaterialAddress(String materialAddress) {
        this.materialAddress = materialAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean implements Serializable {
        private String materialName;
        private List<GuigeListBean> guigeList;

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public List<GuigeListBean> getGuigeList() {
            return guigeList;
        }

        public void setGuigeList(List<GuigeListBean> guigeList) {
            this.guigeList = guigeList;
        }

        public static class GuigeListBean implements Serializable {
            private String guiGeXianghao;
            private String unit;
            private String amount;
            private String price;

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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
