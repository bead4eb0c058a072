/*
 * Checks whether the current user is an admin of a group for one of two features: project progress
 * (type 1) or barometer (type 0). It can also offer to apply for that role. A check method records
 * the type and whether to offer applying, then sends a groupAdminType request through the HTTP
 * proxy. The answer must be passed back into groupAdminType, which reports through the
 * CheckGroupAdminPermission callback and may show a confirm dialog. The dialog's confirm button
 * sends groupAdminApply for the type recorded by the last check.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import android.app.Activity;

import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.AdministratorBean;
import cn.symedor.brivirel.newsolution.ui.dialog.AddProgrammeDialog;

public class CheckAdminAndApply {

    /**
     * These three fields are static, so every getInstance call replaces the activity, group and
     * client id used by all instances, including ones obtained earlier.
     */
    private static Activity mActivity;
    private static String mGroupId;
    private static String mClientId;

    private static CheckAdminAndApply mCheckAdminAndApply;
    private CheckGroupAdminPermission mCheckGroupAdminPermission;
    private boolean mIsApplyPermission;

    public void setCheckGroupAdminPermission(CheckGroupAdminPermission checkGroupAdminPermission) {
        mCheckGroupAdminPermission = checkGroupAdminPermission;
    }

    /**
     * 结果回调
     */
    public interface CheckGroupAdminPermission {
        void checkResult(boolean isInProject, String message);
    }

    /**
     * @param activity 自身Activity
     */
    public static CheckAdminAndApply getInstance(Activity activity, String groupId, int clientId) {
        // Each call builds a new object and stores it in the static field; the client id is kept
        // as a decimal string, since the proxy calls are passed strings.
        mActivity = activity;
        mGroupId = groupId;
        mCheckAdminAndApply = new CheckAdminAndApply();
        mClientId = String.valueOf(clientId);
        return mCheckAdminAndApply;
    }

    private CheckAdminAndApply() {
    }

    /**
     * 检测是否为工程进度管理员
     *
     * @param isApplyPermission
     */
    public void checkProjectProgressPermission(boolean isApplyPermission) {
        // The flag is read later in groupAdminType, so it applies to the answer of this request,
        // not to this call.
        mIsApplyPermission = isApplyPermission;
        // Type 1 is sent as the string "1"; the same mCheckType later picks the dialog text and
        // which apply request to send.
        mCheckType = 1;
        ProxyUtils.getHttpProxy().groupAdminType(mActivity, mClientId, mGroupId, String.valueOf(mCheckType));
    }

    /**
     * 检测是否为工程进度管理员
     *
     * @param isApplyPermission
     */
    public void checkProjectProgressPermission(boolean isApplyPermission, CheckGroupAdminPermission checkGroupAdminPermission) {
        mCheckGroupAdminPermission = checkGroupAdminPermission;
        checkProjectProgressPermission(isApplyPermission);
    }

    private int mCheckType;

    /**
     * 检测是否为晴雨表管理员
     *
     * @param isApplyPermission
     */
    public void checkBarometerPermission(boolean isApplyPermission) {
        mIsApplyPermission = isApplyPermission;
        // Type 0 marks the barometer check and is sent as "0".
        mCheckType = 0;
        ProxyUtils.getHttpProxy().groupAdminType(mActivity, mClientId, mGroupId, String.valueOf(mCheckType));
    }

    /**
     * 检测是否为晴雨表管理员
     *
     * @param isApplyPermission
     */
    public void checkBarometerPermission(boolean isApplyPermission, CheckGroupAdminPermission checkGroupAdminPermission) {
        mCheckGroupAdminPermission = checkGroupAdminPermission;
        checkBarometerPermission(isApplyPermission);
    }

    /**
     * 管理员检测结果回调
     *
     * @param mBaseBean
     */
    public void groupAdminType(AdministratorBean mBaseBean) {
        // The count in the answer decides the outcome: 0 reports not-admin with an empty message
        // and, if applying was asked for, opens the apply dialog; 1 reports admin; 2 reports
        // not-admin with the server's info text; any other count does nothing, so the callback is
        // not called.
        if (mBaseBean.getResultObject().getCount() == 0) {
            if (mCheckGroupAdminPermission != null) {
                mCheckGroupAdminPermission.checkResult(false, "");
            }
            if (mIsApplyPermission) {
                showApplyPermissionDialog();
            }
        } else if (mBaseBean.getResultObject().getCount() == 1) {
            if (mCheckGroupAdminPermission != null) {
                mCheckGroupAdminPermission.checkResult(true, "");
            }
        } else if (mBaseBean.getResultObject().getCount() == 2) {
            if (mCheckGroupAdminPermission != null) {
                mCheckGroupAdminPermission.checkResult(false, mBaseBean.getInfo());
            }
        }
    }

    /**
     * 显示申请管理员弹窗
     *
     */
    public void showApplyPermissionDialog() {
        String messageType = "";
        // Any type other than 1 gets the barometer text.
        if (mCheckType == 1) {
            messageType = "您还不是工程进度管理员,\r\n是否要申请成为管理员?";
        } else {
            messageType = "您不是晴雨表管理员,是否立即申请?";
        }
        final AddProgrammeDialog dialog = new AddProgrammeDialog(mActivity, "提示", messageType, "取消", "确定", new AddProgrammeDialog.Listener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // mCheckType is read at click time, so a check started while the dialog is open
                // changes which apply request is sent.
                if (mCheckType == 0) {
                    applyBarometerPermission();
                } else if (mCheckType == 1) {
                    applyProjectProgressPermission();
                }

            }

        });
        dialog.show();
    }

    /**
     * 申请管理员
     *
     */
    public void applyBarometerPermission() {
        // The type is sent as the literal "0" here and "1" in applyProjectProgressPermission,
        // matching the values the checks use.
        ProxyUtils.getHttpProxy().groupAdminApply(mActivity, mClientId, mGroupId, String.valueOf(0));
    }

    /**
     * 申请管理员
     *
     */
    public void applyProjectProgressPermission() {
        ProxyUtils.getHttpProxy().groupAdminApply(mActivity, mClientId, mGroupId, String.valueOf(1));
    }

}
