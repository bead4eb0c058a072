/*
 * Checks whether one of three contacts permissions (read, write or get accounts) is granted. It
 * maps the enum to its Android permission string and queries ActivityCompat. A denied result is
 * logged and returns false.
 */
package cn.symedor.brivirel.newsolution.base.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.symedor.brivirel.newsolution.base.permission.AbsBasePermissionHandle;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionSettingsParams;

import com.welvotor.mmlib.xlog.XLog;

public class ContactsPermissionApplyHandle extends AbsBasePermissionHandle {
    public ContactsPermissionApplyHandle(PermissionSettingsParams permissionSettingsParams) {
        super(permissionSettingsParams);
    }

    @Override
    public boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionType, Activity activity) {
        // The flag starts false, so any type not listed below falls past the switch, which has no
        // default case. That type skips the grant query, and the method returns true.
        boolean needCheckPermission = false;
        switch (permissionType) {
            case PERMISSION_CONTACTS_READ:
            case PERMISSION_CONTACTS_WRITE:
            case PERMISSION_CONTACTS_GETACCOUNTS:
                needCheckPermission = true;
                break;
        }
        if (needCheckPermission) {
            // Only the one requested permission is queried; holding contacts read does not make a
            // contacts write query pass.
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
