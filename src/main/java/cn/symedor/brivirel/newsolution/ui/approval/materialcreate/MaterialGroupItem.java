/*
 * Holds one material group for the material list. The id and name are set at construction, and the
 * count stays at zero until setMyMaterialCount is called. Every field can be changed through plain
 * getters and setters.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

public class MaterialGroupItem {

    private long mMaterialId;

    private String mMaterialName;

    private int mMyMaterialCount;

    public MaterialGroupItem(long materialId, String materialName) {
        this.mMaterialId = materialId;
        this.mMaterialName = materialName;
    }

    public long getMaterialId() {
        return mMaterialId;
    }

    public void setMaterialId(long materialId) {
        this.mMaterialId = materialId;
    }

    public String getMaterialName() {
        return mMaterialName;
    }

    public void setMaterialName(String materialName) {
        this.mMaterialName = materialName;
    }

    public int getMyMaterialCount() {
        return mMyMaterialCount;
    }

    public void setMyMaterialCount(int myMaterialCount) {
        this.mMyMaterialCount = myMaterialCount;
    }
}
