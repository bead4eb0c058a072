/*
 * Runs the announcement flow for the view. The constructor registers itself with the view and
 * gives it the photo grid adapter from ImageBindHelper, and onActivityResult passes picked images
 * to that helper. submit shows progress, uploads the chosen images with UploadImageHelper, and on
 * success saveData posts the title, content, group and uploaded image values through addNotice. A
 * successful post finishes the activity, and dispose cancels a post that is still pending.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import android.app.Activity;
import android.content.Intent;

import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.RxUtils;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.common.helper.ImageBindHelper;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class AnnouncementCreatePresenter implements AnnouncementCreateContract.Presenter {
    private SymeDorApi mSymeDorApi;
    private GroupDataStorage mGroupDataStorage;
    /**
     * Only the latest addNotice call is kept, which is what dispose unsubscribes.
     */
    private Subscription mSubscription;
    private Activity mActivity;
    private AnnouncementCreateContract.View mView;

    /**
     * Kept from submit until saveData runs after the upload; the title is passed along as a
     * parameter instead.
     */
    private String mContent;
    private ImageBindHelper mImageBindHelper;

    @Inject
    public AnnouncementCreatePresenter(SymeDorApi SymeDorApi, GroupDataStorage groupDataStorage, AnnouncementCreateContract.View view, Activity activity) {
        mSymeDorApi = SymeDorApi;
        mGroupDataStorage = groupDataStorage;
        mView = view;
        mActivity = activity;
        // Calling setPresenter inside the constructor gives the view its presenter during
        // injection, before any click can reach it.
        mView.setPresenter(this);
        mImageBindHelper = new ImageBindHelper(mActivity);
        mView.setImageListAdapter(mImageBindHelper.initUploadPhotoData());
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent intent) {
        switch (requestCode) {
            // Only image-selection results are handled; any other request code is ignored.
            case Constant.REQUEST_SELECT_IMAGE:
                //选择图片
                mImageBindHelper.requestAction(intent);
                break;
        }
    }

    @Override
    public void submit(String title, String content) {
        mView.showProgress("保存中...", true);
        mContent = content;
        UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
        uploadImageHelper.uploadImage(getImageList(), new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> result) {
                // A cancelled progress dialog means the user gave up, so nothing is posted.
                if (mView.getProgressStop()) {
                    return;
                }
                saveData(result, title);
            }

            @Override
            public void onFailure() {
                // Upload failure hides the progress dialog and stays on the screen.
                mView.hideProgress();
                ToastUtils.showShort("提交失败");
            }
        });
    }

    private void saveData(List<String> result, String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(SettingPrefUtil.getClientId()));
        params.put("groupId", mView.getGroupId());
        params.put("title", title);
        params.put("content", mContent);
        // Image keys follow list order: three results give fileImg, fileImg1 and fileImg2. An
        // empty list sends no image keys.
        for (int i = 0; i < result.size(); i++) {
            if (i == 0) {
                params.put("fileImg", result.get(i));
            } else {
                params.put("fileImg" + i, result.get(i));
            }
        }
        // Results are delivered on the main thread because the callbacks touch the UI;
        // RxUtils.checkData screens each response before the success action runs.
        mSubscription = mSymeDorApi.addNotice(params)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                               @Override
                               public void call(BaseBean beanBaseBean) {
                                   // The activity is finished first, and then the success message
                                   // is shown.
                                   mActivity.finish();
                                   mView.showMessage("公告发布成功");
                               }
                           }, RxUtils.simpleError(mView, "保存失败"),
                        RxUtils.simpleCompleted(mView));
    }

    @Override
    public ArrayList<String> getImageList() {
        return mImageBindHelper.getImageList();
    }
}
