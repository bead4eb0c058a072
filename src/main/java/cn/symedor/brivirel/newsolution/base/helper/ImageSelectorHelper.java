/*
 * Collects options for a multi-image picker screen through chained setters and launches it for a
 * result. getInstance returns a new helper on each call. The execute variants set their options
 * and then call execute, which puts them into Intent extras and starts MultiImageSelectorActivity
 * with startActivityForResult. The picked images therefore come back to the calling activity's
 * onActivityResult under mRequestCode.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import android.app.Activity;
import android.content.Intent;

import com.alrilin.shinelibrary.widget.photo.MultiImageSelectorActivity;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;

public class ImageSelectorHelper {

    private Activity mActivity;

    /**
     * Defaults are one image, camera shown, mode 0, an empty preselection and request code 10002.
     */
    private int mSelectCount = 1;

    private boolean mIsShowCamera = true;

    /**
     * Mode 0 is used by executeSingleImage and mode 1 by every executeMultiImage variant.
     */
    private int mImageSelectorMode = 0;

    private ArrayList<String> mSelectedImageList = new ArrayList<>();

    /**
     * Stays null unless set, in which case the callbackId extra is sent as null.
     */
    private String mCallbackId;

    /**
     * The calling activity compares this code in onActivityResult to pick out the picker's result.
     */
    private int mRequestCode = 10002;

    public static ImageSelectorHelper getInstance(Activity activity) {
        ImageSelectorHelper imageSelectorHelper = new ImageSelectorHelper(activity);
        return imageSelectorHelper;
    }

    private ImageSelectorHelper(Activity activity) {
        this.mActivity = activity;
    }

    public ImageSelectorHelper setSelectCount(int selectCount) {
        mSelectCount = selectCount;
        return this;
    }

    public ImageSelectorHelper setBundleData(String callbackId) {
        mCallbackId = callbackId;
        return this;
    }

    public ImageSelectorHelper setIsShowCamera(boolean isShowCamera) {
        mIsShowCamera = isShowCamera;
        return this;
    }

    public ImageSelectorHelper setImageSelectorMode(int imageSelectorMode) {
        mImageSelectorMode = imageSelectorMode;
        return this;
    }

    public ImageSelectorHelper setSelectedImageList(ArrayList<String> selectedImageList) {
        mSelectedImageList = selectedImageList;
        return this;
    }

    public ImageSelectorHelper setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * Only camera, count and mode are reset here; a preselected list, request code or callback id
     * set earlier on the same helper is still sent.
     */
    public void executeSingleImage() {
        setIsShowCamera(true);
        setSelectCount(1);
        setImageSelectorMode(0);
        execute();
    }

    /**
     * Variants without a request code keep the current one, which is 10002 unless it was set
     * before.
     */
    public void executeMultiImage(int selectCount, ArrayList<String> selectedImageList) {
        setIsShowCamera(true);
        setSelectCount(selectCount);
        setSelectedImageList(selectedImageList);
        setImageSelectorMode(1);
        execute();
    }

    public void executeMultiImage(int selectCount, ArrayList<String> selectedImageList, boolean isShowCamera) {
        setIsShowCamera(isShowCamera);
        setSelectCount(selectCount);
        setSelectedImageList(selectedImageList);
        setImageSelectorMode(1);
        execute();
    }

    public void executeMultiImage(int selectCount, ArrayList<String> selectedImageList, int requestCode) {
        setIsShowCamera(true);
        setSelectCount(selectCount);
        setSelectedImageList(selectedImageList);
        setImageSelectorMode(1);
        setRequestCode(requestCode);
        execute();
    }

    public void executeMultiImage(int selectCount, ArrayList<String> selectedImageList, int requestCode, String callbackId) {
        setIsShowCamera(true);
        setSelectCount(selectCount);
        setBundleData(callbackId);
        setSelectedImageList(selectedImageList);
        setImageSelectorMode(1);
        setRequestCode(requestCode);
        execute();
    }

    public void executeMultiImage(int selectCount, ArrayList<String> selectedImageList, int requestCode, String callbackId, boolean isShowCamera) {
        setIsShowCamera(isShowCamera);
        setSelectCount(selectCount);
        setBundleData(callbackId);
        setSelectedImageList(selectedImageList);
        setImageSelectorMode(1);
        setRequestCode(requestCode);
        execute();
    }

    public void execute() {
        Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", mIsShowCamera);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", mSelectCount);
        // doIntentWork获取callbackId
        intent.putExtra("callbackId", mCallbackId);
        // 选择模式
        intent.putExtra("select_count_mode", mImageSelectorMode);
        // 默认选择
        if (mSelectedImageList != null) {
            // A null preselection list leaves this extra out.
            intent.putExtra("default_list", mSelectedImageList);
        }
        // Both bar heights come from the shared constants.
        intent.putExtra("status_bar_height", Constant.STATUS_BAR_HEIGHT);
        intent.putExtra("extra_header_height", Constant.DEFAULT_BAR_HEIGHT);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

}
