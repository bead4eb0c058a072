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

    public void setMaterialUse(String materialUse) {
        this.materialUse = materialUse;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public void setMaterialAddress(String materialAddress) {
        this.materialAddress = materialAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean implements Serializable {
        private String materialName;
        private List<GuigeListBean> guigeList;

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setGuigeList(List<GuigeListBean> guigeList) {
            this.guigeList = guigeList;
        }

        public static class GuigeListBean implements Serializable {
            private String guiGeXianghao;
            private String unit;
            private String amount;
            private String price;

            public void setGuiGeXianghao(String guiGeXianghao) {
                this.guiGeXianghao = guiGeXianghao;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
