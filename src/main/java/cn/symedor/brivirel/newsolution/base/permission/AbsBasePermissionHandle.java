/*
 * Base for permission handles: given a list of permission types, onPermissionApply checks each
 * against the activity and keeps only the ones not yet granted. Depending on the alert type in the
 * shared settings, it then either shows a consent dialog or goes straight to the failure dialog.
 * Accepting the consent dialog calls onPermissionApplying, which asks the system for exactly the
 * denied permissions under one shared request code. Cancelling it calls onPermissionApplyFailed,
 * which shows a notice that counts them. When every permission is already granted, nothing is
 * shown and nothing is called back.
 */
package cn.symedor.brivirel.newsolution.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import cn.symedor.brivirel.newsolution.widget.AlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * 权限申请处理类的父类
 * 实现了基本的弹窗处理逻辑（拒绝时直接用alertdialog,取消时直接展示拒绝时构造的alertdialog）
 */
public abstract class AbsBasePermissionHandle implements IBasePermissionHandle {

    /**
     * Settings given to the handle at construction; only the alert type is read here, and it is
     * read on every apply call rather than once.
     */
    public PermissionSettingsParams permissionSettingsParams;

    public AbsBasePermissionHandle(PermissionSettingsParams permissionSettingsParams) {
        this.permissionSettingsParams = permissionSettingsParams;
    }

    @Override
    public void onPermissionApply(final Activity mActivity, ArrayList<PERMISSION_TYPE_ENUM> permissionTypes) {

        // Holds just the not-yet-granted types, in the caller's order; every later step in this
        // flow sees only this subset, so permissions already granted are not requested again.
        final ArrayList<PERMISSION_TYPE_ENUM> deniedPermissionTypesList = new ArrayList<>();


        for (PERMISSION_TYPE_ENUM typeEnum : permissionTypes) {
            //通过 PackageManager.PERMISSION_GRANTED 判断有无权限
            if (ActivityCompat.checkSelfPermission(mActivity, typeEnum.value) != PackageManager.PERMISSION_GRANTED) {
                XLog.w("不具有" + typeEnum.value + "权限");
                deniedPermissionTypesList.add(typeEnum);
            } else {
                XLog.w("已获取" + typeEnum.value + "权限");
            }
        }

        if (ObjectUtils.isNotEmpty(deniedPermissionTypesList)) {
            // Example: for [CAMERA, STORAGE_READ] with camera already granted, the list is
            // [STORAGE_READ]. FORCE or SOFT shows the consent dialog saying 1 permission is
            // needed, while TOAST, MUTE or any other alert type skips it and shows the failure
            // notice.
            switch (this.permissionSettingsParams.getAlertType()) {
                case PermissionConstant.PERMISSION_APPLY_ALERT_TYPE_DIALOG_FORCE: {
                    initAlertDialog(mActivity, deniedPermissionTypesList);
                }
                break;
                case PermissionConstant.PERMISSION_APPLY_ALERT_TYPE_DIALOG_SOFT: {
                    initAlertDialog(mActivity, deniedPermissionTypesList);
                }
                break;
                case PermissionConstant.PERMISSION_APPLY_ALERT_TYPE_TAOST: {
                    onPermissionApplyFailed(mActivity, deniedPermissionTypesList);
                }
                break;
                case PermissionConstant.PERMISSION_APPLY_ALERT_TYPE_MUTE: {
                    onPermissionApplyFailed(mActivity, deniedPermissionTypesList);
                }
                break;
                default: {
                    onPermissionApplyFailed(mActivity, deniedPermissionTypesList);
                }
                break;
            }

        }
    }

    /**
     * 初始化提示用户的弹窗
     *
     * @param mActivity
     * @param typeEnumArrayList
     */
    private void initAlertDialog(final Activity mActivity, final ArrayList<PERMISSION_TYPE_ENUM> typeEnumArrayList) {
        new AlertDialog(mActivity).builder()
                .setTitle("权限申请")
                .setMsg("使用该功能需要获取" + typeEnumArrayList.size() + "个权限")
                .setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPermissionApplying(mActivity, typeEnumArrayList);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPermissionApplyFailed(mActivity, typeEnumArrayList);
                    }
                })
                .show();
    }

    /**
     * Failure notice; its only button just logs the count, so the calling feature gets no signal
     * back from here.
     */
    public void initFailedAlertDialog(final ArrayList<PERMISSION_TYPE_ENUM> typeEnum, final Activity mActivity) {
        new AlertDialog(mActivity).builder()
                .setTitle("权限申请提示")
                .setMsg("无法获取" + typeEnum.size() + "权限，当前功能将无法使用")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XLog.e("用户并未设置" + typeEnum.size() + "权限,无法启用当前功能");
                    }
                })
                .show();
    }

    @Override
    public void onPermissionApplying(Activity activity, ArrayList<PERMISSION_TYPE_ENUM> permissionTypes) {
        String[] permissions = new String[permissionTypes.size()];
        for (int i = 0; i < permissionTypes.size(); i++) {
            permissions[i] = permissionTypes.get(i).value;
        }
        // The outcome arrives later in the activity's onRequestPermissionsResult, matched by this
        // shared code, not in this class.
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_TYPE_ENUM.PERMISSION_APPLY_REQUESTCODE);
    }

    @Override
    public void onPermissionApplyFailed(Activity activity, ArrayList<PERMISSION_TYPE_ENUM> permissionTypes) {
        initFailedAlertDialog(permissionTypes, activity);
    }

}
