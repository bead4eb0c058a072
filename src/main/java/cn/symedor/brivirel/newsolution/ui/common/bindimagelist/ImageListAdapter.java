/*
 * Grid adapter that shows each ImageModel's URL as a picture cell and reuses inflated rows through
 * a view holder kept in the view tag. setDatas replaces the list and refreshes the grid. With no
 * list the count is zero.
 */
package cn.symedor.brivirel.newsolution.ui.common.bindimagelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ImageModel> mImageList;

    public void setDatas(List<ImageModel> imageList) {
        // Keeps the caller's list object, so later changes to it appear after the next refresh.
        this.mImageList = imageList;
        notifyDataSetChanged();
    }

    public List<ImageModel> getImageList() {
        return mImageList;
    }

    public ImageListAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public ImageListAdapter(Context context, List<ImageModel> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageList = list;
    }

    @Override
    public int getCount() {
        // Covers the one-argument constructor before setDatas is called. getItem is only reached
        // for positions below this count.
        if (mImageList == null) {
            return 0;
        }
        return mImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids; stable ids are not declared, so BaseAdapter's default of false
        // applies.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a new row: inflate it and cache its child views in the tag.
        // Otherwise reuse the cached holder.
        if (convertView == null) {
            // 获取组件布局
            convertView = this.mInflater.inflate(
                    R.layout.item_picture, parent, false);
            holder = new ViewHolder();
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.ibtnDelete = (ImageButton) convertView.findViewById(R.id.ibtn_delete);
            // 设置标记
            convertView.setTag(holder);
        } else {
            // 取出标记
            holder = (ViewHolder) convertView.getTag();
        }

        final ImageModel imageModel = (ImageModel) getItem(position);

        // The URL passes through the avatar size helper before loading.
        ImageLoaderHelper.loadImage(holder.ivPicture.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(imageModel.getImageUrl()), holder.ivPicture);

        // Set on every bind, so a reused row never shows the delete button.
        holder.ibtnDelete.setVisibility(View.GONE);

        return convertView;
    }

    private class ViewHolder {
        ImageView ivPicture;
        ImageButton ibtnDelete;
    }

}
