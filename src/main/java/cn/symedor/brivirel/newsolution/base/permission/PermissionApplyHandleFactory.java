/*
 * Keeps one process-wide set of nine permission handles, all created together with a single
 * default settings object whose alert type is FORCE. Each fan-out call goes to all of them in
 * insertion order. onPermissionchecking and onPermissionApplyFailed pass the same full list to
 * every handle, so any filtering by category is up to the handle itself. onPermissionApplySucc is
 * separate: it only launches the next screen once the caller decides permissions are in place.
 */
package cn.symedor.brivirel.newsolution.base.permission;

import android.app.Activity;
import android.content.Intent;

import cn.symedor.brivirel.newsolution.base.permission.impl.CalendarPermissionApplyHandle;
import cn.symedor.brivirel.newsolution.base.permission.impl.CameraPermissionApplyHandle;
import cn.symedor.brivirel.newsolution.base.permission.impl.ContactsPermissionApplyHandle;
import cn.symedor.brivirel.newsolution.base.permission.impl.LocationPermissionApplyHandle;
import cn.symedor.brivirel.newsolution.base.permission.impl.MicrophonePermissionApplyHandle;
import cn.symedor.brivirel.newsolution.base.permission.impl.PhoneSettingsPermissionApplyHandle;
import cn.symedor.brivirel.newsolution.base.permission.impl.SDCardPermissionApplyHandle;
import cn.symedor.brivirel.newsolution.base.permission.impl.SensorPermissionApplyHandle;
import cn.symedor.brivirel.newsolution.base.permission.impl.SmsPermissionApplyHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 权限申请handle类保持单例 工厂管理
 */
public class PermissionApplyHandleFactory {

    /**
     * Created on the first getInstance call and reused afterwards; building it also builds all
     * nine handles.
     */
    private static volatile PermissionApplyHandleFactory instance;

    /**
     * The order here is the order in which handles are consulted for every fan-out call.
     */
    private LinkedList<AbsBasePermissionHandle> linkedList;

    public static PermissionApplyHandleFactory getInstance() {
        if (instance == null) {
            synchronized (PermissionApplyHandleFactory.class) {
                instance = new PermissionApplyHandleFactory();
            }
        }
        return instance;
    }

    private PermissionApplyHandleFactory() {
        linkedList = new LinkedList<>();
        initPermissionHandles();
    }


    private void initPermissionHandles() {
        // One settings object is passed to all nine handles, so they all see the same alert type.
        PermissionSettingsParams permissionSettingsParams = getPermissionSettingsParams();

        CalendarPermissionApplyHandle calendarPermissionApplyHandle = new CalendarPermissionApplyHandle(permissionSettingsParams);
        CameraPermissionApplyHandle cameraPermissionApplyHandle = new CameraPermissionApplyHandle(permissionSettingsParams);

        ContactsPermissionApplyHandle contactsPermissionApplyHandle = new ContactsPermissionApplyHandle(permissionSettingsParams);
        LocationPermissionApplyHandle locationPermissionApplyHandle = new LocationPermissionApplyHandle(permissionSettingsParams);
        MicrophonePermissionApplyHandle microphonePermissionApplyHandle = new MicrophonePermissionApplyHandle(permissionSettingsParams);
        PhoneSettingsPermissionApplyHandle phoneSettingsPermissionApplyHandle = new PhoneSettingsPermissionApplyHandle(permissionSettingsParams);
        SDCardPermissionApplyHandle sDCardPermissionApplyHandle = new SDCardPermissionApplyHandle(permissionSettingsParams);
        SensorPermissionApplyHandle sensorPermissionApplyHandle = new SensorPermissionApplyHandle(permissionSettingsParams);
        SmsPermissionApplyHandle smsPermissionApplyHandle = new SmsPermissionApplyHandle(permissionSettingsParams);

        linkedList.add(calendarPermissionApplyHandle);
        linkedList.add(cameraPermissionApplyHandle);
        linkedList.add(contactsPermissionApplyHandle);
        linkedList.add(locationPermissionApplyHandle);
        linkedList.add(microphonePermissionApplyHandle);
        linkedList.add(phoneSettingsPermissionApplyHandle);
        linkedList.add(sDCardPermissionApplyHandle);
        linkedList.add(sensorPermissionApplyHandle);
        linkedList.add(smsPermissionApplyHandle);
    }

    /**
     * 这里提供的是默认的参数配置
     */
    private PermissionSettingsParams getPermissionSettingsParams () {
        // Default is FORCE, which makes the base apply flow show the consent dialog before
        // requesting.
        return new PermissionSettingsParams.Builder()
                .withAlertType(PermissionConstant.PERMISSION_APPLY_ALERT_TYPE_DIALOG_FORCE)
                .build();
    }

    /**
     * 在所有需要申请权限的地方调用此方法授权
     *
     * @param permissionTypeEnumList
     */
    public void onPermissionchecking(ArrayList<PERMISSION_TYPE_ENUM> permissionTypeEnumList, Activity activity) {
        // Each handle's onPermissionApply is called once, with the same unfiltered list.
        Iterator<AbsBasePermissionHandle> iterator = linkedList.iterator();
        while (iterator.hasNext()) {
            AbsBasePermissionHandle basePermissionHandler = iterator.next();
            basePermissionHandler.onPermissionApply(activity, permissionTypeEnumList);
        }
    }

    /**
     * 权限申请失败会回调此方法
     */
    public void onPermissionApplyFailed(ArrayList<PERMISSION_TYPE_ENUM> permissionTypeEnumList, Activity activity) {
        // Same fan-out as the check: each handle receives the full list of failed types.
        Iterator<AbsBasePermissionHandle> iterator = linkedList.iterator();
        while (iterator.hasNext()) {
            AbsBasePermissionHandle basePermissionHandler = iterator.next();
            basePermissionHandler.onPermissionApplyFailed(activity, permissionTypeEnumList);
        }
    }

    /**
     * 权限申请成功回调
     *
     * @param activity
     * @param intent
     * @param reqCode
     */
    public void onPermissionApplySucc(Activity activity, Intent intent, Integer reqCode) {
        // A missing activity or intent means nothing is launched and no error is raised.
        if (activity == null || intent == null) {
            return;
        }
        // A null reqCode means no result is expected; otherwise the result comes back to the
        // activity's onActivityResult under that code.
        if (reqCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, reqCode);
        }
    }

}
