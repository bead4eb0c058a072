/*
 * Determines whether microphone access is granted. It queries ActivityCompat only for
 * PERMISSION_MICROPHONE, using the enum's Android permission string, and logs the result at
 * warning level.
 */
package cn.symedor.brivirel.newsolution.base.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.symedor.brivirel.newsolution.base.permission.AbsBasePermissionHandle;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionSettingsParams;

import com.welvotor.mmlib.xlog.XLog;

public class MicrophonePermissionApplyHandle extends AbsBasePermissionHandle {
    public MicrophonePermissionApplyHandle(PermissionSettingsParams permissionSettingsParams) {
        super(permissionSettingsParams);
    }

    @Override
    public boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionType, Activity activity) {
        // The flag stays false for every type except the microphone one. Passing
        // PERMISSION_CAMERA, for example, performs no lookup and returns true. A null type fails
        // with NullPointerException at the switch.
        boolean needCheckPermission = false;
        switch (permissionType) {
            case PERMISSION_MICROPHONE:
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
        return true;
    }
}
