/*
 * Turns order image entries into ImageModel items and shows them in a GridView through
 * ImageListAdapter, optionally opening PhotoActivity on a tap. Calls chain as newInstance, then
 * convert, then the optional bindImageUrl and isEmpty, then bindControl. convert creates the
 * single list that both the adapter and the click listener read.
 */
package cn.symedor.brivirel.newsolution.ui.common.bindimagelist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情数据绑定
 */

public class BindImageListHelper {
    private Context mContext;
    /**
     * Null until convert runs, so bindImageUrl and isEmpty must be called after it.
     */
    private List<ImageModel> mImageList;
    private GridView mGridView;

    public BindImageListHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Builds a fresh list and inserts each entry at index 0, so the order is reversed: entries a,
     * b, c become c, b, a. Each local path is left empty.
     */
    public BindImageListHelper convert(List<OrderDetailBean.ImgList> imgLists) {
        mImageList = new ArrayList<>();

        ImageModel imageModel;
        for (OrderDetailBean.ImgList imgList : imgLists) {
            imageModel = new ImageModel(imgList.getImg(), "");
            mImageList.add(0, imageModel);
        }

        return this;
    }

    /**
     * Appends after the converted entries, so convert must have run first.
     */
    public BindImageListHelper bindImageUrl(List<ImageModel> imagePaths) {
        this.mImageList.addAll(imagePaths);
        return this;
    }


    public static BindImageListHelper newInstance(Context context) {
        return new BindImageListHelper(context);
    }

    public BindImageListHelper isEmpty(ImageView ivNoData) {
        // Hides the view when the list is empty and shows it otherwise.
        ivNoData.setVisibility(mImageList.size() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public void bindControl(GridView gridView) {
        ImageListAdapter adapter = new ImageListAdapter(mContext);
        gridView.setAdapter(adapter);
        adapter.setDatas(mImageList);
    }


    public void bindControl(GridView gridView, boolean attachListener) {
        bindControl(gridView);

        if (attachListener) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> photoList = new ArrayList<String>();
                    // Rebuilt from the current list on every tap, so items added after binding are
                    // included. The position matches the list index because the adapter's getItem
                    // reads the list at that same index.
                    for (int i = 0; i < mImageList.size(); i++) {
                        photoList.add(mImageList.get(i).getImageUrl());
                    }

                    Bundle extras1 = new Bundle();
                    extras1.putStringArrayList("list", photoList);
                    extras1.putInt("pos", position);
                    IntentUtils.showActivity(mContext, PhotoActivity.class, extras1);
                }
            });
        }
    }

}
