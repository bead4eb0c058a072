/*
 * Decides whether one of six SMS-related permissions is granted: sending, receiving, reading, MMS,
 * WAP push or cell broadcasts. It queries ActivityCompat with the enum's Android permission string
 * and logs the result as a warning.
 */
package cn.symedor.brivirel.newsolution.base.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.symedor.brivirel.newsolution.base.permission.AbsBasePermissionHandle;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionSettingsParams;

import com.welvotor.mmlib.xlog.XLog;

public class SmsPermissionApplyHandle extends AbsBasePermissionHandle {
    public SmsPermissionApplyHandle(PermissionSettingsParams permissionSettingsParams) {
        super(permissionSettingsParams);
    }

    @Override
    public boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionType, Activity activity) {
        boolean needCheckPermission = false;
        // The six cases fall through to one shared flag assignment. Because there is no default
        // branch, an unlisted type such as PERMISSION_CAMERA returns true without any lookup. A
        // null type throws NullPointerException when the switch reads it.
        switch (permissionType) {
            case PERMISSION_SMS_READ:
            case PERMISSION_SMS_READ_CELL_BROADCASTS:
            case PERMISSION_SMS_RECEIVE:
            case PERMISSION_SMS_RECEIVE_MMS:
            case PERMISSION_SMS_RECEIVE_WAP_PUSH:
            case PERMISSION_SMS_SEND:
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
