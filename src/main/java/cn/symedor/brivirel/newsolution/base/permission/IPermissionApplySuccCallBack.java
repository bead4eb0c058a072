/*
 * Callback run once every requested permission is confirmed granted.
 */
package cn.symedor.brivirel.newsolution.base.permission;

/**
 *
 * 通用的权限申请成功的回调
 *
 */
public interface IPermissionApplySuccCallBack {
    void onPermissionApplySucc();
}
