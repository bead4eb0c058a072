package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class MaterialGuiGe implements Serializable {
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
