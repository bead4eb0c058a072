/*
 * Holds one specification entry: its text, an int quantity and a double price. It does not
 * implement Serializable, and because the price is binary floating point, decimal amounts such as
 * 0.1 are stored approximately.
 */
package cn.symedor.brivirel.common.beans;

public class SpecificationBean {
    private String mSpecification;
    private int mQuantity;
    private double mPrice;

    public String getSpecification() {
        return mSpecification;
    }

    public void setSpecification(String mSpecification) {
        this.mSpecification = mSpecification;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public void setQuantity(int mQuantity) {
        this.mQuantity = mQuantity;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double mPrice) {
        this.mPrice = mPrice;
    }
}
