/*
 * Builds and shows the app-update prompt from a version record: it fills in the message, decides
 * whether the update is forced and wires the two buttons. The left button either ends the app
 * (forced) or closes the prompt and saves the "do not prompt" choice. The right button starts
 * DownLoadService with the download URL, cache path and version, opens a browser and finishes all
 * activities. A flag stored through SettingPrefUtil can suppress optional prompts, and forced
 * prompts ignore it. Each call overwrites the fields, so a second call on the same instance
 * replaces the values the first dialog's buttons read.
 */
package cn.symedor.brivirel.newsolution.base.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.VersionUpdate;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.base.utils.StorageUtils;
import cn.symedor.brivirel.newsolution.service.DownLoadService;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.dialog.MessageDialog;
import com.alrilin.shinelibrary.utils.IntentUtils;

import java.io.File;

public class VersionUpdateDialog {

    private Activity mActivity;

    private boolean mIsMustUpdate;//强制版本更新
    private String mStrMessage;//更新信息
    private String mDownloadUrl;//下载URL
    private String mVersionName;//版本名称
    private String mSavePath;//下载文件保存地址

    private MessageDialog mMessageDialog;

    public void showVersionUpdateDialog(Activity activity, VersionUpdate.ResultObjectBean.VersionBean updateVersionInfo,boolean isLogin) {
        mActivity = activity;

        // Only an isUpdate of 1 makes the update optional; 0 or any other value makes it forced.
        mIsMustUpdate = updateVersionInfo.getIsUpdate() == 1 ? false : true;
        mStrMessage = updateVersionInfo.getContent();
        mVersionName = "" + updateVersionInfo.getInVersion();
        mDownloadUrl = updateVersionInfo.getKeyTemp();
        // Ends with a separator and is passed unchanged to the download service as its save path.
        mSavePath = StorageUtils.getCacheDirectory(activity).getAbsolutePath()+ File.separator;
        final View updateInfoView = LayoutInflater.from(mActivity).inflate(R.layout.layout_update_info,null);
        final CheckBox cb_is_version_update = (CheckBox) updateInfoView.findViewById(R.id.chk_do_not_prompt);
        TextView tv_message = (TextView) updateInfoView.findViewById(R.id.tv_message);

        //已关闭更新提示且非强制更新时不显示
        if(!SettingPrefUtil.getIsVersionUpdate() && !mIsMustUpdate){
            return;
        }

        mMessageDialog = new MessageDialog(activity, new MessageDialog.Listener() {
            @Override
            public void onLeftClick() {
                if (mIsMustUpdate){
                    // Forced update refused: every tracked activity is finished, then the process
                    // is killed and the VM exited.
                    ActivityStack.getInstance().finishAllActivity();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }else {
                    // The inverted checkbox state is stored as the update-prompt flag, and a later optional
                    // update is then shown or skipped by that flag.
                    SettingPrefUtil.setIsVersionUpdate(!cb_is_version_update.isChecked());
                    mMessageDialog.dismiss();
                }
            }

            @Override
            public void onRightClick() {
                // Disabled at once so repeated taps cannot start the download service again before
                // the dialog is dismissed.
                mMessageDialog.getDialogView().findViewById(R.id.btn_right).setEnabled(false);
                 Intent intent = new Intent(mActivity, DownLoadService.class);
                 intent.putExtra("extra_download_url", mDownloadUrl);
                 intent.putExtra("extra_download_save_path", mSavePath);
                 intent.putExtra("extra_download_version", mVersionName);
                 mActivity.startService(intent);

                //下次不在提示
                if (!mIsMustUpdate) {
                    // Stores the same inverted checkbox value as the left button, so either choice
                    // on an optional update saves it.
                    SettingPrefUtil.setIsVersionUpdate(!cb_is_version_update.isChecked());
                    mMessageDialog.dismiss();
                    IntentUtils.openBrowser(mActivity,"http://download.example");

                    // Both branches dismiss, open the browser and finish all activities; they
                    // differ only in whether the checkbox choice is saved.
                    ActivityStack.getInstance().finishAllActivity();
                } else {
                    mMessageDialog.dismiss();
                    IntentUtils.openBrowser(mActivity,"http://download.example");

                    ActivityStack.getInstance().finishAllActivity();
                }
            }
        });

        final RelativeLayout rlyt_do_not_prompt = (RelativeLayout) updateInfoView.findViewById(R.id.rlyt_do_not_prompt);

        mMessageDialog.setCustomView(updateInfoView);
        // A forced prompt can't be closed with Back or an outside tap, so its only exits are the
        // two buttons.
        mMessageDialog.setCancelable(!mIsMustUpdate);
        mMessageDialog.setCanceledOnTouchOutside(!mIsMustUpdate);

        if (mIsMustUpdate) {
            mMessageDialog.setTitle("版本更新").setTwoButton("退出程序", "立即更新").build();
        } else {
            mMessageDialog.setTitle("版本更新").setTwoButton("下次再说", "立即更新").build();
        }

        tv_message.setText(mStrMessage);

        //强制更新或非登录时隐藏“不再提示”
        if(!isLogin || mIsMustUpdate){
            rlyt_do_not_prompt.setVisibility(View.GONE);
        }

        mMessageDialog.show();

    }

}
