/*
 * Runs one request round for a list of permission types. checkPermissionBeforeApply stores the
 * list and asks the system for whichever ones are not yet granted. checkPermissionAfterApply,
 * called afterwards, rechecks that stored list and either runs the success callback or shows a
 * dialog naming the denied groups, with a shortcut to the app's settings page. The stored list is
 * the only state, and it is shared through the single instance, so a second before call replaces
 * the list the after call will check. Both checks act only on Android 6.0 (API 23) and up, where
 * permissions are granted at runtime.
 */
package cn.symedor.brivirel.newsolution.base.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import cn.symedor.brivirel.newsolution.widget.AlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 权限自动检查类 记录需要检查的权限
 * 申请权限后调用checkPermissionAfterApply()检查申请结果
 */
public class PermissionChecker {

    /**
     * Single instance, created under a lock with a second null check, so concurrent first calls
     * still make only one.
     */
    private static volatile PermissionChecker permissionChecker;

    //申请权限前同步的需要申请的权限
    private ArrayList<PERMISSION_TYPE_ENUM> orignalPermissionList;

    private PermissionChecker() {
        // Starts empty, so an after check made before any before check only logs a warning and
        // returns.
        orignalPermissionList = new ArrayList<>();
    }

    public static PermissionChecker getInstance() {
        if (permissionChecker == null) {
            synchronized (PermissionChecker.class) {
                if (permissionChecker == null) {
                    permissionChecker = new PermissionChecker();
                }
            }
        }
        return permissionChecker;
    }

    /**
     * 申请权限前检查并发起请求
     * @param checkList 需要请求的权限
     * @param mActivity 当前上下文
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkPermissionBeforeApply(ArrayList<PERMISSION_TYPE_ENUM> checkList, Activity mActivity) {
        // Null or empty input returns here without touching the stored list, so a later after
        // check still uses the previous round's list.
        if (ObjectUtils.isEmpty(checkList)) {
            XLog.w("当前没有需要请求的权限，方法调用警告");
            return;
        }
        // Below API 23 the list is not stored either, and nothing is requested.
        if (isNeedApplyPermission()) {
            XLog.i("当前Android版本需要动态请求权限");
            applyPermissions(checkList, mActivity);

        } else {
            XLog.i("当前Android版本不需要动态请求权限");
        }
    }

    public boolean isNeedApplyPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 发起权限请求
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void applyPermissions(final ArrayList<PERMISSION_TYPE_ENUM> typeEnumArrayList, final Activity curActivity) {
        // Stores the caller's own list object, not a copy, so changing that list before the after
        // check changes what is rechecked.
        orignalPermissionList = typeEnumArrayList;
        PermissionSettingsParams permissionSettingsParams = new PermissionSettingsParams.Builder()
                .withAlertType(PermissionConstant.PERMISSION_APPLY_ALERT_TYPE_DIALOG_FORCE)
                .build();

        final ArrayList<PERMISSION_TYPE_ENUM> deniedPermissionTypesList = new ArrayList<>();
        for (PERMISSION_TYPE_ENUM typeEnum : typeEnumArrayList) {
            //通过 PERMISSION_GRANTED 判断有无权限
            if (ActivityCompat.checkSelfPermission(curActivity, typeEnum.value) != PackageManager.PERMISSION_GRANTED) {
                XLog.w("不具有" + typeEnum.value + "权限");
                deniedPermissionTypesList.add(typeEnum);
            } else {
                XLog.w("已获取" + typeEnum.value + "权限");
            }
        }

        // Only missing permissions are requested: for [CAMERA, MICROPHONE] with camera granted,
        // the system dialog asks for RECORD_AUDIO alone. When nothing is missing, no system
        // request is made. Instead, the activity's onRequestPermissionsResult is called directly
        // with the shared code and null arrays, so the same result handling runs in both cases,
        // and that override must tolerate null permission and result arrays.
        if (ObjectUtils.isNotEmpty(deniedPermissionTypesList)) {
            onPermissionApplying(curActivity, deniedPermissionTypesList);
        } else {
            //所有的权限都已经获取
            if (curActivity != null) {
                //模拟回调获取权限成功
                curActivity.onRequestPermissionsResult(PERMISSION_TYPE_ENUM.PERMISSION_APPLY_REQUESTCODE, null, null);
            }
        }


    }

    /**
     * 申请的权限有一个获取失败都会弹此窗
     * @param mActivity 当前页面
     */
    public void checkPermissionAfterApply(Activity mActivity, final IPermissionApplySuccCallBack callBack) {
        // Relies on the list stored by the last applyPermissions run; the grant results handed to
        // the activity are not used here, and each permission is queried again instead.
        if (ObjectUtils.isEmpty(orignalPermissionList)) {
            XLog.w("当前没有需要请求的权限，方法调用警告");
            return;
        }
        // Below API 23 neither the callback nor the dialog runs.
        if (isNeedApplyPermission()) {
            XLog.i("当前Android版本需要动态请求权限");

            ArrayList<PERMISSION_TYPE_ENUM> deniedPermissionTypesList = new ArrayList<>();
            for (PERMISSION_TYPE_ENUM typeEnum : orignalPermissionList) {
                //通过 PERMISSION_GRANTED 判断有无权限
                if (ActivityCompat.checkSelfPermission(mActivity, typeEnum.value) != PackageManager.PERMISSION_GRANTED) {
                    XLog.w("不具有" + typeEnum.value + "权限");
                    deniedPermissionTypesList.add(typeEnum);
                } else {
                    XLog.w("已获取" + typeEnum.value + "权限");
                }
            }

            // Example: a stored [SMS_SEND, CAMERA] with only camera granted leads to the dialog
            // for [SMS_SEND]. The callback runs only when the denied list is empty, and it must
            // then be non-null.
            if (ObjectUtils.isEmpty(deniedPermissionTypesList)) {
                //所有的权限都已经获取
                onAllNeedPermissionAppliedSucc(callBack);
            } else {
                //部分权限未获取
                onPermissionsApplyFailed(deniedPermissionTypesList, mActivity);
            }

        } else {
            XLog.i("当前Android版本不需要动态请求权限");
        }
    }

