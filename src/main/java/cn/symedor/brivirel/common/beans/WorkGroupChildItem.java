/*
 * Groups the input views for one child item, a name field, specification, quantity, unit and price
 * inputs and a list view of different specifications, with a numeric id, so they can be found and
 * read later through one object. It does not implement Serializable, and it holds view references,
 * each of which keeps its Context reachable while this object lives.
 */
package cn.symedor.brivirel.common.beans;

import android.widget.EditText;
import android.widget.ListView;

import com.alrilin.shinelibrary.widget.InputCommonEditText;

public class WorkGroupChildItem {
    /**
     * Public, so it can be read or written directly as well as through getId and setId; both reach
     * the same field.
     */
    public long mId;
    private EditText mEditMaterialName;
    private InputCommonEditText mIcEditSpecification;
    private InputCommonEditText mIcEditQuantity;
    private InputCommonEditText mIcEditUnit;
    /**
     * getIcEditPrice and setIcEditPrice read and write this field.
     */
    private InputCommonEditText mIcEditPirce;
    private ListView mLvDifferentSpecification;

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public EditText getEditMaterialName() {
        return mEditMaterialName;
    }

    public void setEditMaterialName(EditText mEditMaterialName) {
        this.mEditMaterialName = mEditMaterialName;
    }

    public InputCommonEditText getIcEditSpecification() {
        return mIcEditSpecification;
    }

    public void setIcEditSpecification(InputCommonEditText mIcEditSpecification) {
        this.mIcEditSpecification = mIcEditSpecification;
    }

    public InputCommonEditText getIcEditQuantity() {
        return mIcEditQuantity;
    }

    public void setIcEditQuantity(InputCommonEditText icEditQuantity) {
        this.mIcEditQuantity = icEditQuantity;
    }

    public InputCommonEditText getIcEditUnit() {
        return mIcEditUnit;
    }

    public void setIcEditUnit(InputCommonEditText icEditUnit) {
        this.mIcEditUnit = icEditUnit;
    }

    public InputCommonEditText getIcEditPrice() {
        return mIcEditPirce;
    }

    public void setIcEditPrice(InputCommonEditText icEditPrice) {
        this.mIcEditPirce = icEditPrice;
    }

    public ListView getLvDifferentSpecification() {
        return mLvDifferentSpecification;
    }

    public void setLvDifferentSpecification(ListView lvDifferentSpecification) {
        mLvDifferentSpecification = lvDifferentSpecification;
    }
}
