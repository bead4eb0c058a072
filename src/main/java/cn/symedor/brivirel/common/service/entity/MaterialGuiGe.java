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

    public String getUnit() {
        return unit;
    }

    public String getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }
}
