/*
 * Manages up to nine photos picked through ImageSelectorHelper and shown in a
 * MemoUploadPhotoAdapter. initUploadPhotoData must run first: it creates the item list and the
 * adapter, and its tap handler opens the selector with the current path list. The selector's
 * result Intent goes to requestAction, which replaces the path list and rebuilds the items shown.
 * getImageList returns those paths.
 */
package cn.symedor.brivirel.newsolution.ui.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;

import com.alrilin.shinelibrary.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片数据绑定
 */

public class ImageBindHelper {
    private Activity mActivity;
    private List<PicItem> mUploadPhotoList;
    private MemoUploadPhotoAdapter mUploadPhotoAdapter;
    private ArrayList<String> mResultList = new ArrayList<>();

    public ImageBindHelper(Activity activity) {
        this.mActivity = activity;
    }

    public ArrayList<String> getImageList() {
        return mResultList;
    }


    public void requestAction(Intent data) {
        Bundle extras = data.getExtras();
        if (extras == null){
            return;
        }
        mUploadPhotoList.clear();
        // Replaces the list object, so references taken earlier from getImageList no longer follow
        // it.
        mResultList = extras.getStringArrayList("select_result");

        for (String s : mResultList) {
            if (s == null) {
                continue;
            }

            long stamp;
            stamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");

            // Each item's id is the preference long "dTimeStamp" plus the current time in
            // milliseconds.
            PicItem picItem = new PicItem(stamp + System.currentTimeMillis(), s, s);
            // Items go to the front and stop at nine. Paths a, b give items b, a, and a tenth path
            // is dropped.
            if (mUploadPhotoList.size() < 9) {
                mUploadPhotoList.add(0, picItem);
            }
        }
        mUploadPhotoAdapter.setDatas(mUploadPhotoList);
        mUploadPhotoAdapter.notifyDataSetChanged();
    }


    public MemoUploadPhotoAdapter initUploadPhotoData() {
        mUploadPhotoList = new ArrayList<>();

        mUploadPhotoAdapter = new MemoUploadPhotoAdapter(mActivity, mUploadPhotoList);

        mUploadPhotoAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {

            @Override
            public void onItemClick(View view) {
                // Passes nine, matching the cap in requestAction, along with the current path
                // list.
                ImageSelectorHelper.getInstance(mActivity).executeMultiImage(9, mResultList);
            }
        });

        mUploadPhotoAdapter.setOnRefreshView(new MemoUploadPhotoAdapter.OnRefreshView() {
            @Override
            public void onRefresh() {

            }
        });

        mUploadPhotoAdapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String localPhotoUrl) {
                // Drops the removed photo's path, so the list passed at the next tap no longer
                // includes it.
                if (mResultList.contains(localPhotoUrl)) {
                    mResultList.remove(localPhotoUrl);
                }

                if (mUploadPhotoList.contains(localPhotoUrl)) {
                    mUploadPhotoList.remove(localPhotoUrl);
                }
            }
        });
        return mUploadPhotoAdapter;
    }
}
