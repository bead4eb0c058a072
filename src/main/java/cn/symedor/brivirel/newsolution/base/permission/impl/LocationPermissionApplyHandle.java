/*
 * Tests whether fine or coarse location access is granted by querying ActivityCompat with the
 * Android permission string stored on the enum. The outcome is logged as a warning, and the two
 * location types are checked independently of each other.
 */
package cn.symedor.brivirel.newsolution.base.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.symedor.brivirel.newsolution.base.permission.AbsBasePermissionHandle;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionSettingsParams;

import com.welvotor.mmlib.xlog.XLog;

public class LocationPermissionApplyHandle extends AbsBasePermissionHandle {
    public LocationPermissionApplyHandle(PermissionSettingsParams permissionSettingsParams) {
        super(permissionSettingsParams);
    }

    @Override
    public boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionType, Activity activity) {
        boolean needCheckPermission = false;
        switch (permissionType) {
            case PERMISSION_LOCATION_COARSE:
            case PERMISSION_LOCATION_FINE:
                needCheckPermission = true;
                break;
        }
        if (needCheckPermission) {
            // Any result other than PackageManager.PERMISSION_GRANTED is treated as missing. A
            // non-location type never reaches this call and returns true.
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
