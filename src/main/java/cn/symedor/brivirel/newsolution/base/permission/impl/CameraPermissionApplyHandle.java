/*
 * Reports whether the camera permission is currently granted. It checks only when the requested
 * type is PERMISSION_CAMERA, passing that type's Android permission string to
 * ActivityCompat.checkSelfPermission and logging both outcomes as warnings.
 */
package cn.symedor.brivirel.newsolution.base.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.symedor.brivirel.newsolution.base.permission.AbsBasePermissionHandle;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionSettingsParams;

import com.welvotor.mmlib.xlog.XLog;

public class CameraPermissionApplyHandle extends AbsBasePermissionHandle {
    public CameraPermissionApplyHandle(PermissionSettingsParams permissionSettingsParams) {
        super(permissionSettingsParams);
    }

    @Override
    public boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionType, Activity activity) {
        boolean needCheckPermission = false;
        switch (permissionType) {
            case PERMISSION_CAMERA:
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
        // Reached with true either after a granted check or when no check ran. For example, asking
        // this handler about PERMISSION_MICROPHONE returns true without any lookup, so callers
        // must route each type to its own handler.
        return true;
    }
}
