/*
 * Reports whether external storage read or write access is granted. It queries ActivityCompat with
 * the enum's Android permission string for those two types only and logs the result as a warning.
 */
package cn.symedor.brivirel.newsolution.base.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.symedor.brivirel.newsolution.base.permission.AbsBasePermissionHandle;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionSettingsParams;

import com.welvotor.mmlib.xlog.XLog;

public class SDCardPermissionApplyHandle extends AbsBasePermissionHandle {
    public SDCardPermissionApplyHandle(PermissionSettingsParams permissionSettingsParams) {
        super(permissionSettingsParams);
    }

    @Override
    public boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionType, Activity activity) {
        boolean needCheckPermission = false;
        switch (permissionType) {
            case PERMISSION_STORAGE_WRITE:
            case PERMISSION_STORAGE_READ:
                needCheckPermission = true;
                break;
        }
        // Only the one requested storage permission is queried. Types that are not storage types
        // skip straight to returning true.
        if (needCheckPermission) {
            int hasPermission = ActivityCompat.checkSelfPermission(activity, permissionType.value);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                XLog.w("不具有" + permissionType.value + "权限");
                return false;
            } else {
                XLog.w("已获取" + permissionType.value + "权限");
            }
        }
        return true;
    }
}
