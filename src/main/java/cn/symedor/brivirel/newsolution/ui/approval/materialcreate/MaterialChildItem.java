/*
 * Mutable holder for one specification row of a material. It stores the row's ids, the text fields
 * exactly as typed, a flag that controls whether the specification picker may be offered, and a
 * one-time marker that says which field should take focus.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

public class MaterialChildItem {
    /**
     * The adapter in this package sets this for new rows from a stored preference value plus the
     * current time in milliseconds.
     */
    private long mSpecificationId;
    /**
     * Must match the key of the list that holds this item in the adapter's LongSparseArray,
     * because the text watchers write back through that key.
     */
    private long mBaseMaterialId;
    /**
     * Every text field starts as an empty string, so the adapter can call setText and equals on it
     * without a null check.
     */
    private String mMaterialName = "";
    private String mSpecificationName = "";
    /**
     * Quantity and price are kept as raw strings; nothing here parses them or checks that they are
     * numbers.
     */
    private String mQuantity = "";
    private String mUnit = "";
    private String mPrice = "";
    /**
     * Defaults to true; the adapter shows the specification-list button only when this is true and
     * the group's material count is not exactly one.
     */
    private boolean mIsSelectSpecificationList = true;
    /**
     * Holds one of the adapter's field-name constants or an empty string. The adapter focuses the
     * matching field and then resets this to empty, so the focus request fires only once.
     */
    private String mRequestFocus = "";

    /**
     * 规格编号
     *
     * @return
     */
    public long getSpecificationId() {
        return mSpecificationId;
    }

    public void setSpecificationId(long specificationId) {
        this.mSpecificationId = specificationId;
    }

    /**
     * 所属的父级编号
     *
     * @return
     */
    public long getBaseMaterialId() {
        return mBaseMaterialId;
    }

    public void setBaseMaterialId(long baseMaterialId) {
        this.mBaseMaterialId = baseMaterialId;
    }

    /**
     * 材料名称
     *
     * @return
     */
    public String getMaterialName() {
        return mMaterialName;
    }

    public void setMaterialName(String materialName) {
        this.mMaterialName = materialName;
    }

    /**
     * 规格名称
     *
     * @return
     */
    public String getSpecificationName() {
        return mSpecificationName;
    }


    public void setSpecificationName(String specificationName) {
        this.mSpecificationName = specificationName;
    }

    /**
     * 数量
     *
     * @return
     */
    public String getQuantity() {
        return mQuantity;
    }

    public void setQuantity(String quantity) {
        this.mQuantity = quantity;
    }

    /**
     * 单位
     *
     * @return
     */
    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        this.mUnit = unit;
    }

    /**
     * 单价
     *
     * @return
     */
    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    /**
     * 是否可以请求选择规格列表
     *
     * @return
     */
    public boolean getIsSelectSpecificationList() {
        return mIsSelectSpecificationList;
    }

    public void setIsSelectSpecificationList(boolean IsSelectSpecificationList) {
        this.mIsSelectSpecificationList = IsSelectSpecificationList;
    }

    public String getRequestFocus() {
        return mRequestFocus;
    }

    public void setRequestFocus(String requestFocus) {
        this.mRequestFocus = requestFocus;
    }
}