    //自动检查：所有权限都已授权
    private void onAllNeedPermissionAppliedSucc(IPermissionApplySuccCallBack callBack) {
        callBack.onPermissionApplySucc();
    }

    //自动检查：权限申请失败
    private void onPermissionsApplyFailed(ArrayList<PERMISSION_TYPE_ENUM> permissionTypeEnumArrayList, Activity mActivity) {
        onPermissionApplyFailed(mActivity, permissionTypeEnumArrayList);
    }

    /**
     * Converts the types to their permission strings in list order and requests them under the
     * shared request code; the answer goes to the activity's onRequestPermissionsResult.
     */
    public void onPermissionApplying(Activity activity, ArrayList<PERMISSION_TYPE_ENUM> permissionTypes) {
        String[] permissions = new String[permissionTypes.size()];
        for (int i = 0; i < permissionTypes.size(); i++) {
            permissions[i] = permissionTypes.get(i).value;
        }
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_TYPE_ENUM.PERMISSION_APPLY_REQUESTCODE);
    }

    public void onPermissionApplyFailed(Activity activity, ArrayList<PERMISSION_TYPE_ENUM> permissionTypes) {
        initFailedAlertDialog(permissionTypes, activity);
    }

    public void initFailedAlertDialog(ArrayList<PERMISSION_TYPE_ENUM> deniedPermissionList, final Activity mActivity) {

        // Computed once and captured by the button listener, so the log uses the same text the
        // user saw.
        final String permissionNameStr = getDeniedPermissionAlertStr(deniedPermissionList);

        new AlertDialog(mActivity).builder()
                .setTitle("获取权限失败")
                .setMsg("请到设置-权限管理中开启" + permissionNameStr + "等相关权限，方可正常使用")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XLog.e("用户并未设置" + permissionNameStr + "等相关权限,无法启用当前功能");
                        //直接跳转系统设置页面
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                        mActivity.startActivity(localIntent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    // Cancel runs no code of its own, and the stored list is kept as it is.
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * 根据用户拒绝的权限得到弹窗的提示
     */
    private String getDeniedPermissionAlertStr(ArrayList<PERMISSION_TYPE_ENUM> deniedPermissionList) {

        // Collapses permission types into one label per group, each added at most once by checking
        // whether the label is already in the text. Example: [SMS_SEND, SMS_READ, CAMERA] builds
        // 短信、, skips SMS_READ, adds 相机、 and is trimmed to 短信、相机. An empty list gives an empty
        // string.
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<PERMISSION_TYPE_ENUM> iterator = deniedPermissionList.iterator();
        while (iterator.hasNext()){
            PERMISSION_TYPE_ENUM permission_type_enum = iterator.next();
            // The cases cover every constant of the enum, so each type maps to one group; a
            // constant added to the enum but not here would add no label.
            switch (permission_type_enum) {
                case PERMISSION_SMS_READ:
                case PERMISSION_SMS_READ_CELL_BROADCASTS:
                case PERMISSION_SMS_RECEIVE:
                case PERMISSION_SMS_RECEIVE_MMS:
                case PERMISSION_SMS_RECEIVE_WAP_PUSH:
                case PERMISSION_SMS_SEND: {
                    if (!stringBuilder.toString().contains("短信")) {
                        stringBuilder.append("短信、");
                    }
                }
                break;
                case PERMISSION_CONTACTS_GETACCOUNTS:
                case PERMISSION_CONTACTS_READ:
                case PERMISSION_CONTACTS_WRITE: {
                    if (!stringBuilder.toString().contains("联系人")) {
                        stringBuilder.append("联系人、");
                    }
                }
                break;
                case PERMISSION_PHONE_ADD_VOICEMAIL:
                case PERMISSION_PHONE_CALL:
                case PERMISSION_PHONE_PROCESS_OUTGOING_CALLS:
                case PERMISSION_PHONE_READ_CALL_LOG:
                case PERMISSION_PHONE_READ_PHONENUMS:
                case PERMISSION_PHONE_READ_STATE:
                case PERMISSION_PHONE_USE_SIP:
                case PERMISSION_PHONE_WRITE_CALL_LOG: {
                    if (!stringBuilder.toString().contains("电话")) {
                        stringBuilder.append("电话、");
                    }
                }
                break;
                case PERMISSION_CAMERA: {
                    if (!stringBuilder.toString().contains("相机")) {
                        stringBuilder.append("相机、");
                    }
                }
                break;
                case PERMISSION_CALENDER_READ:
                case PERMISSION_CALENDER_WRITE: {
                    if (!stringBuilder.toString().contains("日历")) {
                        stringBuilder.append("日历、");
                    }
                }
                break;
                case PERMISSION_LOCATION_COARSE:
                case PERMISSION_LOCATION_FINE: {
                    if (!stringBuilder.toString().contains("位置")) {
                        stringBuilder.append("位置、");
                    }
                }
                break;
                case PERMISSION_SENSORS: {
                    if (!stringBuilder.toString().contains("传感器")) {
                        stringBuilder.append("传感器、");
                    }
                }
                break;
                case PERMISSION_MICROPHONE: {
                    if (!stringBuilder.toString().contains("录音")) {
                        stringBuilder.append("录音、");
                    }
                }
                break;
                case PERMISSION_STORAGE_READ:
                case PERMISSION_STORAGE_WRITE: {
                    if (!stringBuilder.toString().contains("存储")) {
                        stringBuilder.append("存储、");
                    }
                }
                break;
            }
        }

        String resultStr = stringBuilder.toString();
        //去掉最后一个、
        if (resultStr.endsWith("、")) {
            resultStr = resultStr.substring(0, resultStr.length() - 1);
        }
        return resultStr;
    }

}
