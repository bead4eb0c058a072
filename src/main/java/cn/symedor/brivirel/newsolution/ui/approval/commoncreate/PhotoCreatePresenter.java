/*
 * Drives a screen for creating an approval request that carries photos, carbon-copy recipients and
 * one approver. The constructor creates three bind helpers and hands their adapters to the view.
 * onActivityResult sends each picker result to the helper that owns its request code, and sends
 * the picked city to the view. submitApproval validates through the view and uploads the helper's
 * images. saveData then builds a flat form from view fields, helper ids and the returned URLs and
 * posts it through the API. The save request is kept so that dispose can cancel it.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.symedor.brivirel.common.beans.AddApplyDetail;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.RxUtils;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.common.helper.ApproverBindHelper;
import cn.symedor.brivirel.newsolution.ui.common.helper.CarbonCopyBindHelper;
import cn.symedor.brivirel.newsolution.ui.common.helper.ImageBindHelper;

import com.google.gson.Gson;
import com.welvotor.mmlib.constant.Constant;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class PhotoCreatePresenter implements PhotoCreateContract.Presenter {

    private SymeDorApi mSymeDorApi;
    private PhotoCreateContract.View mView;
    private Activity mActivity;
    /**
     * Last picked location, formatted as city, two tabs, county. It is only written from the city
     * result and pushed to the view.
     */
    private String mCurrentAddress;
    /**
     * Holds the request from the latest saveData call; each new save replaces the reference, so
     * dispose cancels only the most recent one.
     */
    private Subscription mSubscription;

    private CarbonCopyBindHelper mCarbonCopyBindHelper;
    private ApproverBindHelper mApproverBindHelper;
    private ImageBindHelper mImageBindHelper;

    @Inject
    public PhotoCreatePresenter(SymeDorApi symeDorApi, PhotoCreateContract.View view, Activity activity){
        mSymeDorApi = symeDorApi;
        mView = view;
        mActivity = activity;

        mView.setPresenter(this);

        // 0 抄送最后的横线
        mView.setCarbonCopyViewLine(false);
        // The carbon-copy divider and the approver block start hidden; onActivityResult turns them
        // on once a selection comes back.
        mView.setApproverLayout(false);
        // 1 抄送
        mCarbonCopyBindHelper = new CarbonCopyBindHelper(mActivity);
        mView.setCarbonCopyAdapter(mCarbonCopyBindHelper.initCarbonCopyData());
        // 2 审核人
        mApproverBindHelper = new ApproverBindHelper(mActivity);
        // 3 照片
        mImageBindHelper = new ImageBindHelper(mActivity);
        mView.setImageListAdapter(mImageBindHelper.initUploadPhotoData());
    }

    @Override
    public void dispose(){
        // Nothing happens when no save has started yet or the request has already finished.
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data){
        // Each case hands the returned Intent to the helper that owns that request code; unknown
        // codes are ignored.
        switch (requestCode){
            // 1 抄送
            case Constant.SELECT_CARBON_COPY_REQUEST_CODE:
                mCarbonCopyBindHelper.requestAction(data);

                // 有抄送人显示抄送view
                if(mCarbonCopyBindHelper.getCarbonCopyList().size() > 0){
                    // The line is only switched on here and is never switched back off if the list
                    // later becomes empty.
                    mView.setCarbonCopyViewLine(true);
                }
                break;
            // 2 审核人
            case Constant.SELECT_APPROVER_REQUEST_CODE:
                mApproverBindHelper.requestAction(data);

                // An empty result leaves the approver block hidden and returns before the name and
                // avatar are read.
                if(mApproverBindHelper.getApprover() == null){
                    mView.showMessage("获取审核人失败");
                    return;
                }
                mView.setApproverLayout(true);
                mView.setApproverName(mApproverBindHelper.getApprover().getUserName());
                mView.setApproverAvatar(mApproverBindHelper.getApprover().getImg());
                break;
            // 3 照片
            case Constant.REQUEST_SELECT_IMAGE:
                mImageBindHelper.requestAction(data);
                break;
            // 4 城市
            case Constant.SELECT_CITY_REQUEST_CODE:
                Bundle bundle = data.getExtras();
                if(bundle == null){
                    // A result without extras aborts with an exception rather than clearing the
                    // address.
                    throw new IllegalArgumentException("bundle is null");
                }
                // Both extras default to empty, so a city "A" with no county gives "A\t\t".
                String city = bundle.getString("EXTRA_SELECT_CITY", "");
                String county = bundle.getString("EXTRA_SELECT_COUNTY", "");
                mCurrentAddress = city + "\t\t" + county;
                // 设置当前位置
                mView.setCurrentAddress(mCurrentAddress);
        }
    }

    @Override
    public LoginUser.ResultObjectEntity.ClientEntity getApproverClient(){
        return mApproverBindHelper.getApprover();
    }

    @Override
    public void submitApproval(){
        // 1 检查数据
        String errMessage = mView.checkData();

        // A non-empty message from the view's validation blocks the submit, and nothing is
        // uploaded.
        if(!StringUtils.checkEmpty(errMessage)){
            mView.showMessage(errMessage);
            return;
        }

        // 2 上传图片
        mView.showProgress("保存中...", true);

        // URLs come back asynchronously, and the save runs only from the success callback, so form
        // fields are read from the view after the upload.
        UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
        uploadImageHelper.uploadImage(getImageList(), new UploadImageHelper.UploadImageListener() {
            // If the view reports its progress as stopped, the URLs are discarded and no save is
            // sent; the progress is not hidden here.
            @Override
            public void onSuccess(List<String> urlList) {
                // 如果展示暂停 则不做任何操作
                if (!mView.getProgressStop()) {

                    // 3 保存数据
                    saveData(urlList);
                }
            }

            @Override
            public void onFailure() {
                // On upload failure only the progress is hidden; no message is shown from this
                // callback.
                mView.hideProgress();
            }
        });
    }

    /**
     * 3 保存
     * @param urlList 上传后的图片地址
     */
    private void saveData(List<String> urlList) {

        // 1 获取数据
        AddApplyDetail addApplyDetail = mView.generateApplayDetail();
        // The whole detail object is serialized as applyInfoJson, alongside the flat fields below.
        Gson gson = new Gson();
        String json = gson.toJson(addApplyDetail);
        // 抄送id
        String carbonCopy = mCarbonCopyBindHelper.getClientIds();

        // 2 参数拼装
        Map<String, String> map = new HashMap<>();
        map.put("applyInfoJson", json);
        map.put("applyClientId", String.valueOf(SettingPrefUtil.getClientId()));

        // The layout type picks the extra fields. For "2" the theme is sent as materialUse. For
        // "1" the use, the address and the theme (as receiveCompany) are sent. Any other type
        // sends only the use.
        String applyType = String.valueOf(mView.getLayoutType());
        map.put("applyType", applyType);

        switch (applyType) {
            case "2":
                map.put("materialUse", mView.getApprovalTheme());
                break;
            case "1":
                map.put("materialUse", mView.getUse());
                map.put("detailAdress", mView.getAddress());
                map.put("receiveCompany", mView.getApprovalTheme());
                break;
            // 其他类型
            default:
                map.put("materialUse", mView.getUse());
                break;
        }

        // Uses the approver picked through SELECT_APPROVER_REQUEST_CODE.
        map.put("auditClientId", String.valueOf(getApproverClient().getClientId()));
        map.put("forwardClientIds", carbonCopy);
        map.put("groupId", mView.getGroupId());
        map.put("remark", mView.getRemark());
        map.put("type", String.valueOf(1));

        // URLs keep their upload order under numbered keys: three URLs give uploadImages,
        // uploadImages1 and uploadImages2, and an empty list adds no key.
        for(int i=0; i<urlList.size(); i++){
            String url = urlList.get(i);
            String key = "uploadImages";
            if(i != 0){
                key += i;
            }
            map.put(key, url);
        }

        // 3 网络请求
        mSubscription = mSymeDorApi.addApplyDetail(SettingPrefUtil.getClientId(), map)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                    // Replies that pass RxUtils.checkData reach submitSuccess on the main thread;
                    // errors go to simpleError with the save-failed text, and completion goes to
                    // simpleCompleted.
                    @Override
                    public void call(BaseBean baseBean) {
                        mView.submitSuccess();
                    }
                }, RxUtils.simpleError(mView, "保存失败"), RxUtils.simpleCompleted(mView));
    }

    @Override
    public void showSelectedCarbonCopy(){
        // Hands the current approver and group to the carbon-copy helper's picker.
        mCarbonCopyBindHelper.showSelectedCarbonCopy(getApproverClient(), mView.getGroupId());
    }

    @Override
    public void showSelectedApprover(){
        // Hands the already chosen carbon-copy client ids and the group to the approver helper's
        // picker.
        mApproverBindHelper.showSelectedApprover(mCarbonCopyBindHelper.getClientIdList(), mView.getGroupId());
    }

    @Override
    public ArrayList<String> getImageList(){
        return mImageBindHelper.getImageList();
    }
}
