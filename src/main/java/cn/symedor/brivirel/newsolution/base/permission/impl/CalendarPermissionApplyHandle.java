/*
 * Answers whether calendar read or write access is already granted to the app. It passes the
 * Android permission string held in the enum's value to ActivityCompat and logs the outcome at
 * warning level either way. Any permission type outside the two calendar cases skips the check and
 * reports true.
 */
package cn.symedor.brivirel.newsolution.base.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.symedor.brivirel.newsolution.base.permission.AbsBasePermissionHandle;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionSettingsParams;

import com.welvotor.mmlib.xlog.XLog;

public class CalendarPermissionApplyHandle extends AbsBasePermissionHandle {
    public CalendarPermissionApplyHandle(PermissionSettingsParams permissionSettingsParams) {
        super(permissionSettingsParams);
    }

    @Override
    public boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionType, Activity activity) {
        boolean needCheckPermission = false;
        // A null permissionType throws NullPointerException here, because switching on an enum
        // dereferences it.
        switch (permissionType) {
            case PERMISSION_CALENDER_READ:
            case PERMISSION_CALENDER_WRITE:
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
