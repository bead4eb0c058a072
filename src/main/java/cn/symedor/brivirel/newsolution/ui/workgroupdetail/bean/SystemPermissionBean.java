package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统权限模块（子管理员可选的权限）
 */
public class SystemPermissionBean implements Parcelable {

    private int modelType;
    private String modelName;
    private String description;

    public SystemPermissionBean() {
    }

    protected SystemPermissionBean(Parcel in) {
        modelType = in.readInt();
        modelName = in.readString();
        description = in.readString();
    }

    public static final Creator<SystemPermissionBean> CREATOR = new Creator<SystemPermissionBean>() {
        @Override
        public SystemPermissionBean createFromParcel(Parcel in) {
            return new SystemPermissionBean(in);
        }

        @Override
        public SystemPermissionBean[] newArray(int size) {
            return new SystemPermissionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(modelType);
        dest.writeString(modelName);
        dest.writeString(description);
    }

    public int getModelType() {
        return modelType;
    }

    public String getModelName() {
        return modelName;
    }

    public String getDescription() {
        return description;
    }
}
