/*
 * Checks the grant state of eight phone-related permissions: call state, direct calls, call log
 * read and write, voicemail, SIP, outgoing call processing and phone numbers. It passes the enum's
 * Android permission string to ActivityCompat. A denied result is logged and returns false; a
 * granted one is logged and falls through to true.
 */
package cn.symedor.brivirel.newsolution.base.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.symedor.brivirel.newsolution.base.permission.AbsBasePermissionHandle;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionSettingsParams;

import com.welvotor.mmlib.xlog.XLog;

public class PhoneSettingsPermissionApplyHandle extends AbsBasePermissionHandle {
    public PhoneSettingsPermissionApplyHandle(PermissionSettingsParams permissionSettingsParams) {
        super(permissionSettingsParams);
    }

    @Override
    public boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionType, Activity activity) {
        boolean needCheckPermission = false;
        // All eight cases share one path. A type not listed here, such as an SMS or location type,
        // leaves the flag false and returns true untested. A new phone type needs its own case
        // here, or it passes without a lookup.
        switch (permissionType) {
            case PERMISSION_PHONE_READ_STATE:
            case PERMISSION_PHONE_WRITE_CALL_LOG:
            case PERMISSION_PHONE_READ_PHONENUMS:
            case PERMISSION_PHONE_USE_SIP:
            case PERMISSION_PHONE_READ_CALL_LOG:
            case PERMISSION_PHONE_PROCESS_OUTGOING_CALLS:
            case PERMISSION_PHONE_CALL:
            case PERMISSION_PHONE_ADD_VOICEMAIL:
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
