/*
 * Mutable record of one member's permission settings that can travel between Android components as
 * a Parcelable. writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an instance
 * through the Parcel constructor, so those two methods must stay in step. Getters hand back the
 * stored lists themselves, so changes made through a returned list show up in the bean.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Desc ${工程部成员权限reponse bean}
 */

public class OrgStrGetProjectDepartmentMemberPermissionResponseBean implements Parcelable {

    private int recordID;
    private ArrayList<String> clientIDList;
    private int manageScope;
    private ArrayList<Integer> permissionList;
    private ArrayList<String> deptList;
    private String depNameStr;
    private String nameStr;

    public OrgStrGetProjectDepartmentMemberPermissionResponseBean() {
    }

    /**
     * The fields are read in the same order writeToParcel writes them: int, list, int, list,
     * list, string, string. Reordering either side alone shifts every later field.
     */
    protected OrgStrGetProjectDepartmentMemberPermissionResponseBean(Parcel in) {
        recordID = in.readInt();
        // createStringArrayList returns null when a null list was written, so a null clientIDList
        // survives a round trip as null rather than as an empty list.
        clientIDList = in.createStringArrayList();
        manageScope = in.readInt();
        // readArrayList is given Integer's class loader; boxed Integers written by writeList need
        // no app classes to rebuild.
        permissionList = in.readArrayList(Integer.class.getClassLoader());
        deptList = in.createStringArrayList();
        // readString likewise keeps a null depNameStr or nameStr as null.
        depNameStr = in.readString();
        nameStr = in.readString();
    }

    public int getRecordID() {
        return recordID;
    }

    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }

    public ArrayList<String> getClientIDList() {
        return clientIDList;
    }

    public void setClientIDList(ArrayList<String> clientIDList) {
        this.clientIDList = clientIDList;
    }

    public int getManageScope() {
        return manageScope;
    }

    public void setManageScope(int manageScope) {
        this.manageScope = manageScope;
    }

    public ArrayList<Integer> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(ArrayList<Integer> permissionList) {
        this.permissionList = permissionList;
    }

    public ArrayList<String> getDeptList() {
        return deptList;
    }

    public void setDeptList(ArrayList<String> deptList) {
        this.deptList = deptList;
    }

    public String getDepNameStr() {
        return depNameStr;
    }

    public void setDepNameStr(String depNameStr) {
        this.depNameStr = depNameStr;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means one write here and one read in the Parcel constructor at the same
        // position.
        dest.writeInt(this.recordID);
        dest.writeStringList(this.clientIDList);
        dest.writeInt(this.manageScope);
        // writeList tags each element with its type, unlike writeStringList, which is why the read
        // side uses readArrayList rather than createStringArrayList.
        dest.writeList(this.permissionList);
        dest.writeStringList(this.deptList);
        dest.writeString(this.depNameStr);
        dest.writeString(this.nameStr);

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<OrgStrGetProjectDepartmentMemberPermissionResponseBean> CREATOR = new Parcelable.Creator<OrgStrGetProjectDepartmentMemberPermissionResponseBean>() {
        @Override
        public OrgStrGetProjectDepartmentMemberPermissionResponseBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which is the only code here that reads a
            // Parcel.
            return new OrgStrGetProjectDepartmentMemberPermissionResponseBean(source);
        }

        @Override
        public OrgStrGetProjectDepartmentMemberPermissionResponseBean[] newArray(int size) {
            return new OrgStrGetProjectDepartmentMemberPermissionResponseBean[size];
        }
    };
}
