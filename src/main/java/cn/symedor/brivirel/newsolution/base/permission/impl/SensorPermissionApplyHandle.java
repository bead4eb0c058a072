/*
 * Finds out whether sensor access is granted. It checks only for PERMISSION_SENSORS, handing that
 * type's Android permission string to ActivityCompat, and logs both outcomes at warning level.
 */
package cn.symedor.brivirel.newsolution.base.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.symedor.brivirel.newsolution.base.permission.AbsBasePermissionHandle;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionSettingsParams;

import com.welvotor.mmlib.xlog.XLog;

public class SensorPermissionApplyHandle extends AbsBasePermissionHandle {
    public SensorPermissionApplyHandle(PermissionSettingsParams permissionSettingsParams) {
        super(permissionSettingsParams);
    }

    @Override
    public boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionType, Activity activity) {
        boolean needCheckPermission = false;
        switch (permissionType) {
            case PERMISSION_SENSORS:
                needCheckPermission = true;
                break;
        }
        if (needCheckPermission) {
            int hasPermission = ActivityCompat.checkSelfPermission(activity, permissionType.value);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                XLog.w("不具有" + permissionType.value + "权限");
                return false;
            } else {
                XLog.w("已获取" + permissionType.value + "权限");
            }
        }
        // Returned after a successful grant check and for every other permission type, which never
        // reaches the query. Only a denied sensors permission produces false.
        return true;
    }
}
