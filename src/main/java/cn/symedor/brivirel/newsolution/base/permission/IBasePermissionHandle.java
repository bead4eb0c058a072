package cn.symedor.brivirel.newsolution.base.permission;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 权限申请处理类接口
 */
public interface IBasePermissionHandle {
    /**
     * 申请权限（申请权限前先判断是否已申请该权限）
     *
     * @param activity          当前Activity示例
     * @param permissionTypes   需要申请的权限的签名 categories
     */
    void onPermissionApply(final Activity activity, final ArrayList<PERMISSION_TYPE_ENUM> permissionTypes);

    /**
     * 检测某项权限是否被允许
     * @param permissionTypeEnum
     * @param activity
     * @return
     */
    boolean isAlreadyAppliedSucc(PERMISSION_TYPE_ENUM permissionTypeEnum, Activity activity);
    /**
     * 向系统申请权限
     *
     * @param activity          必须是Activity的实例，否则无法声明返回监听
     * @param permissionTypes   需要申请的权限categories
     */
    void onPermissionApplying(Activity activity, ArrayList<PERMISSION_TYPE_ENUM> permissionTypes);

    /**
     * 申请权限失败
     *
     * @param permissionTypes
     * @param activity
     */
    void onPermissionApplyFailed(Activity activity, ArrayList<PERMISSION_TYPE_ENUM> permissionTypes);


}
