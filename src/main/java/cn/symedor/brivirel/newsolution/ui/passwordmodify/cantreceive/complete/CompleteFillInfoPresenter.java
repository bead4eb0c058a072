/*
 * Presenter that uploads the chosen card image, then sends the account details with the uploaded
 * image path to the server. onActivityResult records the local path of the picked image.
 * savePasswordForgotInfo refuses to go on without that path; otherwise it shows progress and
 * uploads the file through UploadImageHelper. On success it puts the returned path into the map
 * and calls saveFileInfo, whose subscription is the one dispose cancels.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

import android.app.Activity;
import android.content.Intent;

import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
class CompleteFillInfoPresenter implements CompleteFillInfoContract.Presenter {

    private Activity mActivity;
    private SymeDorApi mSymeDorApi;
    private CompleteFillInfoContract.View mView;
    private Subscription mSubscription;

    /**
     * Local path of the last picked image, without the file scheme. It is null until a picture is
     * chosen.
     */
    private String mUploadImage;

    @Inject
    public CompleteFillInfoPresenter(SymeDorApi mSymeDorApi, CompleteFillInfoContract.View mView, Activity activity) {
        this.mSymeDorApi = mSymeDorApi;
        this.mView = mView;
        this.mView.setPresenter(this);
        this.mActivity = activity;
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // 10002: 单张图片选择的请求码
        if(requestCode == 10002) {
            // get(0) assumes the picker returned at least one path, and only that first path is
            // kept.
            List<String> selectList = data.getStringArrayListExtra("select_result");
            mUploadImage = selectList.get(0);
            mView.setImage("file:///" + mUploadImage);
        }
    }

    @Override
    public void savePasswordForgotInfo(final HashMap<String, String> saveData) {
        // If no image has been chosen, this returns with a message and no progress dialog is
        // shown.
        if(StringUtils.checkEmpty(mUploadImage)) {
            mView.showMessage("请设置头像");
            return;
        }
        // Passing true lets the user cancel the dialog. saveFileInfo reads that cancelled state
        // after a successful response.
        mView.showProgress("保存中...", true);
        UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
        //上传图片
        uploadImageHelper.uploadImage(mUploadImage, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> paths) {
                //获得已经上传至服务器的图片
                String uploadImage = "";
                // A null or empty path list still continues and sends an empty fileImg.
                if(paths != null && paths.size() > 0) {
                    uploadImage = paths.get(0);
                }

                //保存档案信息
                saveData.put("fileImg", uploadImage);
                saveFileInfo(saveData);
            }

            @Override
            public void onFailure() {
                // An upload failure only hides the progress; nothing else is shown from here.
                mView.hideProgress();
            }
        });
    }

    //保存档案
    private void saveFileInfo(HashMap<String, String> saveData) {
        // Replaces any earlier subscription, so dispose cancels only this latest save.
        mSubscription = mSymeDorApi.findClientPaw(saveData)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean response) {
                        if (response == null) {
                            mView.showMessage("请求失败,请稍后再试");
                            return false;
                        }
                        // Status 0 means success. Any other status shows the server's info text
                        // and drops the item, after which the completion action still hides the
                        // progress.
                        boolean success = response.getStatus() == 0;
                        if (!success) {
                            mView.showMessage(response.getInfo());
                        }
                        return success;
                    }
                })
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean response) {
                        // If the user cancelled the progress dialog, the successful result is
                        // dropped, so the screen does not move on.
                        return !mView.getProgressStop();
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean response) {
                        // Progress is hidden afterwards by the completion action, not here.
                        mView.jumpToContactCustomerService();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error skips the completion action, so the progress must be hidden
                        // here as well.
                        mView.hideProgress();
                        mView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mView.hideProgress();
                    }
                });
    }
}
